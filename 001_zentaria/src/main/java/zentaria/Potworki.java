/*
 * Holds the current board's monsters in an array that ustawPotworki sizes and tworzPotworek fills.
 * Filling a slot also adds the monster to Plotno's layer manager. ruchPotworkow moves each monster
 * with the shared Pociski. usunPotworek shrinks the array and rewrites Plotno's stored monster
 * data for that board to match the survivors.
 */
package zentaria;

public class Potworki {
    public Potworek lista[];
    private Plotno plotno;

    public Potworki(Plotno _plotno) {
        lista = new Potworek[0];
        plotno = _plotno;
    }

    public int getDlugosc() {
        return lista.length;
    }

    public void ruchPotworkow() {
        Pociski pociski = plotno.getPociski();
        for (int i=0; i<lista.length; i++)
            lista[i].ruch(pociski);
    }

    public void ustawPotworki(int dlugosc) {
        lista = new Potworek[dlugosc];
    }

    public void tworzPotworek(Potworek p, int indeks) {
        lista[indeks] = p;
        plotno.dodajDoMenadzera(p);
    }

    public Potworek getPotworek(int i) {
        return lista[i];
    }

    /**
     * Copies every element not equal to p into an array one shorter. p must be present exactly
     * once, and every slot must be filled.
     */
    public void usun(Potworek p, Potworek potw[]) {
        Potworek[] nowa = new Potworek[potw.length-1];
        int j = 0;
        for (int i=0; i<potw.length; i++) {
            if (!potw[i].equals(p)) {
                nowa[j] = potw[i];
                j++;
            }
        }
        lista = nowa;
    }

    public void usunPotworek(Potworek p) {
        plotno.usunZMenadzera(p);
        usun(p, lista);
        // Board numbers start at 1, while Plotno's data is indexed from 0, so board (2,1) maps to
        // (1,0). Survivors are stored with their current y.
        int x = p.getNrPlanszyX()-1;
        int y = p.getNrPlanszyY()-1;
        plotno.ustawDanePotworkiDlugosc(x, y, lista.length);
        for (int i=0; i<lista.length; i++) {
            plotno.ustawDanePotworki(x, y, i, new DanePotworka(lista[i].getXstart(), lista[i].getXend(), lista[i].getY(), lista[i].getKierunek()) );
        }
    }
}
