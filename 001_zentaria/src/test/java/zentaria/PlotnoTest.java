/*
 * Starts the game MIDlet once for the whole class and stops the canvas it shows. Before each test
 * it builds a fresh Plotno and moves it one turn at a time with krok and a key mask. The tests
 * check pixel positions read from the level, that a killed monster stays gone when the hero
 * crosses boards, and the titles of the alerts for dying and winning.
 */
package zentaria;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.game.GameCanvas;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import testy.Telefon;

/**
 * The game's rules on a canvas of the shipped level that is never shown, so only the test moves it.
 */
public class PlotnoTest {

	private static Gra_platformowa_MIDlet midlet;
	private Plotno p;
	private Bohater b;

	@BeforeClass
	public static void uruchom() throws Exception {
		midlet = (Gra_platformowa_MIDlet) Telefon.uruchom("zentaria.Gra_platformowa_MIDlet");
		Telefon.czekaj(() -> Display.getDisplay(midlet).getCurrent() instanceof Plotno);
		// Stops the shown game, so that only the test's messages appear.
		((Plotno) Display.getDisplay(midlet).getCurrent()).koniecGry();
		Thread.sleep(200);
	}

	@Before
	public void nowaGra() {
		p = new Plotno(true, midlet);
		b = p.getBohater();
	}

	/** The title of the message that one turn with these keys brings up. */
	private String komunikat(int klawisze) throws Exception {
		// Keeps the screen from before the turn, so the wait ends only when the turn puts up a new
		// one. If no new screen comes, czekaj throws after ten seconds.
		Displayable przed = Display.getDisplay(midlet).getCurrent();
		p.krok(klawisze);
		Telefon.czekaj(() -> Display.getDisplay(midlet).getCurrent() != przed);
		return ((Alert) Display.getDisplay(midlet).getCurrent()).getTitle();
	}

	@Test
	public void poziomWczytanyWPikselach() {
		assertEquals(176, Plotno.SZEROKOSC);
		assertEquals(176, Plotno.WYSOKOSC);
		assertEquals(32, b.getX());
		assertEquals(96, b.getY());
		assertEquals(1, p.getPotworki().getDlugosc());
		assertEquals(96, p.getPotworki().getPotworek(0).getXstart());
		assertEquals(144, p.getPotworki().getPotworek(0).getY());
		assertEquals(144, p.getPotworki().getPotworek(0).getXend());
	}

	@Test
	public void zabityPotworekNieWracaNaSwojaPlansze() {
		b.setPosition(64, 136);
		p.krok(GameCanvas.FIRE_PRESSED);
		// Empty turns let the shot fly. The loop stops as soon as no monster is left, giving up
		// after 20 turns.
		for (int i = 0; i < 20 && p.getPotworki().getDlugosc() > 0; i++)
			p.krok(0);
		assertEquals(0, p.getPotworki().getDlugosc());

		// From x 160 a step right crosses into board 2, and that board's monster is loaded with
		// xstart 224.
		b.setPosition(160, 136);
		p.krok(GameCanvas.RIGHT_PRESSED);
		assertEquals(2, b.getNrPlanszyX());
		assertEquals(1, p.getPotworki().getDlugosc());
		assertEquals(224, p.getPotworki().getPotworek(0).getXstart());

		// Stepping back left from 176 returns to board 1, whose monster was killed, so the list
		// stays empty.
		b.setPosition(176, 136);
		p.krok(GameCanvas.LEFT_PRESSED);
		assertEquals(1, b.getNrPlanszyX());
		assertEquals(0, p.getPotworki().getDlugosc());
	}

	@Test
	public void dotykPotworkaKonczyGre() throws Exception {
		b.setPosition(96, 136);
		assertEquals("Koniec gry!", komunikat(0));
	}

	@Test
	public void dojscieDoKoncaWygrywa() throws Exception {
		b.setPosition(320, 136);
		assertEquals("Wygrales!", komunikat(0));
	}
}
