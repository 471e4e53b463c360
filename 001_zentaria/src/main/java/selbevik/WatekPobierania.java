package selbevik;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class WatekPobierania extends Thread {
 
    /**
     * Adres strony protokolu dla RSS
     */
    private String url;
    /**
     * Potok wejsciowy z parserem
     */
    private InputStream in;
    /**
     * instancja klasy Parser
     */
    private Parser parser;
    /**
     * Polaczenie HttpConnection
     */
    private HttpConnection pol;
    /**
     * Midlet
     */
    private Czytnik_RSS_MIDlet midlet;
   
    /**
     * Konstruktor
     * @param _url adres
     * @param _midlet Czytnik RSS_MIDlet
     * @param _parser Parser
     */
    public WatekPobierania(String _url, Czytnik_RSS_MIDlet _midlet, Parser _parser) {
        url = _url;
        midlet = _midlet;
        parser = _parser;
    }
   
    //Metoda run ktora umiezczamy w watku i wywolujemy ja
    public void run() {
        try {
            // url must open an HttpConnection, or the cast fails with an exception this catch does
            // not handle.
            pol = (HttpConnection)Connector.open(url);//Otwiera polaczenie
            in = pol.openInputStream();//otwiera strumien danych
       
            // Parser catches its own errors, so this catch covers opening the connection and
            // stream; zakoncz runs only there.
            parser.ustawStrumien(in, midlet.pobierzIlosc()); //Wypelnia Vector elementy klasy Parser linkami
        }
        catch(IOException e) {
            e.printStackTrace();
            zakoncz();//Wywolanie metody zakoncz ktora zamyka polaczenie
            midlet.pokazBlad(e.getMessage());
        }
    }
   
    /**
     * Zamyka Potki i polaczanie
     */
    public void zakoncz() {
        // Either field may still be null if opening failed; one try means a failed close of pol
        // skips closing in.
        try {
        if(pol != null)
            pol.close(); //zamyka polaczenie
 
        if(in != null)
            in.close(); //zamyka potok wejsciowy
        }
        catch(Exception e) {
        }
    }
 
}
