/*
 * Stand-in for the phone's Bluetooth connections: MicroEmulator has no btspp:// scheme, so this
 * extension, loaded with --impl bluetooth.BtsppConnector, registers it and hands every open to
 * BlueCove, which runs on its emulated radio (-Dbluecove.stack=emulator).
 */
package bluetooth;

import java.io.IOException;
import java.util.Map;

import javax.microedition.io.Connection;

import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.ImplementationInitialization;
import org.microemu.microedition.io.ConnectorAdapter;

import com.intel.bluetooth.MicroeditionConnector;

public class BtsppConnector extends ConnectorAdapter implements ImplementationInitialization {

	public void registerImplementation(Map parameters) {
		ImplFactory.registerGCF("btspp", this);
	}

	public Connection open(String name, int mode, boolean timeouts) throws IOException {
		return MicroeditionConnector.open(name, mode, timeouts);
	}

	public void notifyMIDletStart() {
	}

	public void notifyMIDletDestroyed() {
	}
}
