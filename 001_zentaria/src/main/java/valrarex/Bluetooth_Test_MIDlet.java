package valrarex;

import javax.microedition.midlet.MIDlet;

/**
 * Starts the rot13 Bluetooth server, which runs on its own thread until the MIDlet is destroyed.
 */
public class Bluetooth_Test_MIDlet extends MIDlet {

	private SerwerBT serwer;

	public void startApp() {
		if (serwer == null)
			serwer = new SerwerBT(this);
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
		serwer.koniec();
	}
}
