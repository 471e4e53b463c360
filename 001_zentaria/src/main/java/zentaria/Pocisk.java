/*
 * Bullet sprite that moves 4 px per ruch call along its facing direction, staying within the board
 * it was fired on. It ends when it would leave that board or when it overlaps a tile. Pociski
 * reads zakonczone and removes finished bullets. rodzaj decides which side it can hit.
 */
package zentaria;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

public class Pocisk extends Sprite {
    private boolean koniec = false;
    private boolean kierunek;
    private int nr_planszy_x;
    private int rodzaj;
    private TiledLayer tlo;
    /**
     * Bullet kinds: BOHATER bullets hit monsters, WROG bullets hit the hero.
     */
    public static final int BOHATER = 1;
    public static final int WROG = 2;

    public Pocisk(int _nr_planszy_x, Image im, boolean _kierunek, TiledLayer _tlo, int _rodzaj) {
        super(im, im.getWidth(), im.getHeight());
        defineReferencePixel(getWidth()/2, getHeight()/2);
        kierunek = _kierunek;
        tlo = _tlo;
        nr_planszy_x = _nr_planszy_x;
        rodzaj = _rodzaj;
    }

    public boolean zakonczone() {
        return koniec;
    }

    public void ruch() {
        // Once finished, a bullet stays put on further calls.
        if (!zakonczone()) {
            if (kierunek) {
                // The bound is strict: a step that would touch the board's right limit ends the
                // bullet without moving it.
                if (this.getX()+4 < nr_planszy_x*Plotno.SZEROKOSC - getWidth()) {
                    move(4, 0);
                    if (collidesWith(tlo,true)) {
                        koniec = true;
                        return;
                    }
                } else {
                    koniec = true;
                }
            } else {
                if (this.getX()-4 > (nr_planszy_x-1)*Plotno.SZEROKOSC) {
                    move(-4, 0);
                    if (collidesWith(tlo,true)) {
                        koniec = true;
                        return;
                    }
                } else {
                    koniec = true;
                }
            }
        }
    }

    public int getRodzaj() {
        return rodzaj;
    }
}
