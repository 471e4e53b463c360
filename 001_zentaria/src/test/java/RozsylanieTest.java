import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.PrintStream;
import java.net.Socket;
import java.util.Arrays;

import org.junit.Test;

public class RozsylanieTest {

	@Test(timeout = 20000)
	public void wiadomoscDochodziDoWszystkichGdyKtosSieLaczy() throws Exception {
		new Thread(() -> Serwer.main(new String[0])).start();
		Thread.sleep(500);
		PrintStream[] ada = new PrintStream[1], bob = new PrintStream[1];
		BufferedReader doAdy = CzatTest.zaloguj("ada", ada);
		BufferedReader doBoba = CzatTest.zaloguj("bob", bob);
		// Too long for the socket buffers: the broadcast waits on ada, first on the list, until
		// she reads, and a client connects meanwhile.
		char[] tekst = new char[16 << 20];
		Arrays.fill(tekst, 'x');
		bob[0].println("msg~" + new String(tekst));
		Thread.sleep(1000);
		Socket nowy = new Socket("localhost", 34567);
		Thread.sleep(500);
		while (!doAdy.readLine().startsWith("msg~bob>"));
		String linia;
		while (!(linia = doBoba.readLine()).startsWith("msg~bob>"));
		assertEquals("msg~bob>".length() + tekst.length, linia.length());
		nowy.close();
	}
}
