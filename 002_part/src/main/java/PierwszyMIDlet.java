/*
 * A MIDlet whose constructor picks one of three greetings at random, puts it on a form and shows
 * that form; the lifecycle methods are empty, so this happens once, when the MIDlet is created.
 */
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

public class PierwszyMIDlet extends MIDlet {

    public PierwszyMIDlet() {
        Form formularz = new Form("Pierwszy MIDlet");

        //pobieramy losowo liczbe calkowita z zakresu 0..2
        Random los = new Random(System.currentTimeMillis());
        // nextInt may be negative, so the remainder lies in -2..2 and abs folds it into 0..2, e.g.
        // -7 % 3 = -1 gives 1.
        int num = Math.abs(los.nextInt() % 3);

        String s = "";
        switch (num) {
            case 0:
                s = "Hello, world!";
                break;
            case 1:
                s = "Hallo, die Welt!";
                break;
            case 2:
                s = "Witaj, swiecie!";
                break;
        }
        formularz.append(s);

        //wyswietlamy formularz
        Display.getDisplay(this).setCurrent(formularz);
    }

    public void startApp() {
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }
}
