package selbevik;

/**
 * Holds values for a fixed set of XML element names; index i means the same field in STALE_ORG,
 * STALE_PL and dane.
 */
public class Dane {
 
    /**
     * String dla wartosci
     */
	private String [] dane;
    /**
     * String dla nazw Polskich
     */
	private String [] STALE_PL;
    /**
     * String dla nazw oryginalnych
     */
	private String [] STALE_ORG;
 
    /**
     * Konstruktor Dane obiekt przycozujacy staly elemet XML
     * @param _organ Zawiera nazwy staly elementow w XML
     * @param _pl To taky nazwy ale po Polsku
     */
    public Dane(String [] _organ, String [] _pl) {
        STALE_PL = _pl;// Nornalne nazwy mówi¹ same za siebie
        STALE_ORG = _organ;
       
        // Size comes from _pl while sprawdz searches _organ, so both arrays must be equal length.
        dane = new String [STALE_PL.length];//ustawia rozmiar danych
    }
 
    /**
     * Poszukuje podanego stalego wezla XMLa
     * @param szukany Szukny staly element
     * @return Poszukiwany staly element
     */
    public int sprawdz(String szukany) {
        for(int i = 0; i < STALE_ORG.length; i++) {
            // Exact, case-sensitive match; with duplicate names the first wins.
            if(STALE_ORG[i].equals(szukany))
                return i;
        }
        return -1; //-1 gdy nie znaleziono
    }
    /**
     * Dodaje element do Stringa dane
     * @param element Poszukiwany element
     * @param pozycja Pozycja elementu w String dane
     */
     public void ustawElement(String element, int pozycja) {
         dane[pozycja] = element;
     }
 
    /**
     * Pobiera element ze stringa 
     * @param stala_wezel Staly wezel XMLa ktorego elementu szukamy
     * @return Zwraca poszukiwany element
     */
    public String pobierzElement(String stala_wezel) {
        // Unknown names give an empty string, but a known name not yet set gives null.
        int k = sprawdz(stala_wezel);
        if(k > -1)
            return pobierzElement(k);
       
        return "";
    }
 
    /**
     * Jak wyzej tylko ze przyjmuje pozycje elementu
     * @param poz Pozycja w X
     * @return Zwraca element
     */
    public String pobierzElement(int poz) {
        return dane[poz];
    }
 
    /**
     * Pobiera polska nazwe stalego wezla XMLa
     * @param poz Pozycja X
     * @return Zwraca polska nazwe
     */
    public String pobierzNazwe(int poz) {
        return STALE_PL[poz];
    }
 
    /**
     * Ilosc danych
     * @return Ilosc danych ktore sa zapisane w Rss
     */
    public int ilosc() {
        return dane.length;
    }
 
}
