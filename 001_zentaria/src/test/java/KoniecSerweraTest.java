import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Test;
import org.microemu.MIDletBridge;

import calbelix.klient_czata_MIDlet;

import testy.Telefon;

public class KoniecSerweraTest {

	@Test
	public void klientPokazujeKoniecSerweraIKonczySie() throws Exception {
		ServerSocket serwer = new ServerSocket(34567);
		klient_czata_MIDlet m = (klient_czata_MIDlet) Telefon.uruchom("calbelix.klient_czata_MIDlet");
		Form dane = (Form) Telefon.ekran(m, "Polacz z serwerem");
		((TextField) dane.get(0)).setString("ala");
		m.commandAction(new Command("OK", Command.OK, 0), dane);
		// The server takes the login and then goes away.
		Socket s = serwer.accept();
		assertEquals("hello~ala", new BufferedReader(new InputStreamReader(s.getInputStream())).readLine());
		new PrintStream(s.getOutputStream(), true).println("loginok");
		Telefon.ekran(m, "Czat");
		s.close();
		Telefon.ekran(m, "Serwer zakonczyl dzialanie");
		Telefon.czekaj(() -> MIDletBridge.getCurrentMIDlet() != m);
	}
}
