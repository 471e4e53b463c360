/*
 * Creates the Plotno game canvas and shows it as soon as the MIDlet is built. The MIDP lifecycle
 * callbacks do nothing. wyswietlKomunikat shows a message as an Alert for 3000 ms.
 */
package zentaria;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Gra_platformowa_MIDlet extends MIDlet {
    private Plotno plotno = new Plotno(true, this);
    private Display ekran = Display.getDisplay(this);

    public Gra_platformowa_MIDlet() {
        ekran.setCurrent(plotno);
    }

    public void startApp() { }

    public void pauseApp() { }

    public void destroyApp(boolean wymuszone) { }

    public void wyswietlKomunikat(String tresc) {
        Alert alert = new Alert(tresc);
        alert.setTimeout(3000);
        ekran.setCurrent(alert);
    }
}
