package valrarex;

import org.junit.Test;
import org.microemu.app.Headless;

import testy.Telefon;

public class BezRadiaTest {

	@Test(timeout = 20000)
	public void nieudanyStartKonczyWatekSerwera() throws Exception {
		// No radio is set up in this process, so the server's start fails.
		Headless.main(new String[] { "--appclassloader", "system", "--impl", "bluetooth.BtsppConnector", "valrarex.Bluetooth_Test_MIDlet" });
		Telefon.czekaj(() -> !Telefon.watekWykonuje("SerwerBT.run"));
	}
}
