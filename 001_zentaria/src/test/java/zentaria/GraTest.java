/*
 * Starts the platform game and uses emulated key presses on its canvas to check that the hero
 * walks right and then fires. Each check polls for up to ten seconds until the hero's state
 * changes.
 */
package zentaria;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import org.junit.Test;
import org.microemu.MIDletBridge;

import testy.Telefon;

public class GraTest {

	@Test
	public void bohaterIdzieWPrawoIStrzela() throws Exception {
		Gra_platformowa_MIDlet m = (Gra_platformowa_MIDlet) Telefon.uruchom("zentaria.Gra_platformowa_MIDlet");
		Telefon.czekaj(() -> Display.getDisplay(m).getCurrent() instanceof Plotno);
		Plotno p = (Plotno) Display.getDisplay(m).getCurrent();
		int x = p.getBohater().getX();
		MIDletBridge.getGameCanvasKeyAccess(p).recordKeyPressed(p, Canvas.RIGHT);
		Telefon.czekaj(() -> p.getBohater().getX() > x);
		MIDletBridge.getGameCanvasKeyAccess(p).recordKeyPressed(p, Canvas.FIRE);
		// This waits for the hero to be more than 10 pixels past its start and for mozeStrzelac to
		// be false.
		Telefon.czekaj(() -> p.getBohater().getX() > x + 10 && !p.getBohater().mozeStrzelac());
	}
}
