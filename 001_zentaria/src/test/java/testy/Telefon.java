package testy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import com.sun.net.httpserver.HttpServer;

/**
 * Runs a MIDlet in-process in Headless MicroEmulator and waits for what it shows.
 */
public class Telefon {

	/** Starts the MIDlet named last in the arguments and returns it once it runs. */
	public static MIDlet uruchom(String... argumenty) throws Exception {
		List<String> a = new ArrayList<>(Arrays.asList("--appclassloader", "system"));
		a.addAll(Arrays.asList(argumenty));
		Headless.main(a.toArray(new String[0]));
		String klasa = argumenty[argumenty.length - 1];
		czekaj(() -> MIDletBridge.getCurrentMIDlet() != null
				&& MIDletBridge.getCurrentMIDlet().getClass().getName().equals(klasa));
		return MIDletBridge.getCurrentMIDlet();
	}

	/** Waits until the MIDlet shows a screen with this title and returns it. */
	public static Displayable ekran(MIDlet m, String tytul) throws Exception {
		czekaj(() -> {
			Displayable d = Display.getDisplay(m).getCurrent();
			return d != null && tytul.equals(d.getTitle());
		});
		return Display.getDisplay(m).getCurrent();
	}

	/** Whether some thread is running the method, named as "Class.method". */
	public static boolean watekWykonuje(String metoda) {
		return Thread.getAllStackTraces().values().stream().anyMatch(s -> Arrays.toString(s).contains(metoda));
	}

	/** Waits up to ten seconds for the condition. */
	public static void czekaj(BooleanSupplier warunek) throws Exception {
		for (int i = 0; i < 200 && !warunek.getAsBoolean(); i++)
			Thread.sleep(50);
		if (!warunek.getAsBoolean())
			throw new AssertionError("nie doczekano sie");
	}

	/** Serves on loopback what the function gives for each path; returns the server's address. */
	public static String serwerHttp(Function<String, byte[]> tresc) throws Exception {
		HttpServer serwer = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		serwer.createContext("/", wymiana -> {
			byte[] odpowiedz = tresc.apply(wymiana.getRequestURI().getPath());
			wymiana.sendResponseHeaders(200, odpowiedz.length);
			wymiana.getResponseBody().write(odpowiedz);
			wymiana.close();
		});
		serwer.start();
		return "http://localhost:" + serwer.getAddress().getPort();
	}
}
