/*
 * Enemy sprite moved by Potworki once per frame through ruch. Each call applies gravity or a jump
 * via spadek, then either fires or charges. It then patrols 2 px between its spawn x (xstart, set
 * by setPosition) and xend, turning at each bound. The Pociski reference used by strzel is cached
 * on the first ruch call. Charge grows only when Plotno.jakPostapic(80) returns true, and 20 units
 * are needed to fire.
 */
package zentaria;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

public class Potworek extends ObiektRuchomy implements WarunkiStrzelania{
    private int xstart, xend;
    private TiledLayer tlo;
    private Plotno plotno;
    private Pociski pociski;
    private int stanbroni = 0;

    public Potworek(Image _obraz, int _nr_planszy_x, int _nr_planszy_y, TiledLayer _tlo, int _xend, boolean _kierunek, Plotno _plotno) {
        super(_obraz, _tlo, _nr_planszy_x, _nr_planszy_y);
        xend = _xend;
        super.kierunek = _kierunek;
        tlo = _tlo;
        plotno = _plotno;
    }

    /**
     * Every positioning also resets the patrol anchor to the new x.
     */
    public void setPosition(int x, int y) {
        super.setPosition(x, y);
        xstart = x;
    }

    public int getXstart() { return xstart; }
    public int getXend() { return xend; }

    public void ruch(Pociski pociski) {
        if (this.pociski == null) this.pociski = pociski;
        
        super.spadek();
        if (mozeStrzelac()) {
            strzel();
        } else {
            laduj();
        }

        // When xstart < xend the patrol runs right of the spawn; otherwise the two bounds swap
        // roles. With xstart 40 and xend 100, the monster turns once x reaches 98. Only the bound
        // checks flip direction; a step blocked by tiles keeps the current direction.
        if (xstart<xend) {
            if (super.kierunek) {
                if (this.getX()+2<xend) {
                    super.przesunPrawo(2);
                }
                else super.kierunek = false;
            } else {
                if (this.getX()-2>xstart) {
                    super.przesunLewo(2);
                }
                else super.kierunek = true;
            }
        } else {
            if (super.kierunek) {
                if (this.getX()+2<xstart) {
                    super.przesunPrawo(2);
                }
                else super.kierunek = false;
            } else {
                if (this.getX()-2>xend) {
                    super.przesunLewo(2);
                }
                else super.kierunek = true;
            }
        }
    }

    public void strzel() {
        try {
            pociski.utworzPocisk(this, tlo, Pocisk.WROG);
            // The charge is reset only after a bullet exists, so a failed shot is retried on the
            // next call.
            stanbroni = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void laduj() {
        if (plotno.jakPostapic(80))
            stanbroni++;
    }

    public boolean mozeStrzelac() {
        return stanbroni >= 20; }
}
