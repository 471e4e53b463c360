/*
 * Sprite base for anything that walks, jumps and falls on the tiled level. The level is split into
 * boards of Plotno.SZEROKOSC by Plotno.WYSOKOSC pixels, numbered from 1. Each step method tries
 * the move, undoes it if the sprite then overlaps a tile, and reports 0, 1 or 2. Vertical motion
 * is driven per frame by spadek. podskocz loads energia, which spadek spends on 2-pixel rises.
 * Once energia is spent, spadek applies 2-pixel falls.
 */
package zentaria;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

// Metody przesun* zwracaja: 0 - ruch zablokowany, 1 - ruch wykonany, 2 - zmiana planszy
public class ObiektRuchomy extends Sprite{
    protected TiledLayer tlo;
    /**
     * The frame size equals the whole image, so the sprite has a single frame. Its reference pixel
     * is the centre.
     */
    public ObiektRuchomy(Image _obraz, TiledLayer _tlo, int _nr_planszy_x, int _nr_planszy_y) {
        super(_obraz, _obraz.getWidth(), _obraz.getHeight());
        tlo = _tlo;
        nr_planszy_x = _nr_planszy_x;
        nr_planszy_y = _nr_planszy_y;
        defineReferencePixel(getWidth()/2, getHeight()/2);
    }

    public boolean leci() { return lot; }

    public byte przesunLewo(int x) {
        // Crossing into the board on the left changes only the board number, not the sprite. With
        // board 2 and x = SZEROKOSC+1, a step of 2 gives SZEROKOSC-1, so the board becomes 1.
        // Board 1 never moves to the left this way.
        if (getX()-x < (nr_planszy_x-1)*Plotno.SZEROKOSC && nr_planszy_x != 1) {
            nr_planszy_x--;
            return 2;
        } else if (getX()-x>0) {
            move(-x, 0);
            // The mirror is set even when the collision check below undoes the step.
            setTransform(Sprite.TRANS_MIRROR);

            if (collidesWith(tlo,true)) {
                move(x, 0);
                return 0;
            } else {
                return 1;
            }
        } else {
            return 0;
        }
    }

    public byte przesunGora(int y) {
        // Unlike left, right and down, going up into the board above also moves the sprite. The
        // board number is decremented before the collision check and restored if the step is
        // undone.
        if (getY()-y >= (nr_planszy_y-1)*Plotno.WYSOKOSC) {
            if (getY()-y>0) {
                move(0, -y);
                if (collidesWith(tlo,true)) {
                    move(0, y);
                    return 0;
                } else {
                    return 1;
                }
            } else {
                return 0;
            }
        } else {
            nr_planszy_y--;
            move(0, -y);
            if (collidesWith(tlo,true)) {
                move(0, y);
                nr_planszy_y++;
                return 0;
            } else {
                return 2;
            }
        }
    }

    public byte przesunDol(int y) {
        // When the bottom edge would pass this board's lower limit, the board number is raised and
        // 2 is returned without moving. Inside the board, the layer height is a second limit.
        if (getY()+y <= nr_planszy_y*Plotno.WYSOKOSC - getHeight()) {
            if (getY()+y<tlo.getHeight()-getHeight()) {
                move(0, y);
                if (collidesWith(tlo,true)) {
                    move(0, -y);
                    return 0;
                } else {
                    return 1;
                }
            } else {
                return 0;
            }
        } else {
            nr_planszy_y++;
            return 2;
        }
    }

    public byte przesunPrawo(int x) {
        // Same scheme as przesunDol, horizontally: leaving past nr_planszy_x*SZEROKOSC raises the
        // board number without moving the sprite.
        if (getX()+x <= nr_planszy_x*Plotno.SZEROKOSC - getWidth()) {
            if (getX()+x<tlo.getWidth()-getWidth()) {
                move(x, 0);
                setTransform(Sprite.TRANS_NONE);

                if (collidesWith(tlo,true)) {
                    move(-x, 0);
                    return 0;
                } else {
                    return 1;
                }
            } else {
                return 0;
            }
        } else {
            nr_planszy_x++;
            return 2;
        }
    }

    public void podskocz() {
        // A jump starts only when no rise is in progress and the sprite is not overlapping any
        // tile. Its 16 units allow up to 16 rises of 2 px, 32 px in all.
        if (energia == 0 && !collidesWith(tlo, true)) {
            lot = true;
            energia = 16;
        }
    }

    public void spadek() {
        if (energia == 0) {
            if (getY()<tlo.getHeight()-getHeight()) {
                lot = true;
                // A blocked fall means the sprite has landed, so it is no longer in the air.
                if (przesunDol(2) == 0) lot = false;
            }
            else lot = false;
        }
        else {
            // Any non-zero code counts as a successful rise, including a board change. A blocked
            // rise ends the jump at once by zeroing energia.
            if (przesunGora(2)>0) {
                energia--;
            }
            else {
                energia = 0;
            }
        }
    }

    public int getNrPlanszyX() { return nr_planszy_x; }
    public int getNrPlanszyY() { return nr_planszy_y; }

    public boolean getKierunek() {
        return kierunek;
    }

    public void setKierunek(boolean wartosc) {
        kierunek = wartosc;
    }

    /**
     * lot is true while airborne. kierunek true means facing right, which Pociski uses for bullet
     * side and direction. energia counts the remaining rises.
     */
    protected boolean lot = false;
    protected boolean kierunek = true;
    protected int energia = 0;
    protected int nr_planszy_x, nr_planszy_y;
}
