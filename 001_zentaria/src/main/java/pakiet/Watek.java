package pakiet;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.Socket;

public class Watek extends Thread {
	
	private Socket gniazdo; //gniazdo dla uzytkownika
	private String login; // nazwa uzytkownika
	private MenadzerGniazdek m; //obiekt menadzera
	private BufferedReader in; //wejscie
	private PrintStream out; //wyjscie
	
	/**
	 * Konstruktor, ustawia wartoœci pól.
	 * @param gniazdo Gniazdo dla u¿ytkownika.
	 * @param m Menadżer gniazdek.
	 */
	public Watek(Socket gniazdo, MenadzerGniazdek m) {
		// Errors here are swallowed and leave in or out null; run then fails at once and goes to
		// zatrzymaj.
		try {
			this.gniazdo = gniazdo;
			this.m = m;
			//utworzenie wejœcia i wyjœcia dla gniazda
			in = new BufferedReader(new
					InputStreamReader(this.gniazdo.getInputStream()));
			// Autoflush, so each println reaches the client immediately.
			out = new
				PrintStream(this.gniazdo.getOutputStream(), true);
		} catch(Exception e) {}
	}
	
	 /**
     * Zwraca gniazdo obs³ugiwane przez w¹tek.
     * @return Pole prywatne z gniazdem.
     */
	public Socket getGniazdo()
	{
		return gniazdo;
	}
	
	/**
     * Wysy³a podany komunikat do klienta.
     * @param dane Tekst komunikatu.
     */
	public void wyslij(String dane)
	{
		out.println(dane);
	}
	
	
	/**
	 * Metoda uruchamiana jako w¹tek
	 */
	@Override
	public void run()
	{
		// Protocol, fields split on ZNAK: hello~login registers, msg~text broadcasts,
		// msg~priv~recipient~text goes privately. A closed connection makes readLine return null,
		// so split throws and the loop ends, as does a missing field.
		String wiadomosc = "";
		try {
			//oczekiwanie na wiadomoœæ i jej analiza
			while (true)
			{
				//czytanie wiadomoœci
				wiadomosc = in.readLine();
				//ZNAK - znak delimiter dla wiadomoœci
				String dane[] = wiadomosc.split( ZNAK );
				//jeœli hello
				// Check and set under the manager's lock, so one login is accepted only once.
				if (dane[0].equals("hello")) synchronized (m) {
					//jeœli login siê nie powtarza
					if (m.sprawdzLogin(dane[1])) //sciagniêcie loginu
					{
						//wysy³anie odpowiedzi
						wyslij("loginok");
						//ustawienie lgoinu
						setLogin(dane[1]);
						//wysy³anie informacji o docz³aniu u¿ytkownika
						m.wyslijWiadomosc("msg"+ZNAK+"Przyszedl uzytkownik "+
								//login u¿ytkownika
					            	dane[1]);
					}
					else
					//wysyłka oznaczajaca, ze login siê powtarza
					wyslij("zlylogin");
					}
				//jeœli przysz³a wiadomoœæ do wys³ania
				if (dane[0].equals("msg"))
				{
				     	//jeœli dane maj¹ 4 elementy (msg~priv~odbiorca~wiadomoœæ) oraz jest priv
					     if ((dane.length == 4) && (dane[1].equals("priv")))
					     //wysy³anie prywatnej wiadomoœci do podanego u¿ytkownika (dane2)
					     m.wyslijWiadomosc(dane[2], "msg"+ZNAK+getLogin()+"-PRIV->"+dane[3]);
					     else
							m.wyslijWiadomosc("msg"+ZNAK+getLogin()+">"+dane[1]);
				}
			    }
		    }
		catch( Exception err )
		    {} //koniec polaczenia
		finally {
		//zatrzymanie w¹tku
		zatrzymaj();
		}
		}
	
	/**
     * Zatrzymuje w¹tek, zamyka gniazda, strumienie i komunikuje 
     * fakt zakoñczenia po³¹czenia pozosta³ym u¿ytkownikom.
     */
	
	public void zatrzymaj() {
		// Removes itself first so the leave notice is not sent to this socket. Login may still be
		// null here. Any close failure skips the remaining closes.
		try{
			//usuniêcie w¹tku
			m.usunWatek(this);
			//wysy³anie info. o wyjœciu u¿ytkownika
			m.wyslijWiadomosc("msg"+ZNAK+"Uzytkownik "+getLogin()+
	            " opuscil czat");
			//zamykanie strumieni
			gniazdo.shutdownInput();
			in.close();
			gniazdo.shutdownOutput();
			out.close();
			gniazdo.close();
			}
			catch( Exception e ) {} //bez obs³ugi b³êdów
	}
	
	/**
     * Wpisuje login przydzielony u¿ytkownikowi.
     * @param login Login u¿ytkownika.
     */
	public void setLogin(String login)
	{
		this.login = login;
	}
	
	
	/**
     * Zwraca login u¿ytkownika obs³ugiwanego przez w¹tek.
     * @return Nazwa u¿ytkownika obs³ugiwanego przez w¹tek.
     */
	public String getLogin()
	{
		// Null until a hello with a free login has been accepted.
		return login;
	}
	
	//znak wykorzystywany jako delimoter
	private final String ZNAK = "~";



}
