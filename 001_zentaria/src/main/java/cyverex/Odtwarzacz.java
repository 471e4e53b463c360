package cyverex;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.RecordControl;
import javax.microedition.media.control.VideoControl;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Plays media on its own thread, records audio into memory and keeps recordings in RMS, and runs
 * the camera for the MIDlet's menu.
 */
public class Odtwarzacz implements Runnable {

	public Odtwarzacz(program_odtwarzacz_MIDlet midlet) {
		this.midlet = midlet;
	}

	/**
	 * Plays from an http:// or file:// locator, from " rms://ID", or the last recording when the
	 * locator is null.
	 */
	public void przygotuj(String lokator) {
		przerwij();
		this.lokator = lokator;
		new Thread(this).start();
	}

	public void run() {
		try {
			Player p;
			if (lokator == null)
				p = Manager.createPlayer(new ByteArrayInputStream(nagranie.toByteArray()), "audio/x-wav");
			else if (lokator.trim().startsWith("rms://")) {
				// A record holds its content type, then the media.
				RecordStore magazyn = RecordStore.openRecordStore(MAGAZYN, true);
				byte[] dane = magazyn.getRecord(Integer.parseInt(lokator.trim().substring(6)));
				magazyn.closeRecordStore();
				DataInputStream wej = new DataInputStream(new ByteArrayInputStream(dane));
				p = Manager.createPlayer(wej, wej.readUTF());
			} else
				p = Manager.createPlayer(lokator);
			gracz = p;
			p.realize();
			VideoControl wideo = (VideoControl) p.getControl("VideoControl");
			midlet.wlaczWyswietlacz(wideo == null ? null : (Item) wideo.initDisplayMode(VideoControl.USE_GUI_PRIMITIVE, null));
			p.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stops the playback and the camera.
	 */
	public void przerwij() {
		if (gracz != null)
			gracz.close();
		gracz = null;
		if (kamera != null)
			kamera.close();
		kamera = null;
	}

	public void koniec() {
		przerwij();
		przechwyc(false);
	}

	/**
	 * The IDs of the recordings in RMS.
	 */
	public String[] pobierzID() {
		try {
			RecordStore magazyn = RecordStore.openRecordStore(MAGAZYN, true);
			RecordEnumeration rekordy = magazyn.enumerateRecords(null, null, false);
			String[] id = new String[rekordy.numRecords()];
			for (int i = 0; i < id.length; i++)
				id[i] = String.valueOf(rekordy.nextRecordId());
			magazyn.closeRecordStore();
			return id;
		} catch (Exception e) {
			e.printStackTrace();
			return new String[0];
		}
	}

	/**
	 * Ends the recording in progress, if any, then starts a new one when asked.
	 */
	public void przechwyc(boolean start) {
		try {
			if (nagrywanie != null) {
				nagrywanie.commit();
				mikrofon.close();
				nagrywanie = null;
			}
			if (start) {
				mikrofon = Manager.createPlayer("capture://audio");
				mikrofon.realize();
				nagrywanie = (RecordControl) mikrofon.getControl("RecordControl");
				nagranie = new ByteArrayOutputStream();
				nagrywanie.setRecordStream(nagranie);
				nagrywanie.startRecord();
				mikrofon.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void odtworzNagranie() {
		if (nagranie != null)
			przygotuj(null);
	}

	/**
	 * Keeps the last recording in RMS with its content type.
	 */
	public void zapisz(String typ) throws Exception {
		ByteArrayOutputStream rekord = new ByteArrayOutputStream();
		DataOutputStream wyj = new DataOutputStream(rekord);
		wyj.writeUTF(typ);
		wyj.write(nagranie.toByteArray());
		RecordStore magazyn = RecordStore.openRecordStore(MAGAZYN, true);
		magazyn.addRecord(rekord.toByteArray(), 0, rekord.size());
		magazyn.closeRecordStore();
	}

	/**
	 * The camera's viewfinder, or null when there is no camera.
	 */
	public Item pobierajObraz() {
		try {
			przerwij();
			kamera = Manager.createPlayer("capture://video");
			kamera.realize();
			wizjer = (VideoControl) kamera.getControl("VideoControl");
			Item obraz = (Item) wizjer.initDisplayMode(VideoControl.USE_GUI_PRIMITIVE, null);
			kamera.start();
			return obraz;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Takes a picture and shows it.
	 */
	public void pobierzZdjecie() throws Exception {
		byte[] zdjecie = wizjer.getSnapshot(null);
		Display.getDisplay(midlet).setCurrent(new Alert("Zdjecie", null, Image.createImage(zdjecie, 0, zdjecie.length), null));
	}

	private static final String MAGAZYN = "nagrania";

	private program_odtwarzacz_MIDlet midlet;
	private String lokator;
	private Player gracz;
	private Player mikrofon;
	private RecordControl nagrywanie;
	private ByteArrayOutputStream nagranie;
	private Player kamera;
	private VideoControl wizjer;
}
