/*
 * Holds one monster's patrol: its start and end x, its y and its facing. It can also hold the
 * board it belongs to. The four-argument constructor leaves both board numbers at 0.
 */
package zentaria;

public class DanePotworka {
    private int xstart, xend, y;
    private boolean kierunek;
    private int nr_planszy_x, nr_planszy_y;

    public DanePotworka(int _xstart, int _xend, int _y, boolean _kierunek) {
        xstart = _xstart;
        xend = _xend;
        y = _y;
        kierunek = _kierunek;
    }
    public DanePotworka(int _xstart, int _xend, int _y, boolean _kierunek, int _nr_planszy_x, int _nr_planszy_y) {
        xstart = _xstart;
        xend = _xend;
        y = _y;
        kierunek = _kierunek;
        nr_planszy_x = _nr_planszy_x;
        nr_planszy_y = _nr_planszy_y;
    }

    public int getXstart() { return xstart; }
    public int getXend() { return xend; }
    public int getY() { return y; }
    public boolean getKierunek() { return kierunek; }
    public int getPlanszaX() { return nr_planszy_x; }
    public int getPlanszaY() { return nr_planszy_y; }
}
