package valrarex;

import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Method;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.app.Common;

import com.intel.bluetooth.BlueCoveImpl;
import com.intel.bluetooth.EmulatorTestsHelper;

import testy.Telefon;

public class ZamykanieTest {

	@Test
	public void zamknieciePrzezEmulatorZostawiaLauncher() throws Exception {
		EmulatorTestsHelper.useThreadLocalEmulator();
		BlueCoveImpl.setDefaultThreadBluetoothStackID(BlueCoveImpl.getThreadBluetoothStackID());
		Telefon.uruchom("--impl", "bluetooth.BtsppConnector", "valrarex.Bluetooth_Test_MIDlet");
		Telefon.czekaj(() -> Telefon.watekWykonuje("acceptAndOpen"));
		// The window's File > Close MIDlet. Holding the error stream keeps the server's thread,
		// were it to print its closing error, waiting until the launcher has started.
		Method zamknij = Common.class.getDeclaredMethod("startLauncher", MIDletContext.class);
		zamknij.setAccessible(true);
		synchronized (System.err) {
			zamknij.invoke(MIDletBridge.getMicroEmulator(), MIDletBridge.getMIDletContext());
		}
		Telefon.czekaj(() -> !Telefon.watekWykonuje("SerwerBT.run"));
		assertNotNull(MIDletBridge.getMIDletContext(((Common) MIDletBridge.getMicroEmulator()).getLauncher()));
	}
}
