package valrarex;

import java.io.InputStream;
import java.io.OutputStream;

import javax.bluetooth.DataElement;
import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.LocalDevice;
import javax.bluetooth.ServiceRecord;
import javax.bluetooth.UUID;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.io.StreamConnectionNotifier;

/**
 * Serves one Bluetooth SPP client at a time: it reads one length-prefixed message, applies rot13
 * and writes the result back on the same connection.
 */
public class SerwerBT implements Runnable {

	
	//obiekt -> nasluchuje modemu bluetooth 
	public SerwerBT(Bluetooth_Test_MIDlet midlet)
	{
		this.midlet = midlet;
		
		// The accept loop blocks, so it runs on its own thread and the constructor returns at
		// once.
		Thread watek = new Thread(this);//uruchamiam serwer w 2-gim watku
		watek.start();
	}
	
	//petla, klient-> obsluga + testy
	public void run() {
		//klient czeka na zgloszenie, po czym, kiedy sie zgloszenie, klient
		//obsluguje zgloszenie rot13
		
		try {
			//pobieranie lokalnego urzadzenia
			urzadzenie = LocalDevice.getLocalDevice();
			//ustawienie go
			urzadzenie.setDiscoverable(DiscoveryAgent.GIAC);
		
			//url aka connectionString
			String url = "btspp://localhost:" + UUID_SERWERA + ";name=" + NAZWA + ";authorize=false";
			
			powiadamiacz = (StreamConnectionNotifier)Connector.open(url);
			
			usluga = urzadzenie.getRecord(powiadamiacz);
			
			// Sets attribute ATRYBUT_WERSJI to 1, stored as a one-byte int, in the service record
			// that belongs to this notifier.
			DataElement parametr = new DataElement(DataElement.INT_1,1);
			usluga.setAttributeValue(ATRYBUT_WERSJI, parametr);
			
			
		}
		catch(Exception e) {
			e.printStackTrace();
			koniec();
			midlet.notifyDestroyed();
		}
		
		
		// The only exit is koniec() clearing madzialac.
		while(madzialac)
		{
			//glowna petla
			try {
				// Blocks until a client connects.
				pol = powiadamiacz.acceptAndOpen();
				String dane = odbierz();
				//tu zrob rot13....
				String rezultat = rot13(dane);
				
				//wyslij odpowiedz
				wyslij(rezultat);
				
				pol.close();
				// Cleared so that koniec() does not close an already closed connection again.
				pol = null;

			}
			catch(Exception e) {
				// A stop asked for through koniec() closes the notifier; the loop then just ends.
				if(!madzialac)
					break;
				e.printStackTrace();
				koniec();
				midlet.notifyDestroyed();
			}
		}

	}
	
	public String odbierz() throws Exception
	{
		//pobierz dane
		InputStream wej = pol.openInputStream();
		
		// The first byte is the payload length, 0..255. An immediate end of stream is treated as
		// an empty message.
		int dlugosc = wej.read();
		if(dlugosc < 0)
			dlugosc = 0;
		
		byte[] bufor = new byte[dlugosc];
		
		int liczba;
		int licznik = 0;
		// read() may return fewer bytes than asked for, so it is repeated. If the stream ends
		// early, only the bytes received are kept.
		while(licznik<dlugosc)
		{
			liczba = wej.read(bufor, licznik, dlugosc-licznik);
			if(liczba < 0)
				break;
			licznik+=liczba;
		}
		
		wej.close();
		
		// ISO-8859-1 maps each byte to one char, and wyslij encodes back the same way.
		return new String(bufor, 0, licznik, "ISO-8859-1");
	}
	
	//wysylka do nie-serwera danych
	public void wyslij(String dane) throws Exception
	{
		OutputStream out = pol.openOutputStream();
		out.write(dane.getBytes("ISO-8859-1"));
		out.flush();
		out.close();
	}
	
	/**
	 * Stops the loop, also when the notifier could not be opened; closes only what was opened.
	 * Close errors are ignored.
	 */
	public void koniec()
	{
		madzialac = false;
		if(powiadamiacz != null)
			try {
				if(pol!=null)   pol.close();
				powiadamiacz.close();
			}
			catch(Exception e) { }
	}

	
	//podewody
	
	public String rot13(String dane)
	{
		String wynik = dane;
		for(int i = 0; i<dane.length(); i++)
		{
			// Replaces one char per pass, so the output has the same length as the input.
			wynik = wynik.substring(0,i) + zamien13(wynik.charAt(i)) + wynik.substring(i+1,wynik.length());
					
		}
		return wynik;
	}
	private char zamien13(char ch) {
		
		// The byte cast keeps only the low 8 bits, so any char outside a-z and A-Z, digits
		// included, becomes a space. Example: 'n' (110) + 13 = 123 > 'z' (122), so 123 - 26 = 97,
		// which is 'a'.
		int kod = (byte) ch;
		if((kod>='a')&&(kod<='z'))
		{
			kod +=13;
			if(kod > 'z') kod -=26;
		}
		else
			if((kod >= 'A')&&(kod <= 'Z'))
			{
				kod += 13;
				if(kod > 'Z') kod-=26;
			}
			else
				kod = ' '; //spacja
		return (char) kod;
	}

	
	private StreamConnection pol = null;	
	private Bluetooth_Test_MIDlet midlet;
	
	private LocalDevice urzadzenie;
	private ServiceRecord usluga;
	private StreamConnectionNotifier powiadamiacz;
	private boolean madzialac = true;
	
	//uuid
	private final static int ATRYBUT_WERSJI = 0x3232;
	private final static UUID UUID_SERWERA = new UUID("ABCDEF12345678998877665544332211", false);
	private final static String NAZWA = "SERWER_KRYPT";
	

}
