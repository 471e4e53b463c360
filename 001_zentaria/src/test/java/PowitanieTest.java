/*
 * Starts the default-package and the calmerio PierwszyMIDlet and checks that each shows one of
 * three greetings as the first item of its "Pierwszy MIDlet" form, so any choice among the three
 * passes.
 */
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

import testy.Telefon;

public class PowitanieTest {

	@Test
	public void obaMidletyWitajaJednymZTrzechPowitan() throws Exception {
		for (String klasa : new String[] { "PierwszyMIDlet", "calmerio.PierwszyMIDlet" }) {
			Form f = (Form) Telefon.ekran(Telefon.uruchom(klasa), "Pierwszy MIDlet");
			String tekst = ((StringItem) f.get(0)).getText();
			assertTrue(tekst, Arrays.asList("Hello, world!", "Hallo, die Welt!", "Witaj, swiecie!").contains(tekst));
		}
	}
}
