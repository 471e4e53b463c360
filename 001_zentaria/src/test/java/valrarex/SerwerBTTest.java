/*
 * Runs the Bluetooth test MIDlet on BlueCove's emulated radio in this process and checks what a
 * client on a second emulated device gets back. The client finds the MIDlet's service by its UUID.
 * It then opens one connection per message through wyslij and compares the three answers, in
 * order, with the expected list.
 */
package valrarex;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.bluetooth.LocalDevice;
import javax.bluetooth.ServiceRecord;
import javax.bluetooth.UUID;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

import org.junit.Test;

import com.intel.bluetooth.BlueCoveImpl;
import com.intel.bluetooth.EmulatorTestsHelper;

import testy.Telefon;

public class SerwerBTTest {

	/** Sends one message of the given length prefix, written in these parts, and reads the answer. */
	private static String wyslij(String url, int dlugosc, String... czesci) throws Exception {
		StreamConnection pol = (StreamConnection) Connector.open(url);
		OutputStream out = pol.openOutputStream();
		// Only the low byte of dlugosc goes out, so this prefix covers lengths 0 to 255.
		out.write(dlugosc);
		for (String czesc : czesci) {
			out.write(czesc.getBytes("ISO-8859-1"));
			out.flush();
			// The pause makes the parts tend to arrive apart, so "Hello" and " 2!x" test a message
			// that the server must gather over several reads.
			Thread.sleep(300);
		}
		InputStream in = pol.openInputStream();
		ByteArrayOutputStream odpowiedz = new ByteArrayOutputStream();
		// Reads until -1, which comes once the server closes its side after answering.
		for (int b; (b = in.read()) != -1;)
			odpowiedz.write(b);
		in.close();
		out.close();
		pol.close();
		return odpowiedz.toString("ISO-8859-1");
	}

	@Test
	public void klienciNaEmulowanymRadiuDostajaRot13() throws Exception {
		// The radio runs in this process; the MIDlet's threads share this thread's device, the
		// client has its own.
		EmulatorTestsHelper.useThreadLocalEmulator();
		// Threads started later take this thread's emulator stack, which is how the MIDlet's
		// threads share it.
		BlueCoveImpl.setDefaultThreadBluetoothStackID(BlueCoveImpl.getThreadBluetoothStackID());
		Telefon.uruchom("--impl", "bluetooth.BtsppConnector", "valrarex.Bluetooth_Test_MIDlet");
		List<Object> odpowiedzi = new Vector<>();
		Thread klient = EmulatorTestsHelper.runNewEmulatorStack(() -> {
			try {
				String url = null;
				// selectService gives null while the service is not yet found, so it is retried up
				// to 20 times.
				for (int i = 0; i < 20 && url == null; i++)
					url = LocalDevice.getLocalDevice().getDiscoveryAgent().selectService(
							new UUID("ABCDEF12345678998877665544332211", false), ServiceRecord.NOAUTHENTICATE_NOENCRYPT, false);
				odpowiedzi.add(wyslij(url, 5, "Hello"));
				odpowiedzi.add(wyslij(url, 0));
				odpowiedzi.add(wyslij(url, 9, "Hello", " 2!x"));
			} catch (Exception e) {
				// The exception goes into the list so that the assertion shows it.
				odpowiedzi.add(e);
			}
		});
		klient.join(60000);
		assertEquals(Arrays.asList("Uryyb", "", "Uryyb   k"), odpowiedzi);
	}
}
