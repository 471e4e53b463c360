package selbevik;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * Asks for a feed's address and the number of items, downloads it on WatekPobierania's thread and
 * lists the items by title; the parser calls back pobierzIlosc, pokazBlad, dodajElement and
 * aktywujListe.
 */
public class Czytnik_RSS_MIDlet extends MIDlet implements CommandListener {

	private Display ekran;
	private Form formadane;
	private Form formaszczegoly;
	private List lista;
	private TextField pole_url;
	private TextField pole_ilosc;
	private Parser parser;
	/**
	 * The error of the current download, shown before the list.
	 */
	private Alert blad;

	public Czytnik_RSS_MIDlet() {
		ekran = Display.getDisplay(this);

		formadane = new Form("Czytnik RSS");
		pole_url = new TextField("Adres kanalu:", "http://", 150, TextField.URL);
		// 0 means every item.
		pole_ilosc = new TextField("Ilosc wiadomosci:", "10", 4, TextField.NUMERIC);
		formadane.append(pole_url);
		formadane.append(pole_ilosc);
		formadane.addCommand(new Command("Pobierz", Command.OK, 0));
		formadane.addCommand(new Command("Koniec", Command.EXIT, 0));
		formadane.setCommandListener(this);

		lista = new List("Wiadomosci", List.IMPLICIT);
		Command pokaz = new Command("Pokaz", Command.OK, 0);
		lista.addCommand(pokaz);
		lista.setSelectCommand(pokaz);
		lista.addCommand(new Command("Kanal", Command.SCREEN, 1));
		lista.addCommand(new Command("Wstecz", Command.BACK, 0));
		lista.setCommandListener(this);

		formaszczegoly = new Form("Szczegoly");
		formaszczegoly.addCommand(new Command("Wstecz", Command.BACK, 0));
		formaszczegoly.setCommandListener(this);

		ekran.setCurrent(formadane);
	}

	public void startApp() {
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
	}

	public void commandAction(Command command, Displayable displayable) {
		if (displayable == formadane) {
			if (command.getCommandType() == Command.OK) {
				// A new download replaces the previous list.
				lista.deleteAll();
				blad = null;
				parser = new Parser(this);
				new WatekPobierania(pole_url.getString(), this, parser).start();
			}
			if (command.getCommandType() == Command.EXIT)
				notifyDestroyed();
		}
		if (displayable == lista) {
			if (command.getCommandType() == Command.OK && lista.getSelectedIndex() > -1)
				pokazDane(parser.pobierzElement(lista.getSelectedIndex()));
			if (command.getCommandType() == Command.SCREEN && parser.pobierzDaneKanalu() != null)
				pokazDane(parser.pobierzDaneKanalu());
			if (command.getCommandType() == Command.BACK)
				ekran.setCurrent(formadane);
		}
		if (displayable == formaszczegoly)
			ekran.setCurrent(lista);
	}

	/**
	 * Shows every field by its Polish name with its value.
	 */
	private void pokazDane(Dane dane) {
		formaszczegoly.deleteAll();
		for (int i = 0; i < dane.ilosc(); i++)
			formaszczegoly.append(new StringItem(dane.pobierzNazwe(i), dane.pobierzElement(i)));
		ekran.setCurrent(formaszczegoly);
	}

	public int pobierzIlosc() {
		if (pole_ilosc.getString().equals(""))
			return 0;
		return Integer.parseInt(pole_ilosc.getString());
	}

	public void pokazBlad(String tresc) {
		blad = new Alert("Blad", tresc, null, AlertType.ERROR);
		ekran.setCurrent(blad, formadane);
	}

	public void dodajElement(Dane dane) {
		// An item may have no title; it is listed with an empty one.
		String tytul = dane.pobierzElement("title");
		lista.append(tytul != null ? tytul : "", null);
	}

	/**
	 * An error of this download stays on screen before the list.
	 */
	public void aktywujListe() {
		if (blad != null)
			ekran.setCurrent(blad, lista);
		else
			ekran.setCurrent(lista);
	}
}
