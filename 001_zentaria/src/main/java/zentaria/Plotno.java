package zentaria;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.TiledLayer;

/**
 * The game's canvas: reads the level written by EdytorPlansz, keeps the layers and runs the game
 * loop on its own thread once it is shown.
 */
public class Plotno extends GameCanvas implements Runnable {
    /**
     * One board's size in pixels, the screen size stored in the level.
     */
    public static int SZEROKOSC, WYSOKOSC;
    static final int WYMIAR_PL = 16;

    private Gra_platformowa_MIDlet midlet;
    private LayerManager menadzer = new LayerManager();
    private TiledLayer tlo;
    private Bohater bohater;
    private Potworki potworki = new Potworki(this);
    private Pociski pociski = new Pociski(this);
    private Image obraz_potworka;
    /**
     * Saved monsters of each board, [board x - 1][board y - 1][monster], positions in pixels.
     */
    private DanePotworka dane_potworki[][][];
    private Random los = new Random();
    private Thread watek;
    private boolean gra = true;

    public Plotno(boolean _wstrzymaj, Gra_platformowa_MIDlet _midlet) {
        super(_wstrzymaj);
        midlet = _midlet;
        try {
            DataInputStream we = new DataInputStream(getClass().getResourceAsStream("/plansza.dat"));
            int x = we.readShort(), y = we.readShort();
            int xkoniec = we.readShort(), ykoniec = we.readShort();
            SZEROKOSC = we.readShort();
            WYSOKOSC = we.readShort();
            int kolumny = we.readShort(), wiersze = we.readShort();
            dane_potworki = new DanePotworka[we.readShort()][we.readShort()][];
            int nr_x = we.readShort(), nr_y = we.readShort();

            tlo = new TiledLayer(kolumny, wiersze, Image.createImage("/kafelki.PNG"), WYMIAR_PL, WYMIAR_PL);
            for (int i = 0; i < wiersze; i++)
                for (int j = 0; j < kolumny; j++)
                    tlo.setCell(j, i, we.readShort());
            menadzer.append(tlo);

            for (int i = we.readShort(); i > 0; i--) {
                DanePotworka d = new DanePotworka(we.readShort() * WYMIAR_PL, we.readShort() * WYMIAR_PL,
                        we.readShort() * WYMIAR_PL, we.readShort() == 1, we.readShort(), we.readShort());
                // Each monster is added at the end of its board's saved list.
                int px = d.getPlanszaX()-1, py = d.getPlanszaY()-1;
                DanePotworka stare[] = dane_potworki[px][py];
                int n = stare == null ? 0 : stare.length;
                ustawDanePotworkiDlugosc(px, py, n+1);
                for (int j = 0; j < n; j++)
                    ustawDanePotworki(px, py, j, stare[j]);
                ustawDanePotworki(px, py, n, d);
            }
            we.close();

            obraz_potworka = Image.createImage("/potworek.PNG");
            bohater = new Bohater(Image.createImage("/bohater.PNG"), nr_x, nr_y, tlo, this);
            bohater.setPosition(x * WYMIAR_PL, y * WYMIAR_PL);
            bohater.setKoniec(xkoniec, ykoniec);
            dodajDoMenadzera(bohater);
            odswiezMenadzera(nr_x, nr_y);
        } catch (IOException e) {
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * The loop starts the first time the canvas is shown, after the MIDlet has its display.
     */
    protected void showNotify() {
        if (watek == null) {
            watek = new Thread(this);
            watek.start();
        }
    }

    public void run() {
        while (gra) {
            krok(getKeyStates());
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) { }
        }
    }

    /**
     * One turn of the game with the given key states.
     */
    public void krok(int klawisze) {
        if ((klawisze & LEFT_PRESSED) != 0) {
            bohater.setKierunek(false);
            bohater.przesunLewo(2);
        }
        if ((klawisze & RIGHT_PRESSED) != 0) {
            bohater.setKierunek(true);
            bohater.przesunPrawo(2);
        }
        if ((klawisze & UP_PRESSED) != 0)
            bohater.podskocz();
        if ((klawisze & FIRE_PRESSED) != 0 && bohater.mozeStrzelac())
            bohater.strzel();
        else
            bohater.laduj();
        bohater.spadek();
        potworki.ruchPotworkow();
        pociski.ruchPociskow();
        pociski.sprawdzPociski();
        if (gra && bohater.kolizja())
            koniecGry();
        if (gra && bohater.dotarlDoKonca()) {
            gra = false;
            midlet.wyswietlKomunikat("Wygrales!");
        }

        Graphics g = getGraphics();
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, getWidth(), getHeight());
        menadzer.paint(g, 0, 0);
        flushGraphics();
    }

    /**
     * The hero went into board (nr_x, nr_y): the old board's monsters and bullets go, the new
     * board's monsters come from its saved data and the view moves there.
     */
    public void odswiezMenadzera(int nr_x, int nr_y) {
        for (int i = 0; i < potworki.getDlugosc(); i++)
            usunZMenadzera(potworki.getPotworek(i));
        pociski.usunPociski();

        DanePotworka dane[] = dane_potworki[nr_x-1][nr_y-1];
        potworki.ustawPotworki(dane == null ? 0 : dane.length);
        for (int i = 0; i < potworki.getDlugosc(); i++) {
            Potworek p = new Potworek(obraz_potworka, nr_x, nr_y, tlo, dane[i].getXend(), dane[i].getKierunek(), this);
            p.setPosition(dane[i].getXstart(), dane[i].getY());
            potworki.tworzPotworek(p, i);
        }
        menadzer.setViewWindow((nr_x-1) * SZEROKOSC, (nr_y-1) * WYSOKOSC, SZEROKOSC, WYSOKOSC);
    }

    public void ustawDanePotworkiDlugosc(int x, int y, int n) {
        dane_potworki[x][y] = new DanePotworka[n];
    }

    public void ustawDanePotworki(int x, int y, int i, DanePotworka dane) {
        dane_potworki[x][y][i] = dane;
    }

    /**
     * True with the given percent chance.
     */
    public boolean jakPostapic(int procent) {
        return los.nextInt(100) < procent;
    }

    /**
     * The hero was hit or could not shoot: the game stops and the player is told.
     */
    public void koniecGry() {
        gra = false;
        midlet.wyswietlKomunikat("Koniec gry!");
    }

    /**
     * Sprites go on top of the board.
     */
    public void dodajDoMenadzera(Layer l) {
        menadzer.insert(l, 0);
    }

    public void usunZMenadzera(Layer l) {
        menadzer.remove(l);
    }

    public Bohater getBohater() { return bohater; }
    public Potworki getPotworki() { return potworki; }
    public Pociski getPociski() { return pociski; }
}
