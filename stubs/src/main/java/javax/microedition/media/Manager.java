/*
 * Stand-in for the phone's media Manager, placed ahead of MicroEmulator's (whose createPlayer gives
 * null for every locator): only the members the media MIDlet calls. Media is read for real, but
 * the speaker, microphone and camera are the plain stand-ins Glosnik, Mikrofon and Kamera.
 */
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.ContentConnection;
import javax.microedition.io.InputConnection;

public final class Manager {

	/**
	 * capture://audio and capture://video, or media read from an http:// or file:// locator.
	 */
	public static Player createPlayer(String locator) throws IOException, MediaException {
		if (locator.equals("capture://audio"))
			return new Mikrofon();
		if (locator.equals("capture://video"))
			return new Kamera();
		if (!locator.startsWith("http://") && !locator.startsWith("file://"))
			throw new MediaException("Nieobslugiwany lokator: " + locator);
		InputConnection pol = (InputConnection) Connector.open(locator, Connector.READ);
		try {
			String typ = pol instanceof ContentConnection ? ((ContentConnection) pol).getType() : null;
			return createPlayer(pol.openInputStream(), typ);
		} finally {
			pol.close();
		}
	}

	/**
	 * The type is kept as given; the sound's own header tells what it is.
	 */
	public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException {
		return new Glosnik(stream, type);
	}
}
