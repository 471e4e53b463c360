import pakiet.MenadzerGniazdek;

public class Serwer {

	public static void main(String[] args) {
		MenadzerGniazdek g = new MenadzerGniazdek();
		try {
			// Any exception, including failure to bind the port, ends the program with its trace.
			g.uruchomSerwer();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

}
