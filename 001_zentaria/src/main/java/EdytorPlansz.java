import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Edytor plansz
 * generuje plik w którym bêd¹ zdefiniowane parametry gry, ogranicznik, informacje o planszy,
        * oraz potwory: iloœæ, iloœæ ich ruchów i poziomy y
 * 
 */
public class EdytorPlansz
{
	/** 
         * wymiar elementu na planszy
         */
    private static final int WYMIAR_PL = 16;

    /**
     * Zwraca wartosc krotka
     */
    private static short wShort(String wartosc){
    	// Short.MIN_VALUE marks input that is not a valid short, including empty lines, so -32768
    	// itself can never be entered.
    	short wynik;
    	try {
    		wynik = Short.parseShort(wartosc);
    	} catch (NumberFormatException nfe) {
    		wynik = Short.MIN_VALUE;
    	}
    	return wynik;
    }
   
    /**
     * Zapisuje wartosc do strumienia wyjsciowego 
     */
    private static short zapisz(String prompt, BufferedReader br, DataOutputStream dos) throws IOException {
    	System.out.println(prompt);
    	short wynik;
    	// The prompt is printed once; invalid lines are re-read silently until one parses. Input
    	// that ends first throws.
    	do {
    		String linia = br.readLine();
    		if (linia == null)
    			throw new EOFException("Koniec danych wejsciowych");
    		wynik = wShort(linia);
    	} while (wynik == Short.MIN_VALUE);
    	dos.writeShort(wynik);
    	return wynik;
    }
    
    /**
     * G³ówna metoda dla naszych programów konsolowych
     */
    public static void main(String [] args) {
    	String nazwa = "";
    	DataOutputStream os = null;
    	try {
    		BufferedReader is = new BufferedReader(new InputStreamReader(System.in));
    		//pytanie o plik wyjœciowy
            System.out.println("Podaj nazwe wejsciowego pliku:");
            nazwa = is.readLine();
            //otwieramy plik
            os = new DataOutputStream(new FileOutputStream(nazwa));
            // Every call writes one big-endian short, so the order of these prompts is the file
            // layout and readers must follow it.
            zapisz("Podaj X poczatkowe", is, os);
            zapisz("Podaj Y poczatkowe:", is, os);
            zapisz("Podaj X koncowe:", is, os);
            zapisz("Podaj Y koncowe:", is, os);
         
            // szerokosc ekranu
            short szerokosc = zapisz("Podaj szerokosc ekranu:", is, os);
            // wysokosc ekranu
            short wysokosc = zapisz("Podaj wysokosc ekranu:", is, os);
            // ilosc elementow planszy w poziomie
            short w_szerokosc = zapisz("Podaj liczbe elementow planszy w poziomie:", is, os);
            // ilosc elementow planszy w pionie
            short w_wysokosc = zapisz("Podaj liczbe elementow planszy w pionie:", is, os);
            // zapisujemy szerokosc i wysokosc planszy
            os.writeShort( (w_szerokosc * WYMIAR_PL) / szerokosc + 1);
            // This and the previous write store board size in screens: elements*16/screen+1, e.g.
            // 20*16/176+1 = 2. A zero screen size throws and the file is deleted.
            os.writeShort( (w_wysokosc * WYMIAR_PL) / wysokosc + 1);
         
            //Numery pierwsze kafelki je¿eli id¹ poza jego zakres widoczny na ekranie
            // podajemy tutaj jego wspolrzedne na ekranie
            zapisz("Podaj X poczatkowej planszy:", is, os);
            zapisz("Podaj Y poczatkowej planszy:", is, os);

      
            // Row-major: rows by w_wysokosc, columns by w_szerokosc, so element (x,y) is the short
            // at index y*w_szerokosc+x.
            for(int i = 0; i < w_wysokosc; i++)   //pêtla dla planszy po y (n.p. 10 powtórzeñ)
            {
            	for(int i2 = 0; i2 < w_szerokosc; i2++) //pêtla dla planszy po x (n.p. 16 powtórzeñ)
            	{
            		zapisz("Podaj rodzaj elementu planszy dla elementu o wspolrzednych (" + i2 + "," + i + ")", is, os);
            	}
            }
       
            //generowanie potworów na podst. podania x przyszk³a (tile)
            // zapisujemy liczbê potworów
            short ilosc_potworow = zapisz("Podaj ilosc potworkow:", is, os);
            // Each monster takes six shorts: x1, x2, y, movement flag (1 only when x1<x2), tile
            // x3, tile y3. A count of zero or less writes none.
            for(int i = 0; i < ilosc_potworow; i++){
            	// zapisujemy x pocz¹tkowe potworka 
            	short x1 = zapisz("Podaj X poczatkowe potworka", is, os);
            	// zapisnuj x koñcowe dla potwora
            	short x2 = zapisz("Podaj X koncowe potworka", is, os);
            	// zapisujemy y dla potwora
            	short y = zapisz("Podaj Y potworka", is, os);
         
            	// zapisujemy typ ruchu
            	if ( x1 < x2 )
            		os.writeShort(1);
            	else
            		os.writeShort(0);
         
            	// wspó³rzêdne na sztywno dla kafelków
            	short x3 = (short)((x1 * WYMIAR_PL) / szerokosc +1);
            	// Same rule as the board size, e.g. x1=30 on a 176 wide screen: 480/176+1 = 3.
            	short y3 = (short)((y * WYMIAR_PL) / wysokosc+1);
         
            	// zapisujemy parametry za pomoc¹ klasy DataOutputStream do plinu wyjœciowego
            	os.writeShort(x3);
            	os.writeShort(y3);
            }
            is.close();
            os.close();
    	}
        catch (Exception e) {
            // przy bledzie usuwamy niekompletny plik
            System.err.println("Blad: " + e);
            try { if (os != null) os.close(); } catch (IOException ioe) {}
            if (nazwa != null) {
            	// Any failure reports the exception, closes and removes the partially written file.
            	File plik = new File(nazwa);
            	if (plik.exists())
            		plik.delete();
            }
        }
    }
}
