package pakiet;

import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

public class MenadzerGniazdek {
	private Vector<Watek> gniazda; //vector gniazd
	private ServerSocket server; //serwer
	
	/**
	 * Uruchamia serwer internetowy 
	 * @throws Exception
	 */
	public void uruchomSerwer() throws Exception
	{
		// Fixed port; the accept loop below ends only by exception, since czywykonywac is assigned
		// only at its declaration.
		server = new ServerSocket(34567);
		// Created here, so the other methods need uruchomSerwer to have run first.
		gniazda = new Vector<Watek>();
		//po³¹czenie
		while (czywykonywac)
		{
			//oczekiwanie na po³¹czenie
			Socket clientSocket = server.accept();
			//nawi¹zanie po³¹czenia
			Watek w = new Watek(clientSocket,this);
			//utworzenie w¹tka i jego uruchomienie
			// Under the manager's lock, as a broadcast may be going through the list.
			synchronized (this) { gniazda.add(w); }
			w.start();
		}
	}



/**
 * Wysy³a do u¿ytkownika podanego jako parametr komunikat tylko dla niego.
 * @param uzytkownik Nazwa u¿ytkownika będącego odbiorcą wiadomości.
 * @param wiadomosc Komunikat wysyłany do podanego użytkownika.
 */
public synchronized void wyslijWiadomosc(String uzytkownik, String wiadomosc)
{
	// The catch is outside the loop: one failed send skips every later match. Threads without a
	// login are never addressed.
	try
	{
		//szukanie po wszystkich podanych u¿ytkownikach
		for (Watek w : gniazda)
			//wysy³any u¿ytkownika jeœli spe³nia wymagania
			if ((w.getLogin() != null) && w.getLogin().equals(uzytkownik))
				//wysy³anie komunikatu
				new PrintStream(w.getGniazdo().getOutputStream(), true).
		            println(wiadomosc);
	}
	catch( Exception err )
		{} //b³¹d ignorowany
}


/**
 * Wysy³a do ka¿dego u¿ytkownika komunikat.
 * @param wiadomosc Komunikat wysy³any do ka¿dego u¿ytkownika.
 */
public synchronized void wyslijWiadomosc(String wiadomosc)
{
	// Reaches every connection, logged in or not, including the sender; a failed send stops the
	// rest.
	try
	{
		//szukanie po wszystkich po³¹czeniach
		for (Watek w : gniazda)
		{
			//wysy³anie komunikatu u¿ytkownikowi
			Socket s = w.getGniazdo();
	        PrintStream ps = new
	            PrintStream(s.getOutputStream(), true);
	        ps.println(wiadomosc);
		}
	}
	catch( Exception err )
		{} //b³¹d ignorowany
}

/**
 * Usuwa w¹tek obs³uguj¹cy u¿ytkownika i jego gniazdo.
 * @param w wskazany u¿ytkownik.
 */
public synchronized void usunWatek(Watek w)
{
	gniazda.remove(w);
}

/**
 * Sprawdza czy login znajduje siê ju¿ na liœcie.
 * @param login Szukany login.
 * @return Zwraca true je¿li login nie istnieje, w przeciwnym razie false.
 */
public synchronized boolean sprawdzLogin(String login)
{
	for (Watek w : gniazda)
		if ((w.getLogin() != null) && w.getLogin().equals(login))
			return false;
	return true;
}

//zmienna która przechowuje warunek pêtli
private boolean czywykonywac = true;
}
