/*
 * Builds every screen of a media-player MIDlet in the constructor and routes all commands through
 * one commandAction, which first matches the screen and then the command type. The main menu opens
 * forms for a URL, a device file browser, stored records, audio capture and the camera. Each of
 * those actions is handed to the Odtwarzacz instance, while MenadzerPlikow holds the browsing path
 * and fills listafile back through wyswietlElementy. Every back command has type EXIT, so an EXIT
 * on any screen other than the menu returns to the menu.
 */
package cyverex;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class program_odtwarzacz_MIDlet extends MIDlet implements
		CommandListener {
	public program_odtwarzacz_MIDlet() throws Exception {
		// menu glowne
		menu = new List("Wybierz akcje:", List.IMPLICIT, OPCJE, null);
		Command wybierz = new Command("Wybierz", Command.OK, 0);
		Command koniec = new Command("Koniec", Command.EXIT, 0);

		// Back command shared by every sub-screen; it has the same type as koniec, so handlers
		// tell them apart only by the screen the command came from.
		Command powrot = new Command("Powrot", Command.EXIT, 0);
		menu.addCommand(koniec);
		menu.addCommand(wybierz);
		menu.setSelectCommand(wybierz);
		menu.setCommandListener(this);

		// menu z adresem URL
		formahttp = new Form("Podaj adres URL:");
		pole_url = new TextField("", "http://", 150, TextField.ANY);
		formahttp.append(pole_url);

		Command ok = new Command("OK", Command.OK, 0);
		formahttp.addCommand(ok);
		formahttp.addCommand(powrot);
		formahttp.setCommandListener(this);

		// menu odtwarzania pliku
		listafile = new List("Wybierz plik:", List.IMPLICIT);
		// Both browser commands have type ITEM, so commandAction tells them apart by priority: 0
		// enters the selected entry, 1 goes up a level.
		Command wejdz = new Command("Wejdz", Command.ITEM, 0);// priorytet=0
		Command wyjdz = new Command("Wyjdz", Command.ITEM, 1);// priorytet=1
		listafile.addCommand(wejdz);
		listafile.addCommand(wyjdz);
		listafile.addCommand(powrot);
		// Choosing an entry fires wejdz, which is the priority 0 branch.
		listafile.setSelectCommand(wejdz);
		listafile.setCommandListener(this);

		// lista elementow przechwyconych
		listaprzechwytujaca = new List("Przechwyc audio", List.IMPLICIT,
				POLECENIA_PRZECHWYTYWANIA, null);
		// komendy: start, stop, odtworz, zapisz

		listaprzechwytujaca.addCommand(powrot);
		listaprzechwytujaca.addCommand(wybierz);
		listaprzechwytujaca.setSelectCommand(wybierz);
		listaprzechwytujaca.setCommandListener(this);

		// wybor plikow z RMS
		listarms = new List("Wybierz element:", List.IMPLICIT);
		listarms.addCommand(wybierz);
		listarms.addCommand(powrot);
		listarms.setSelectCommand(wybierz);
		listarms.setCommandListener(this);
		
		// formaodtwarzacz
		formaodtwarzacz = new Form("Teraz odtwarzane...");
		// Placeholder item so that wlaczWyswietlacz can always replace element 0 with set(0, ...).
		formaodtwarzacz.append("");
		formaodtwarzacz.addCommand(powrot);
		formaodtwarzacz.setCommandListener(this);
		
		//formaaparat
		formaaparat = new Form("Zrob zdjecie");
		// Same placeholder trick as the player form; pobierajObraz's item is put at index 0.
		formaaparat.append("");
		Command pstryk = new Command("Pstryk!",Command.OK, 0);
		formaaparat.addCommand(powrot);
		formaaparat.addCommand(pstryk);
		formaaparat.setCommandListener(this);

		
		// tworzenie odtwarzacza
		odtwarzacz = new Odtwarzacz(this);

		// tworzenie menadzera plikow
		menadzer = new MenadzerPlikow(this);

		// ustawienie formy glownej
		ekran = Display.getDisplay(this);
		ekran.setCurrent(menu);
	}

	public void startApp() {
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
		odtwarzacz.koniec();
	}

	// komendy
	public void commandAction(Command command, Displayable displayable) {
		// jestesmy na formie z opcjami?
		if (displayable == menu) {
			// cos wybieramy na formie glownej
			if (command.getCommandType() == Command.OK) {
				// WYBOR URL
				if (menu.getSelectedIndex() == 0)
					ekran.setCurrent(formahttp);
				// WYBOR Z urzadzenia
				if (menu.getSelectedIndex() == 1) {
					// The path is reset to "/" before the roots are listed; wyswietlRooty fills
					// listafile from its own thread, so the list may still be filling when it is
					// shown.
					menadzer.odswiez();
					menadzer.wyswietlRooty();

					ekran.setCurrent(listafile);
				}
				if (menu.getSelectedIndex() == 2) {
					listarms.deleteAll();
					String[] numery = odtwarzacz.pobierzID();
					for (int i = 0; i < numery.length; i++)
						listarms.append(numery[i],null);
					ekran.setCurrent(listarms);
				}
				if (menu.getSelectedIndex() == 3) {
					ekran.setCurrent(listaprzechwytujaca);
				}
				if(menu.getSelectedIndex()==4)
				{
					ekran.setCurrent(formaaparat);
					Item it = odtwarzacz.pobierajObraz();
					if(it!=null) formaaparat.set(0,it);
				}
					

			}
			if (command.getCommandType() == Command.EXIT) {
				this.destroyApp(true);
				this.notifyDestroyed();
			}
		}
		if (displayable == formahttp) {
			if (command.getCommandType() == Command.OK) {
				// odtworz... tzn --> powiedz odtwarzaczowi, zeby przygotowal
				// sobie dane
				// jesli uzytkownik cos wpisal....
				if (!pole_url.getString().equals(""))
					odtwarzacz.przygotuj(pole_url.getString());
			}
			if (command.getCommandType() == Command.EXIT)
				ekran.setCurrent(menu);
		}
		if (displayable == listafile) {
			if (command.getCommandType() == Command.ITEM) {

				try {
					if (command.getPriority() == 0)
					// pamietam, ze przy dodawaniu do menu, kazdy element mial w
					// konstruktorze inny priorytet
					{
						int k = this.listafile.getSelectedIndex();
						if (k > -1) {
							// Root names and directory names end in '/', so the path grows like
							// "/" then "/E:/" then "/E:/Music/". A file name replaces the part
							// after the last '/', so picking "b.mp3" after "a.mp3" gives
							// "/E:/Music/b.mp3".
							menadzer.przejdzDo(listafile.getString(k));
							if (menadzer.jestKatalog()) {
								String[] wyniki = menadzer.zwrocZawartosc();
								wyswietlElementy(wyniki);
							} else {
								// cos trzeba przekazac do
								// odtwarzacza->FileConnection

								odtwarzacz.przygotuj(menadzer.pobierzSciezke());
							}
						}
					}
					if (command.getPriority() == 1) {
						// wyjdz
						menadzer.wyjdzDoGory();
						String[] wyniki = menadzer.zwrocZawartosc();
						wyswietlElementy(wyniki);
					}

				} catch (Exception e) {
					// opcje do testow
					e.printStackTrace();

				}
			}
			if (command.getCommandType() == Command.EXIT)
				ekran.setCurrent(menu);
		}
		if (displayable == listarms) {
			if (command.getCommandType() == Command.OK) {
				// odtworz!
				if (listarms.getSelectedIndex() > -1) {
					// The list entry's text is joined to the prefix to form the locator passed to
					// the player.
					odtwarzacz.przygotuj(" rms://" + listarms.getString(listarms.getSelectedIndex()));
				}
			}
			if (command.getCommandType() == Command.EXIT)
				ekran.setCurrent(menu);
		}
		if (displayable == formaodtwarzacz) {
			if (command.getCommandType() == Command.EXIT) {
				ekran.setCurrent(menu);
				// Leaving the player also stops playback.
				odtwarzacz.przerwij(); // na wszelki wypadek, zeby watek nie
										// dzialal
			}

		}
		
		if(displayable==formaaparat)
		{
			if(command.getCommandType()==Command.OK)
				try {
					odtwarzacz.pobierzZdjecie();
				} catch (Exception e) {
					e.printStackTrace();
				}
			if(command.getCommandType()==Command.EXIT)
			{
				ekran.setCurrent(menu);
				odtwarzacz.przerwij();
			}
		}
		
		
		if(displayable==listaprzechwytujaca)
		{
			if (command.getCommandType() == Command.OK) {
				// Indexes follow POLECENIA_PRZECHWYTYWANIA: start, stop, play the recording, save
				// it.
				if (listaprzechwytujaca.getSelectedIndex() == 0)
					// start
					odtwarzacz.przechwyc(true);
				if (listaprzechwytujaca.getSelectedIndex() == 1)
					// stop
					odtwarzacz.przechwyc(false);
				if (listaprzechwytujaca.getSelectedIndex() == 2) {
					odtwarzacz.odtworzNagranie();
				}
				if (listaprzechwytujaca.getSelectedIndex() == 3) {
					// zapisz do RMS
					try {
						odtwarzacz.zapisz("audio/x-wav");
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
			if (command.getCommandType() == Command.EXIT) {
				// Capture is stopped before returning, so recording does not go on behind the
				// menu.
				odtwarzacz.przechwyc(false);
				ekran.setCurrent(menu);
			}
		}
	}

	// wyswietl elementy, ktore faktycznie sa tablica String
	public void wyswietlElementy(String[] wartosci) {
		// Entries are added from the end backwards, so for {"a","b","c"} the list shows c, b, a.
		listafile.deleteAll();
		// dodawanie elementow od konca do poczatku
		for (int i = wartosci.length - 1; i >= 0; i--)
			listafile.append(wartosci[i], null);
	}

	/**
	 * Puts the item in the player form's single slot, or an empty StringItem when it is null, and
	 * then shows that form.
	 */
	public void wlaczWyswietlacz(Item it)
	{
		if(it!=null)
		formaodtwarzacz.set(0, it);
		else
			formaodtwarzacz.set(0,new StringItem("",""));
		ekran.setCurrent(formaodtwarzacz);
			
	}
	
	private Odtwarzacz odtwarzacz;
	private MenadzerPlikow menadzer;

	private List menu;
	private List listafile;
	private List listarms;
	private Form formahttp;
	private Form formaaparat;
	private Form formaodtwarzacz;
	private List listaprzechwytujaca;

	private Display ekran;
	private TextField pole_url;

	/**
	 * The order of these labels is what the capture indexes 0 to 3 in commandAction depend on.
	 */
	private final String[] POLECENIA_PRZECHWYTYWANIA = { "Start", "Stop",
			"Odtworz", "Zapisz" };
	/**
	 * The order of these labels is what the menu indexes 0 to 4 in commandAction depend on.
	 */
	private final String[] OPCJE = { "Odtworz plik z Internetu",
			"Odtworz plik z urzadzenia", "Odtworz plik z RMS",
			"Przechwyc audio", "Zrob zdjecie"};
}
