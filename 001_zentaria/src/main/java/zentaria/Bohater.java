/*
 * Player sprite that steps the hero through the boards and fires at monsters. Each of the four
 * step methods defers to the ObiektRuchomy version and passes its result code through
 * aktualizujMenadzera. A board change (code 2) there makes Plotno refresh its layer manager. The
 * hero is also checked against the board's exit tile and against every monster held by Plotno.
 */
package zentaria;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

public class Bohater extends ObiektRuchomy implements WarunkiStrzelania{
    private int xkoniec, ykoniec;
    private TiledLayer tlo;
    private Plotno plotno;
    private int stanbroni = 5;

    public Bohater(Image _obraz, int _nr_planszy_x, int _nr_planszy_y, TiledLayer _tlo, Plotno _plotno) {
        super(_obraz, _tlo, _nr_planszy_x, _nr_planszy_y);
        tlo = _tlo;
        plotno = _plotno;
    }

    /**
     * Code 2 triggers the refresh and is then reported as 1. Codes 0 and 1 pass through unchanged.
     */
    public byte aktualizujMenadzera(int kod) {
        if (kod == 2) {
            plotno.odswiezMenadzera(super.nr_planszy_x, super.nr_planszy_y);
            return 1;
        }

        return (byte)kod;
    }

    public byte przesunLewo(int x) {
        int kod = super.przesunLewo(x);

        return aktualizujMenadzera(kod);
    }

    public byte przesunGora(int y) {
        int kod = super.przesunGora(y);

        return aktualizujMenadzera(kod);
    }

    public byte przesunDol(int y) {
        int kod = super.przesunDol(y);

        return aktualizujMenadzera(kod);
    }

    public byte przesunPrawo(int x) {
        int kod = super.przesunPrawo(x);

        return aktualizujMenadzera(kod);
    }

    public boolean dotarlDoKonca() {
        // The target point is the exit tile scaled by Plotno.WYMIAR_PL and shifted by (8,12);
        // xkoniec 3 gives 3*WYMIAR_PL+8. The test is inclusive on all four sprite edges.
        int endx = xkoniec*Plotno.WYMIAR_PL+8;
        int endy = ykoniec*Plotno.WYMIAR_PL+12;
        if ((endx >= getX()) && (endx <= getX()+getWidth()) && (endy >= getY()) && (endy <= getY()+getHeight()))
            return true;
        else
            return false;
    }

    public void setKoniec(int x, int y) {
        xkoniec = x;
        ykoniec = y;
    }

    public boolean kolizja() {
        Potworki potworki = plotno.getPotworki();
        if (potworki == null) return false;
        for (int i=0; i<potworki.getDlugosc(); i++) {
            if (this.collidesWith(potworki.getPotworek(i), true)) {
                return true;
            }
        }
        return false;
    }

    public void strzel() {
        // The charge is cleared before the bullet is made, so a failed attempt still empties the
        // weapon.
        stanbroni = 0;
        try {
            plotno.getPociski().utworzPocisk(this, tlo, Pocisk.BOHATER);
        } catch (Exception e) {
           // Any failure, such as the bullet image not loading, ends the game.
           plotno.koniecGry();
        }
    }

    public void laduj() { stanbroni++; }
    public boolean mozeStrzelac() {
        // The charge starts at 5, so the first shot is ready at once. After a shot, four laduj
        // calls are needed.
        return stanbroni >= 4; }
}
