import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

/**
 * Builds and shows its form in the constructor, so the lifecycle methods below have nothing to do.
 */
public class PierwszyMIDlet extends MIDlet
{
	/**
	 * Konstruktor PierwszyMIDlet
	 */
    public PierwszyMIDlet()
    {
        //tworzê obiekt Form
        Form formatka = new Form("Pierwszy MIDlet");
        // generuje losow¹ liczbê
        Random r = new Random(System.currentTimeMillis());
        // nextInt can be negative, so the remainder is -2..2; abs folds it into 0..2, which the
        // switch covers fully.
        int liczba = Math.abs(r.nextInt() % 3);
        // wylosowanej cyferce przypisuje lañcuch znaków
        String tekst = "";
        switch(liczba)
        {
            case 0:
                tekst = "Hello, world!";
                break;
            case 1:
                tekst = "Hallo, die Welt!";
                break;
            case 2:
                tekst = "Witaj, swiecie!";
        }
        //Dodajê tekst do Forma
        formatka.append(tekst);
        // Dodajê menedzer wyœwietlania
        Display ekran = Display.getDisplay(this);
        // "wysy³am" Forma do menedzera wyswietlania
        ekran.setCurrent(formatka);
    }

    //metody cyklu zycia MIDletu - puste
    public void startApp() {}
    public void pauseApp() {}
    public void destroyApp(boolean b) {}

}
