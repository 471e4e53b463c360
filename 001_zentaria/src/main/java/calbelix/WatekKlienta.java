package calbelix;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

/**
 * Receives server lines on its own thread so the MIDlet's UI callbacks are never blocked by socket
 * reads.
 */
public class WatekKlienta extends Thread {
	private final String ZNAK="~";
	private final int PORT=34567;	

	private String host;
	private String login;
	
	private klient_czata_MIDlet klient;

	private SocketConnection pol; 
	private InputStream in; 
	private PrintStream out; 
	
	public WatekKlienta(String _host, String _login, klient_czata_MIDlet _klient) {
		host=_host;
		login=_login;
		klient=_klient;
	}
	
	/**
	 * Each message goes out as one line ending in println's line separator, which the server reads
	 * as one command.
	 */
	public void wyslij(String tekst) {
		out.println(tekst);
	}
		
  	/**
  	 * Reads one byte at a time until a newline (10) or end of stream, one char per byte; at end of
  	 * stream with nothing read, throws, as the server has gone.
  	 */
  	public String odbierz() throws IOException {
		StringBuffer bufor=new StringBuffer();
		int b=0;
		
		while (b!=-1 && b!=10) {
		    b=in.read();		    
		    if (b!=-1)
		    	bufor.append((char)b);
		}
		if (b==-1 && bufor.length()==0)
			throw new IOException("Koniec strumienia");
	    return obetnij(bufor.toString());
	}
	
	   public void run() {
			try {
			    
			    pol=(SocketConnection)Connector.open("socket://"+host+":"+PORT);			    
				out=new PrintStream(pol.openOutputStream());
				in=pol.openInputStream();
				// The first line is the login request, for example "hello~ala".
				wyslij("hello"+ZNAK+login);
				
		    	String komenda="";
				
		    	while (!komenda.equals("koniec") && czyodbierac) {
		    	    komenda=odbierz();
		    	    
		    	    //Wykonywanie nastepnej komendy
		    	    String tablica[]=podziel(komenda,ZNAK);
		    	    
		    	    
		    	    if (tablica[0].equals("zlylogin")) { //Jezeli nie mozna sie zalogowac, konczymy watek
		    	    	klient.zaloguj(false);
		    	    	zatrzymajWatek();
		    	    	return;
		    	    } 		    	    
		    	    
		    	    if (tablica[0].equals("loginok")) { //Zalogowano, wiec wlaczamy forme glowna
		    	    	klient.zaloguj(true);
		    	    }
		    	    		    	    
		    	    if (tablica[0].equals("msg")) {
		    	    	if (tablica[1]!=null)
		    	    		klient.dodajTekst(tablica[1]);
		    	    }
		    	}
			    
			} catch (Exception e) {
				// The flag is already false when the stop was requested locally (destroyApp), so
				// the closed-socket error then just ends the thread; only a server that went away
				// shows the message and ends the app.
				if (czyodbierac) {
					zatrzymajWatek();
					klient.pokazKomunikat("Serwer zakonczyl dzialanie");
					// Waits as long as the alert's 3000 ms timeout so the message is seen before
					// the app ends.
					try { Thread.sleep(3000); } catch (InterruptedException ie) {};
					klient.notifyDestroyed();
				}					
			} 
		}

	   
	public void zatrzymajWatek() {
		//Zamykanie strumieni i polaczenia
		czyodbierac=false;
		try {		    
		    if (in!=null)
		    	in.close();		    		    
		    if (out!=null)
		    	out.close();
		    if (pol!=null)
		    	pol.close();
		} catch (Exception e) {}
	}

	   //Ucinanie zbednych znakow
	   private String obetnij(String s) {
		   String wynik=s;
		   // Cuts at the first newline, then at the first carriage return: "msg~hi\r\n" gives
		   // "msg~hi".
		   int k=wynik.indexOf(10);
		   if (k!=-1)
			   wynik=wynik.substring(0,k);
		   k=wynik.indexOf(13);
		   if (k!=-1)
			   wynik=wynik.substring(0,k);
		   return wynik;
	   }
	
	   //Dzielenie zadanej linii w oparciu o separator
	   private String[] podziel(String s, String sep) {		
	   	   if (s.length()>0) {
	   		   // One field more than separators: "msg~a~b" has 2 and gives {"msg","a","b"}.
	   		   String[] wyniki=new String[ilosc_znakow(s,sep)+1];
	   		   
	   		   int poczatek=0;
	   		   int koniec=s.indexOf(sep,0);
	   		   
	   		   for(int i=0;i<wyniki.length;i++) {
	   			   if (koniec==-1)
	   				   koniec=s.length();
	   			   wyniki[i]=s.substring(poczatek,koniec);
	   			   poczatek=koniec+1;
	   			   koniec=s.indexOf(sep,poczatek);
	   		   }	   		   
	   		   return wyniki;
	   	   } else
	   		   return new String[]{""};
	   } 

	  //Liczenie wystepowania znaku w danym napisie
	  private int ilosc_znakow(String s, String sep) {
		  int ilosc=0;
		  // Counts a match at every index, so "a~b~" gives 2.
		  for(int i=0;i<s.length();i++) 
			if (s.startsWith(sep,i))
				ilosc++;
		  return ilosc;
	  }
	  
	  private boolean czyodbierac=true;
}
