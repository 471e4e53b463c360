/*
 * Owns the live bullets and keeps them in step with Plotno's layer manager. Every create adds to
 * both the list and the manager, and usunPocisk removes from both. Each frame, ruchPociskow
 * advances bullets and drops finished ones, and sprawdzPociski resolves hits. The loops run
 * backwards so removals do not skip elements.
 */
package zentaria;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

public class Pociski {
    private Vector lista = new Vector();
    private Plotno plotno;

    public Pociski(Plotno _plotno) {
        plotno = _plotno;
    }

    /**
     * The image is loaded for every shot, and an IOException goes to the shooter.
     */
    public Pocisk utworzPocisk(ObiektRuchomy obiekt, TiledLayer tlo, int rodzaj) throws IOException {
        Pocisk pocisk =
            new Pocisk(obiekt.getNrPlanszyX(),
                Image.createImage("/pocisk.PNG"),
                obiekt.getKierunek(),
                tlo,
                rodzaj);
        // The bullet starts half the shooter's width to its facing side and half its height down.
        // A shooter at (100,50), 16x24, facing right gives (108,62).
        pocisk.setPosition(obiekt.getX() + (obiekt.getKierunek() ? obiekt.getWidth()/2 : -obiekt.getWidth()/2), obiekt.getY() + obiekt.getHeight()/2);
        plotno.dodajDoMenadzera(pocisk);
        lista.addElement(pocisk);
        return pocisk;
    }

    public void usunPocisk(Pocisk p) {
        plotno.usunZMenadzera(p);
        lista.removeElement(p);
    }

    public void usunPociski() {
        for (int i=lista.size()-1; i>=0; i--) {
            usunPocisk((Pocisk)lista.elementAt(i));
        }
    }

    public void sprawdzPociski() {
        Potworki potworki = plotno.getPotworki();
        Bohater bohater = plotno.getBohater();
        for (int i=lista.size()-1; i>=0; i--) {
            Pocisk p = (Pocisk)lista.elementAt(i);
            // The kind checks keep bullets from hitting their own side. An enemy bullet on the
            // hero ends the game.
            if (p.getRodzaj() != Pocisk.BOHATER && p.collidesWith(bohater, true)) {
                usunPocisk(p);
                plotno.koniecGry();
            }
            for (int j=0; j<potworki.getDlugosc(); j++) {
                if (p.getRodzaj() != Pocisk.WROG && p.collidesWith(potworki.getPotworek(j), true)) {
                    usunPocisk(p);
                    potworki.usunPotworek(potworki.getPotworek(j));
                    // A hero bullet removes only the first monster it overlaps, then stops
                    // scanning.
                    break;
                }
            }
        }
    }

    public void ruchPociskow() {
        for (int i=lista.size()-1; i>=0; i--) {
            Pocisk p = (Pocisk)lista.elementAt(i);
            p.ruch();
            if (p.zakonczone()) {
                usunPocisk(p);
            }
        }
    }
}
