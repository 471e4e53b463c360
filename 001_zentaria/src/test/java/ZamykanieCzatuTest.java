import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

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
import org.microemu.app.Common;

import calbelix.klient_czata_MIDlet;

import testy.Telefon;

public class ZamykanieCzatuTest {

	/** The plain server's end of the connection, kept so that it closes only when a test asks. */
	private static Socket polaczenie;

	/** Logs in as ala against a plain server that answers loginok and stays connected. */
	private static klient_czata_MIDlet zaloguj() throws Exception {
		try (ServerSocket serwer = new ServerSocket(34567)) {
			klient_czata_MIDlet m = (klient_czata_MIDlet) Telefon.uruchom("calbelix.klient_czata_MIDlet");
			Form dane = (Form) Telefon.ekran(m, "Polacz z serwerem");
			((TextField) dane.get(0)).setString("ala");
			m.commandAction(new Command("OK", Command.OK, 0), dane);
			polaczenie = serwer.accept();
			assertEquals("hello~ala", new BufferedReader(new InputStreamReader(polaczenie.getInputStream())).readLine());
			new PrintStream(polaczenie.getOutputStream(), true).println("loginok");
			Telefon.ekran(m, "Czat");
			return m;
		}
	}

	private static void czekajNaKoniecWatku() throws Exception {
		Telefon.czekaj(() -> !Telefon.watekWykonuje("WatekKlienta.run"));
	}

	@Test
	public void klientPokazujeKoniecSerweraIKonczySie() throws Exception {
		klient_czata_MIDlet m = zaloguj();
		polaczenie.close();
		Telefon.ekran(m, "Serwer zakonczyl dzialanie");
		Telefon.czekaj(() -> MIDletBridge.getCurrentMIDlet() != m);
	}

	@Test
	public void zamknieciePrzezEmulatorNieZglaszaKoncaPonownie() throws Exception {
		klient_czata_MIDlet m = zaloguj();
		Object launcher = ((Common) MIDletBridge.getMicroEmulator()).getLauncher();
		// The host destroys the MIDlet as the emulator does; the client thread then just ends.
		// A late notifyDestroyed would reach the host again, and it would start a new launcher.
		MIDletBridge.getMIDletAccess(m).destroyApp(true);
		czekajNaKoniecWatku();
		assertSame(launcher, ((Common) MIDletBridge.getMicroEmulator()).getLauncher());
	}

	@Test
	public void koniecKonczyMIDlet() throws Exception {
		klient_czata_MIDlet m = zaloguj();
		m.commandAction(new Command("Koniec", Command.EXIT, 0), Telefon.ekran(m, "Czat"));
		czekajNaKoniecWatku();
		Telefon.czekaj(() -> MIDletBridge.getCurrentMIDlet() != m);
	}
}
