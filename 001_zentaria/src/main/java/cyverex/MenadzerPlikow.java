package cyverex;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;

/**
 * sciezka always starts with "/". Entry names are appended as listed, and directory entries from
 * FileConnection.list() end in "/", so a directory path ends in "/".
 */
public class MenadzerPlikow {


	/*
	 * klasa ma za zadanie:
	 * -rozpoznac i wyswietlic system plikow
	 * -umoznic jednemu, wygodnie poruszac sie po systemie plikow
	 * 
	 */
	public MenadzerPlikow(program_odtwarzacz_MIDlet midlet) throws Exception {
		this.midlet = midlet;
		
		//wersja JSR-75 czyli systemu plikow
		String version = System.getProperty("microedition.io.file.FileConnection.version");
		// The JSR-75 property is absent when FileConnection is unsupported, and the constructor
		// then fails.
		if (version == null)
			throw new Exception("Brak obslugi systemu plikow!");
	}
	
	public String[] przerobEnumerationNaString(Enumeration e)
	{
		Vector lista = new Vector();
		while(e.hasMoreElements())
			lista.addElement(e.nextElement());
		//mamy na liscie to co trzeba, zatem mozemy to przerzucic do tablicy
		String[] wyniki = new String[lista.size()];
		for(int i = 0; i<wyniki.length; i++)
			wyniki[i] = (String) lista.elementAt(i);
		
		return wyniki;
	}
	
	//zwroc biezaca sciezke systemu PLIKOW
	public String pobierzSciezke()
	{
		return PRZED + sciezka;
	}
	
	public void odswiez()
	{
		sciezka = "/";
	}
	
	public void wyswietlRooty()
	{
		// listRoots runs off the UI thread, and the result is pushed into the midlet's file list.
		new Thread(new Runnable()
		{
			public void run() {
				Enumeration zestaw = FileSystemRegistry.listRoots();
				String[] rooty = przerobEnumerationNaString(zestaw);
				midlet.wyswietlElementy(rooty);
			}
		}).start();
		
	}
	
	public void przejdzDo(String nazwa) throws Exception {
		// A file handed to the player is left in the path; the name goes after its directory.
		sciezka = sciezka.substring(0, sciezka.lastIndexOf('/') + 1) + nazwa;
		ustalPlik();
	}

	public void wyjdzDoGory() throws Exception
	{
		if(sciezka.length()>1)
		{
			//cos cos cos, trzeba ucinac ostatni element
			if(jestKatalog())
			{
				//sciezka klasy odnosi sie do katalogu-> ucieciemy ostatni /
				sciezka = sciezka.substring(0, sciezka.length()-1);
				// Example: "/root1/dir" has its last '/' at index 6, so the path becomes
				// "/root1/".
				int indeks = sciezka.lastIndexOf('/');
				sciezka = sciezka.substring(0, indeks+1);  //ucinamy dalsze elementy
			}
			else {
				//sciezka klasy odnosi sie do pliku
				//trzeba ucinac ostatni element
				int indeks = sciezka.lastIndexOf('/');
				sciezka = sciezka.substring(0, indeks + 1);
			}
			
			// Back at "/" only roots are shown, so no file connection is opened.
			if(sciezka.length()>1)
			{
				//nadal da sie przejsc w gore - wybierajac katalog
				ustalPlik();
			}
		}
	}
	
	public boolean jestKatalog() { //aktualny plik/katalog nie istnieje /-> rooty
		if(plik != null)
			return plik.isDirectory();
		else
			return false;
	}
	
	
	public String[] zwrocZawartosc() throws IOException
	{
		//jesli sciezka ma dlugosc 1, to oznacza to, ze tylko po rootach -> zatem zawiera tylko /
		if(sciezka.length() == 1)
		{
			//trzeba przerobic enumeration i dac wynikowi tablice
			return przerobEnumerationNaString(FileSystemRegistry.listRoots());
		}
		else {
			// Reopens the connection each time, so the listing reflects the current path.
			ustalPlik(); //to define current file-> set
			if(plik.isDirectory())
			{
				return przerobEnumerationNaString(plik.list());
			}
			
			// Null means the path is a file, not a directory.
			return null;
		}
	}

	private void ustalPlik() throws IOException {
		if(plik != null)
			plik.close();
		// Opened read-only. The previous connection is closed first so only one is held at a time.
		plik = (FileConnection) Connector.open(pobierzSciezke(), Connector.READ);
		
		if(!plik.exists())
			throw new IOException("Brak pliku!");
		
	}
	private FileConnection plik;
	private program_odtwarzacz_MIDlet midlet;

	private String sciezka = "/";
	private static final String PRZED = "file://";
	
}
