/*
 * Serves two RSS feeds and a non-XML file over HTTP and drives the reader MIDlet through its
 * screens. The tests check the item limit, where 0 means every item, the details of an item and of
 * the channel, an item without a title, and the error alert for a non-XML answer. The MIDlet and
 * its first form are shared, and each download starts from that form.
 */
package selbevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.nio.charset.Charset;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.Test;

import testy.Telefon;

public class CzytnikTest {

	/**
	 * The prolog declares ISO-8859-2 and the titles hold Polish letters; the language element
	 * comes after the items, outside the channel's data.
	 */
	private static final String RSS = "<?xml version=\"1.0\" encoding=\"ISO-8859-2\"?>\n<rss version=\"2.0\"><channel>"
			+ "<title>Kanał</title><item><title>Zażółć</title><link>http://x/1</link><description>Opis 1</description>"
			+ "<pubDate>Mon, 01 Jan 2024</pubDate></item><item><title>Druga</title></item><item><title>Trzecia</title></item>"
			+ "<language>pl</language></channel></rss>";

	/**
	 * The second item has no title, only a description.
	 */
	private static final String BEZ_TYTULU = "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><item><title>Pierwsza</title></item>"
			+ "<item><description>Bez tytulu</description></item><item><title>Trzecia</title></item></channel></rss>";

	private static Czytnik_RSS_MIDlet m;
	private static Form formadane;
	private static String adres;

	@BeforeClass
	public static void uruchom() throws Exception {
		// Only /rss.xml is sent in ISO-8859-2, so its titles read right only when the parser takes
		// the encoding from the prolog.
		adres = Telefon.serwerHttp(sciezka -> sciezka.equals("/rss.xml") ? RSS.getBytes(Charset.forName("ISO-8859-2"))
				: sciezka.equals("/bez.xml") ? BEZ_TYTULU.getBytes() : "nie xml".getBytes());
		m = (Czytnik_RSS_MIDlet) Telefon.uruchom("selbevik.Czytnik_RSS_MIDlet");
		formadane = (Form) Telefon.ekran(m, "Czytnik RSS");
	}

	/** Types the address and the number of items on the first screen and downloads. */
	private static Displayable pobierz(String sciezka, String ilosc) throws Exception {
		((TextField) formadane.get(0)).setString(adres + sciezka);
		((TextField) formadane.get(1)).setString(ilosc);
		// A previous test may leave the list or an alert current; waiting for formadane makes the
		// later wait for a new screen meaningful.
		Display.getDisplay(m).setCurrent(formadane);
		Telefon.czekaj(() -> Display.getDisplay(m).getCurrent() == formadane);
		m.commandAction(new Command("Pobierz", Command.OK, 0), formadane);
		// The download runs on its own thread, so the test waits until the list or an error alert
		// replaces the form.
		Telefon.czekaj(() -> Display.getDisplay(m).getCurrent() != formadane);
		return Display.getDisplay(m).getCurrent();
	}

	private static String pole(int i) {
		// The details form has one StringItem per field, so i picks a field in the order the
		// MIDlet shows them.
		return ((StringItem) ((Form) Display.getDisplay(m).getCurrent()).get(i)).getText();
	}

	@Test
	public void listaTytulowISzczegolyWiadomosciWKodowaniuZProlog() throws Exception {
		// A limit of 2 lists only the first two of the three items.
		List lista = (List) pobierz("/rss.xml", "2");
		assertEquals(2, lista.size());
		assertEquals("Druga", lista.getString(1));
		lista.setSelectedIndex(0, true);
		m.commandAction(new Command("Pokaz", Command.OK, 0), lista);
		Telefon.ekran(m, "Szczegoly");
		// Fields come in feed order: title, link, description, date; the Polish title shows the
		// decoding worked.
		assertEquals("Zażółć|http://x/1|Opis 1|Mon, 01 Jan 2024", pole(0) + "|" + pole(1) + "|" + pole(2) + "|" + pole(3));
	}

	@Test
	public void zeroToWszystkieAKanalTylkoPrzedPierwszaWiadomoscia() throws Exception {
		// 0 means no limit, so all three items are listed.
		List lista = (List) pobierz("/rss.xml", "0");
		assertEquals(3, lista.size());
		m.commandAction(new Command("Kanal", Command.SCREEN, 1), lista);
		Telefon.ekran(m, "Szczegoly");
		assertEquals("Kanał", pole(0));
		// The fourth field is null: the language after the items is not part of the channel's
		// data.
		assertNull(pole(3));
	}

	@Test
	public void wiadomoscBezTytuluJestNaLiscieZPustymTytulem() throws Exception {
		List lista = (List) pobierz("/bez.xml", "0");
		// The item without a title is listed with an empty string, so the three positions stay in
		// feed order.
		assertEquals("Pierwsza||Trzecia", lista.getString(0) + "|" + lista.getString(1) + "|" + lista.getString(2));
		lista.setSelectedIndex(1, true);
		m.commandAction(new Command("Pokaz", Command.OK, 0), lista);
		Telefon.ekran(m, "Szczegoly");
		// With no title, the description is still the item's third field, index 2.
		assertEquals("Bez tytulu", pole(2));
	}

	@Test
	public void odpowiedzBezXmlPokazujeBladIPustaListe() throws Exception {
		// A non-XML answer ends on an Alert instead of the list.
		Alert blad = (Alert) pobierz("/zly.txt", "0");
		assertEquals("Nie znaleziono pliku RSS", blad.getString());
		// The pause lets the download thread finish, so the alert is current with the list behind
		// it, as aktywujListe sets it.
		Thread.sleep(500);
		// The alert's OK.
		Field ok = Alert.class.getDeclaredField("defaultListener");
		// The default listener is a private static field of the emulator's Alert, so reflection is
		// used to call it.
		ok.setAccessible(true);
		((CommandListener) ok.get(null)).commandAction(Alert.DISMISS_COMMAND, blad);
		// Dismissing leads to the list, empty because lista.deleteAll ran when the download
		// started.
		assertEquals(0, ((List) Telefon.ekran(m, "Wiadomosci")).size());
	}
}
