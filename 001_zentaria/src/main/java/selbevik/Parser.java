package selbevik;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import org.kxml.Xml;
import org.kxml.parser.ParseEvent;
import org.kxml.parser.XmlParser;

public class Parser {
 
    /**
     * CzytniedRss instancja midleta
     */
	private Czytnik_RSS_MIDlet m;
    /**
     * Potok wejsciowy
     */
	private InputStream wej;
	/**
	 * Tabela elementow
	 */
    private Vector elementy;
    /**
     * Dane kana³u stala informacja o kanale
     */
    private Dane dane_kanalu;
 
 
    /**
     * Konstruktor
     * @param _m Instancja midlet'u
     */
    public Parser(Czytnik_RSS_MIDlet _m) {
        m = _m;
    }
 
 
 
    /**
     * Pobiera dane ze XMLa
     * @param xp Parser
     * @throws java.io.IOException -> ew. blad
     * @return Zwraca dane z parsera
     */
    public String pobierz(XmlParser xp) throws IOException {
        // Concatenates text events until the first end tag; text of nested elements before it
        // is included. The events read are consumed from xp.
        String wynik = "";
        ParseEvent p;
       
        //Czyli jestesmy na poczatku elementu
        do {
            p = xp.read();
            if(p.getType() == Xml.TEXT) {
                wynik += p.getText();
            }
        } while(p.getType() != Xml.END_TAG);
       
        return wynik;
    }
   
    /**
     * Pobiera informacje o Rss
     * @return Zwraca dane kanalu
     */
    public Dane pobierzDaneKanalu() {
        return dane_kanalu;
    }
   
    /**
     * Pobiera prolog Wymaga sie go aby uzyskac enconding
     * @return Zwraca prolog
     * @throws java.lang.Exception
     */
    private String zwrocProlog() throws Exception {
        // Reads raw bytes up to and including the first '>', so the parser then starts after the
        // declaration. Bytes are cast straight to char. End of stream first throws.
        int znak = 0;
        StringBuffer tekst = new StringBuffer();
       
        while(znak != -1 && ((char)znak) != '>') {
            znak = wej.read(); //Czyta do znaku > ktory zamyka nam linie deklaracji XML
            tekst.append((char)znak);
        }
       
        if(znak == -1)
            throw new Exception("Nie znaleziono pliku RSS");//wywala eksepszyn
           
        return tekst.toString();
    }
 
 
    /**
     * Spekuluje czyli tworzy parser opisany przez wczesniej pobrany prolog
     * @param prolog Prolog (razem z >)
     * @return Instancja parsera
     * @throws java.lang.Exception Jakis wyjatek
     */
    public XmlParser utworzParser(String prolog) throws Exception {
        // E.g. encoding="UTF-8"?>: after the substring, the value starts at index 10, past the
        // opening quote, and ends at the next double quote. Single quotes leave k at -1 and
        // substring throws.
        final String STALA = "encoding=";
        int j = prolog.indexOf(STALA);
        XmlParser xp;
        int k;
        String wynik;
       
        if(j > -1) {
            prolog = prolog.substring(j);
            k = prolog.indexOf('"', STALA.length()+1);
            wynik = prolog.substring(STALA.length()+1, k);
           
            if(!wynik.equals("")) {
                try {
                    xp = new XmlParser(new InputStreamReader(wej, wynik));//tworzy parser dla podanego enkodingu
                //to samo co wyzej tylko bez ustawionego enkodingu
                } catch(Exception e) {
                    // Also reached when the named encoding is unsupported; the platform default is
                    // used.
                    xp = new XmlParser(new InputStreamReader(wej));
                }
            }
            else
                xp = new XmlParser(new InputStreamReader(wej));
        }
        else
            xp = new XmlParser(new InputStreamReader(wej));
               
        return xp;
    }
 
 
    /**
     * Analizuje kolejne wezly XMLa
     * @param xp Parser
     * @param p Event parsera
     * @param dane Dane do ktorych bedzie wstawiana
     * @throws java.io.IOException :|
     */
    public void analizuj(XmlParser xp, ParseEvent p, Dane dane) throws IOException {
        int k;
        String wartosc;
       
        if(p.getType() == Xml.START_TAG) {
            k = dane.sprawdz(p.getName());
            if(k > -1) {
                wartosc = pobierz(xp);
                dane.ustawElement(wartosc, k);//ustawia wartosc
            }
        }
    }
 
     /**
     * Zajmuje sie parsowaniem tego bloku *.rsS
    ze stalym poczatkiem
     * @param maksIlosc Maksymalna Ilosc wezlow ktore chcemy pobrac
     */
    public void parsuj(int maksIlosc) {
        // Without a stream the MIDlet is not notified at all.
        if(wej == null) {
            return;
        }
        // Created before anything is read, so an error in the prolog still leaves an empty list.
        elementy = new Vector();
		  
        try {
            String prolog = zwrocProlog();
            XmlParser xp = utworzParser(prolog);
            int licznik;
            Dane de;
           
            dane_kanalu = new Dane(STALE_KANALU_ORG, STALE_KANALU_PL);
           ParseEvent p;
            // Channel fields are collected only until the first item or the end of the document;
            // ones placed after items are ignored.
            do {
                p = xp.read();
                analizuj(xp, p, dane_kanalu);
            } while((p.getType() != Xml.END_DOCUMENT) && (p.getType() != Xml.START_TAG || (!p.getName().equals("item"))));
           
            licznik = 0;
           
            // A maksIlosc of 0 means no limit.
            while(p.getType() != Xml.END_DOCUMENT && (maksIlosc == 0 || licznik < maksIlosc)) {
                if(p.getType() == Xml.START_TAG && p.getName().equals("item")) {
                    de = new Dane(STALE_ELEMENTU_ORG, STALE_ELEMENTU_PL);
                   
                    // Each known field's value is read by pobierz, so the loop ends only at the
                    // end tag named item.
                    do {
                         analizuj(xp, p, de);
                         p = xp.read();
                    } while(p.getType() != Xml.END_TAG || !p.getName().equals("item"));
                   
                    //dodawanie nowych elementow kanalu
                    elementy.addElement(de);
                    licznik++;
                }
 
                p = xp.read();
            }
 
           
        } catch(Exception e) {
            e.printStackTrace();
            m.pokazBlad(e.getMessage());
        }
            // Also runs after a caught error, so items collected before it still reach the MIDlet
            // and the list is activated.
            for(int i = 0; i < elementy.size(); i++) {
            m.dodajElement((Dane)elementy.elementAt(i));//dodaje elementy
            }
             m.aktywujListe(); //tworzy liste
       
    }
    /**
     * Ustawia Strumien p¹ta
     * @param in Potok
     * @param ilosc Ilosc
     */
    public void ustawStrumien(InputStream in, int ilosc) {
        wej = in;
      	// Parsing runs synchronously in the calling thread.
      	parsuj(ilosc); //Zaczyna parsowac
    }
   
    /**
     * Pobiera element na indeksie
     * @param index Index
     * @return Zwraca wartosc Klasy Dane
     */
    public Dane pobierzElement(int index) {
        return (Dane)elementy.elementAt(index);
    }
   
   
    /**
     * Each ORG array pairs by index with its PL array; keep both the same length and order.
     */
    public static final String [] STALE_KANALU_ORG = {"title", "link", "description","language", "pubDate"};
     /**
      * Tytul linki i inne takie tam w Polsce
      */
     public static final String [] STALE_KANALU_PL = {"Tytul:", "Adres:", "Opis:","Jezyk:","Data publikacji:"};//to samo co wyzej
      /**
      * Tytul linki i inne takie tam w Orginalnym
      */
    public static final String [] STALE_ELEMENTU_ORG = {"title", "link","description","pubDate", "author", "category"};
    /**
      * Tytul linki i inne takie tam Języku Polskim
      */
    public static final String [] STALE_ELEMENTU_PL = {"Tytul:", "Adres:", "Opis", "Data:", "Autor:", "Kategoria:"}; 
 
}
