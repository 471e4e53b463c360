/*
 * Starts PierwszyMIDlet in headless MicroEmulator and polls up to ten seconds for it to show a
 * Form. It then checks the Form's title and that its first item's text is one of three accepted
 * greetings.
 */
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class PowitanieTest {

	@Test
	public void midletWitaJednymZTrzechPowitan() throws Exception {
		Headless.main(new String[] { "--appclassloader", "system", "PierwszyMIDlet" });
		Displayable d = null;
		for (int i = 0; i < 200 && !(d instanceof Form); i++) {
			Thread.sleep(50);
			// Reads the display only once the running MIDlet is this one, not an earlier or absent
			// one.
			if (MIDletBridge.getCurrentMIDlet() instanceof PierwszyMIDlet)
				d = Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
		}
		// If no Form came within the 200 tries, d is null or another screen, and this line throws.
		String tekst = ((StringItem) ((Form) d).get(0)).getText();
		assertTrue(tekst, "Pierwszy MIDlet".equals(d.getTitle())
				&& Arrays.asList("Hello, world!", "Hallo, die Welt!", "Witaj, swiecie!").contains(tekst));
	}
}
