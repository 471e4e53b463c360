/*
 * Shows a form holding one of three greetings, chosen at random when the MIDlet is constructed.
 */
package calmerio;

import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

public class PierwszyMIDlet extends MIDlet {
    
	public PierwszyMIDlet() {
		Form formatka = new Form("Pierwszy MIDlet");
		Random r = new Random(System.currentTimeMillis());
		// The remainder of a signed int by 3 lies in -2..2, so abs gives 0, 1 or 2, matching the
		// three cases.
		int liczba = Math.abs(r.nextInt() % 3);
		String tekst = "";

		switch (liczba) {
		case 0: {
			tekst = "Hello, world!";
			break;
		}
		case 1: {
			tekst = "Hallo, die Welt!";
			break;
		}
		case 2: {
			tekst = "Witaj, swiecie!";
			break;
		}
		}

		formatka.append(tekst);

		Display ekran = Display.getDisplay(this);
		ekran.setCurrent(formatka);
	}

	public void startApp() {
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
            System.out.println("tra");
	}
}
