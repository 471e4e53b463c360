/*
 * Types scripted answers into EdytorPlansz.main through a replaced System.in and checks the level
 * file it writes. A full run must store every value as a two-byte short and ask again after a line
 * that is not a number. A value the editor refuses, or input that ends early, must leave no file
 * behind.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EdytorPlanszTest {

	@Rule
	public TemporaryFolder katalog = new TemporaryFolder();

	/** Runs the editor with the file name and these answers typed on standard input. */
	private File edytuj(String... odpowiedzi) throws Exception {
		File plik = new File(katalog.getRoot(), "plansza.dat");
		InputStream in = System.in;
		// The editor first reads the output file name, then one answer per line; the final newline
		// ends the last answer.
		System.setIn(new ByteArrayInputStream((plik + "\n" + String.join("\n", odpowiedzi) + "\n").getBytes()));
		try {
			EdytorPlansz.main(new String[0]);
		} finally {
			// System.in is restored even when main throws, so later tests do not read this script.
			System.setIn(in);
		}
		return plik;
	}

	@Test
	public void zapisujeKrotkieWKolejnosciPytanIPonawiaZlaLinie() throws Exception {
		// "x" is refused and asked again; the 21 expected shorts against 16 accepted answers show
		// values the editor writes without asking.
		File plik = edytuj("1", "2", "3", "4", "176", "208", "2", "1", "1", "1", "x", "5", "6", "1", "30", "20", "3");
		DataInputStream dane = new DataInputStream(new FileInputStream(plik));
		// Every value is two bytes, so the file length halved is the number of shorts.
		short[] odczyt = new short[(int) plik.length() / 2];
		for (int i = 0; i < odczyt.length; i++)
			odczyt[i] = dane.readShort();
		dane.close();
		assertArrayEquals(new short[] { 1, 2, 3, 4, 176, 208, 2, 1, 1, 1, 1, 1, 5, 6, 1, 30, 20, 3, 0, 3, 1 }, odczyt);
	}

	@Test
	public void bladUsuwaNiedokonczonyPlik() throws Exception {
		// The fifth answer is 0 where the first test gives 176; the editor stops and deletes the
		// partial file.
		assertFalse(edytuj("1", "2", "3", "4", "0", "208", "2", "1").exists());
	}

	/**
	 * The timeout fails the test if the editor keeps waiting after the input ends.
	 */
	@Test(timeout = 10000)
	public void koniecWejsciaUsuwaNiedokonczonyPlik() throws Exception {
		assertFalse(edytuj("1", "2").exists());
	}
}
