/*
 * Runs the chat server in this JVM and logs in two plain socket users, then drives the chat MIDlet
 * through the emulated phone. A login already in use gets an alert, a free login opens the chat,
 * and the client's own line comes back to it. A private message from ala reaches the MIDlet, and
 * ewa's stream, read up to ala's next public line, must hold no private line. zaloguj is also used
 * by RozsylanieTest.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.Socket;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

import calbelix.klient_czata_MIDlet;

import testy.Telefon;

public class CzatTest {

	/** A plain socket client of the same server, logged in as this user. */
	static BufferedReader zaloguj(String login, PrintStream[] wyjscie) throws Exception {
		// Connects to the port the test expects the server to listen on, so that port must be free
		// when the test runs.
		Socket s = new Socket("localhost", 34567);
		// The writer goes back through the one-element array because the method already returns
		// the reader; autoflush sends each println at once.
		wyjscie[0] = new PrintStream(s.getOutputStream(), true);
		BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
		// The login line is "hello~" and the login, and the server's first answer must be exactly
		// "loginok" or the test fails here.
		wyjscie[0].println("hello~" + login);
		assertEquals("loginok", in.readLine());
		return in;
	}

	/**
	 * Whether one of the chat lines holds the text; other notices, such as the leaving of the
	 * refused connection once it is collected, may come after it.
	 */
	private static boolean pokazuje(Form czat, String tekst) {
		// Item 0 of the chat form is the input field, so lines are read from items 1 to 5; each of
		// those must exist and be a StringItem, or the call throws.
		for (int i = 1; i <= 5; i++)
			if (tekst.equals(((StringItem) czat.get(i)).getText()))
				return true;
		return false;
	}

	@Test
	public void logowanieRozmowaIWiadomoscPrywatna() throws Exception {
		// The 500 ms pause gives the server time to open its socket before the first connect.
		new Thread(() -> Serwer.main(new String[0])).start();
		Thread.sleep(500);
		PrintStream[] ala = new PrintStream[1], ewa = new PrintStream[1];
		// ala is logged in first so that the MIDlet's attempt with the same login is refused.
		zaloguj("ala", ala);
		BufferedReader odEwy = zaloguj("ewa", ewa);

		klient_czata_MIDlet m = (klient_czata_MIDlet) Telefon.uruchom("calbelix.klient_czata_MIDlet");
		Command OK = new Command("OK", Command.OK, 0);
		Form dane = (Form) Telefon.ekran(m, "Polacz z serwerem");
		((TextField) dane.get(0)).setString("ala");
		m.commandAction(OK, dane);
		// The refusal comes from the client's thread, so the test polls until an Alert is current.
		Telefon.czekaj(() -> Display.getDisplay(m).getCurrent() instanceof Alert);
		assertEquals("Uzytkownik o podanym loginie istnieje!", Display.getDisplay(m).getCurrent().getTitle());

		((TextField) dane.get(0)).setString("ola");
		m.commandAction(OK, dane);
		Form czat = (Form) Telefon.ekran(m, "Czat");
		((TextField) czat.get(0)).setString("czesc");
		m.commandAction(OK, czat);
		// Chat lines keep their CRLF ending, so the expected text includes it.
		Telefon.czekaj(() -> pokazuje(czat, "ola>czesc\r\n"));

		// "msg~priv~ola~sekret" addresses ola only; the MIDlet shows it with the sender and a PRIV
		// marker.
		ala[0].println("msg~priv~ola~sekret");
		Telefon.czekaj(() -> pokazuje(czat, "ala-PRIV->sekret\r\n"));
		ala[0].println("msg~koniec");
		String linia;
		// ala's public line went out after the private one, so reading ewa's stream up to it
		// covers that message; any earlier line containing PRIV fails the test.
		while (!(linia = odEwy.readLine()).equals("msg~ala>koniec"))
			assertFalse(linia, linia.contains("PRIV"));
	}
}
