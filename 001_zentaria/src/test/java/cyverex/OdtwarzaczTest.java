/*
 * Starts the MIDlet once per class, then puts its menu back before each test. The tests choose
 * menu entries by index and fire commands by type and priority: a URL that fails and then one that
 * plays, browsing down and up the device folders, a file that fails before one that plays,
 * recording and playing from RMS, and the camera. Each playback test passes once the playing
 * screen appears.
 */
package cyverex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import testy.Telefon;

/**
 * Every menu entry of the media MIDlet, with a device file system in a temporary home folder, a
 * WAV file served on loopback and RMS in memory.
 */
public class OdtwarzaczTest {

	@ClassRule
	public static TemporaryFolder dom = new TemporaryFolder();

	private static program_odtwarzacz_MIDlet m;
	private static List menu;
	private static String adres;

	@BeforeClass
	public static void uruchom() throws Exception {
		// 8000 Hz, 16-bit, mono, signed, little-endian: the 8000 zero bytes are 4000 two-byte
		// frames, half a second of silence.
		AudioFormat format = new AudioFormat(8000, 16, 1, true, false);
		ByteArrayOutputStream wav = new ByteArrayOutputStream();
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[8000]), format, 4000), AudioFileFormat.Type.WAVE, wav);
		// The file list shows "karta/" at its root, so this folder under the temporary home
		// becomes the device's card with a music folder.
		File katalog = new File(dom.getRoot(), ".microemulator/filesystem/karta/muzyka");
		katalog.mkdirs();
		Files.write(new File(katalog, "a.wav").toPath(), wav.toByteArray());
		Files.write(new File(katalog, "b.wav").toPath(), wav.toByteArray());
		// user.home is set before the MIDlet starts, so the emulator's file system is read from
		// the temporary folder.
		System.setProperty("user.home", dom.getRoot().getPath());

		// Any path ending in .wav gets the WAV; every other path gets text that no player can
		// play.
		adres = Telefon.serwerHttp(sciezka -> sciezka.endsWith(".wav") ? wav.toByteArray() : "nie dzwiek".getBytes());

		// The --impl option loads the emulator's file system implementation so that the MIDlet can
		// list and open device files.
		m = (program_odtwarzacz_MIDlet) Telefon.uruchom("--impl", "org.microemu.cldc.file.FileSystem", "cyverex.program_odtwarzacz_MIDlet");
		menu = (List) Telefon.ekran(m, "Wybierz akcje:");
	}

	@Before
	public void doMenu() throws Exception {
		// Earlier tests leave other screens current; the wait is needed because setCurrent may
		// take effect after the call returns.
		Display.getDisplay(m).setCurrent(menu);
		Telefon.czekaj(() -> Display.getDisplay(m).getCurrent() == menu);
	}

	/** Selects the element and fires the command of this type and priority on the screen. */
	private static void wybierz(Displayable ekran, int element, int typ, int priorytet) {
		// A negative element keeps the current selection, for forms and for commands that do not
		// depend on it.
		if (element >= 0)
			((List) ekran).setSelectedIndex(element, true);
		// The label is empty because the tests identify commands to the MIDlet only by type and
		// priority.
		m.commandAction(new Command("", typ, priorytet), ekran);
	}

	private static void czekajNaOdtwarzanie() throws Exception {
		// Telefon.ekran waits for a screen with this title, the one shown while media is playing.
		Telefon.ekran(m, "Teraz odtwarzane...");
	}

	@Test
	public void plikZInternetuIZlyAdres() throws Exception {
		wybierz(menu, 0, Command.OK, 0);
		Form forma = (Form) Telefon.ekran(m, "Podaj adres URL:");
		((TextField) forma.get(0)).setString(adres + "/strona.html");
		wybierz(forma, -1, Command.OK, 0);
		// Half a second after the non-audio URL the form must still be current, so a failed player
		// does not change the screen.
		Thread.sleep(500);
		assertEquals(forma, Display.getDisplay(m).getCurrent());
		((TextField) forma.get(0)).setString(adres + "/utwor.wav");
		wybierz(forma, -1, Command.OK, 0);
		czekajNaOdtwarzanie();
	}

	@Test
	public void plikZUrzadzeniaWKataloguIWGore() throws Exception {
		wybierz(menu, 1, Command.OK, 0);
		List pliki = (List) Telefon.ekran(m, "Wybierz plik:");
		// The root listing is filled after the screen appears, so the test waits for the single
		// "karta/" entry.
		Telefon.czekaj(() -> pliki.size() == 1 && pliki.getString(0).equals("karta/"));
		wybierz(pliki, 0, Command.ITEM, 0);
		// Two selections go into karta and then muzyka, which holds only a.wav and b.wav.
		wybierz(pliki, 0, Command.ITEM, 0);
		assertEquals(2, pliki.size());
		// An ITEM command of priority 1 goes one folder up, which puts muzyka/ first again.
		wybierz(pliki, -1, Command.ITEM, 1);
		assertEquals("muzyka/", pliki.getString(0));
		wybierz(pliki, 0, Command.ITEM, 0);
		wybierz(pliki, 0, Command.ITEM, 0);
		czekajNaOdtwarzanie();
	}

	@Test
	public void plikZUrzadzeniaPoPlikuKtoryNieGra() throws Exception {
		File opis = new File(dom.getRoot(), ".microemulator/filesystem/karta/muzyka/opis.txt");
		Files.write(opis.toPath(), "nie dzwiek".getBytes());
		try {
			wybierz(menu, 1, Command.OK, 0);
			List pliki = (List) Telefon.ekran(m, "Wybierz plik:");
			Telefon.czekaj(() -> pliki.size() == 1 && pliki.getString(0).equals("karta/"));
			wybierz(pliki, 0, Command.ITEM, 0);
			wybierz(pliki, 0, Command.ITEM, 0);
			// The listing order is not fixed, so the test finds opis.txt among the three entries;
			// (k + 1) % 3 is then one of the two WAV files.
			int k = pliki.getString(0).equals("opis.txt") ? 0 : pliki.getString(1).equals("opis.txt") ? 1 : 2;
			wybierz(pliki, k, Command.ITEM, 0);
			wybierz(pliki, (k + 1) % 3, Command.ITEM, 0);
			czekajNaOdtwarzanie();
		} finally {
			opis.delete();
		}
	}

	@Test
	public void nagranieOdtworzoneZapisaneIOdtworzoneZRms() throws Exception {
		// Entry 3 opens the capture list: entry 0 starts recording, 300 ms of sound is taken, and
		// after entries 1 and 2 the recording must play; entry 3 stores it in RMS.
		wybierz(menu, 3, Command.OK, 0);
		List przechwyc = (List) Telefon.ekran(m, "Przechwyc audio");
		wybierz(przechwyc, 0, Command.OK, 0);
		Thread.sleep(300);
		wybierz(przechwyc, 1, Command.OK, 0);
		wybierz(przechwyc, 2, Command.OK, 0);
		czekajNaOdtwarzanie();
		wybierz(przechwyc, 3, Command.OK, 0);

		doMenu();
		wybierz(menu, 2, Command.OK, 0);
		List rms = (List) Telefon.ekran(m, "Wybierz element:");
		// Exactly one record is expected, the one saved above, since no other test here writes to
		// RMS.
		assertEquals(1, rms.size());
		wybierz(rms, 0, Command.OK, 0);
		czekajNaOdtwarzanie();
	}

	@Test
	public void aparatPokazujeWizjerIZdjecie() throws Exception {
		wybierz(menu, 4, Command.OK, 0);
		Form aparat = (Form) Telefon.ekran(m, "Zrob zdjecie");
		// The camera's viewfinder is placed as the form's first item, and here it is an ImageItem.
		assertTrue(aparat.get(0) instanceof ImageItem);
		// OK on the camera form takes a snapshot, which appears as an Alert holding the picture.
		wybierz(aparat, -1, Command.OK, 0);
		Telefon.czekaj(() -> Display.getDisplay(m).getCurrent() instanceof Alert);
		assertTrue(((Alert) Display.getDisplay(m).getCurrent()).getImage() != null);
	}
}
