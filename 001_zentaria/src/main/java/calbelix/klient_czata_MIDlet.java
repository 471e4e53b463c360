/*
 * A two-screen MIDlet chat client: the first form takes a login and host, and its OK command
 * starts a WatekKlienta thread that connects and reports back. That thread calls zaloguj to switch
 * to the chat form or show an alert, and calls dodajTekst for each incoming message. Outgoing text
 * goes to the thread's wyslij as "msg~text". Exit from the chat form stops the thread before
 * ending the app.
 */
package calbelix;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class klient_czata_MIDlet extends MIDlet implements CommandListener {
	
	/**
	 * Must match the separator WatekKlienta uses to build and split protocol lines.
	 */
	private final String ZNAK="~";
	private Display ekran;

	private Form formadane;
	private Form formaglowna;

	private TextField pole_login; 
	private TextField pole_host; 
	private TextField pole_input;
	
	/**
	 * Five labels act as a window over the last five messages, with the newest at index 4.
	 */
	private StringItem[] etykiety;
	
	private WatekKlienta watek;
	
	private Alert alert;
	    
	public klient_czata_MIDlet() {

		ekran=Display.getDisplay(this);

		//Ini danych polaczenia
		formadane=new Form("Polacz z serwerem");
		pole_host=new TextField("Wprowadz host:","127.0.0.1",100,TextField.ANY);
		pole_login=new TextField("Wprowadz login:","",30,TextField.ANY);
		formadane.append(pole_login);
		formadane.append(pole_host);
		Command wejdz=new Command("Wejdz",Command.OK,0);
		formadane.addCommand(wejdz);
		
		//Ini formy czatu
		formaglowna=new Form("Czat");
		pole_input=new TextField("Tekst:","",100,TextField.ANY);		
		formaglowna.append(pole_input);		
		Command wyslij=new Command("Wyslij",Command.OK,0);
		Command koniec=new Command("Koniec",Command.EXIT,0);
		formaglowna.addCommand(wyslij);
		formaglowna.addCommand(koniec);
				
		//Wlasciwy czat
		etykiety=new StringItem[5];
		for(int i=0;i<5;i++) {
			etykiety[i]=new StringItem("","");
			formaglowna.append(etykiety[i]);
		}
		
		//Sygnaly
		formadane.setCommandListener(this);
		formaglowna.setCommandListener(this);
		
		ekran.setCurrent(formadane);		
	}	
	
	public void startApp() {
		
	}

	public void pauseApp() {		
	}
	
	public void destroyApp(boolean unconditional) {
		if (watek!=null)
			watek.zatrzymajWatek();
	}

	
	public void commandAction(Command command, Displayable displayable) {
		
		if (displayable==formadane) {
			// Both fields must be non-empty, or OK does nothing.
			if (command.getCommandType()==Command.OK && !pole_host.getString().equals("") && !pole_login.getString().equals("")) {
				watek=new WatekKlienta(pole_host.getString(),pole_login.getString(),this);
				watek.start();
			}
			if (command.getCommandType()==Command.EXIT)
				notifyDestroyed();
		}
		
		if (displayable==formaglowna) {
			if (command.getCommandType()==Command.OK && !pole_input.getString().equals("")) {
				// The socket write runs on its own thread rather than on the command callback
				// thread.
				Thread send=new Thread(new Runnable() {
					public void run() {
					
						if (watek!=null)
							watek.wyslij("msg"+ZNAK+pole_input.getString());
						pole_input.setString("");
					}
				});
				send.start();
			}
			if (command.getCommandType()==Command.EXIT) {
				// Calling destroyApp first clears the thread's flag, so the resulting
				// closed-socket error ends it quietly instead of showing the server-gone alert.
				this.destroyApp(true);
				notifyDestroyed();
			}
		}
	}
	
	public void pokazKomunikat(String tekst) {
		alert=new Alert(tekst);
		// The 3000 ms timeout matches the sleep WatekKlienta takes before ending the app.
		alert.setTimeout(3000);
		ekran.setCurrent(alert);
	}
	
	public void zaloguj(boolean wartosc) {
		if (wartosc)
			ekran.setCurrent(formaglowna);
		else
			pokazKomunikat("Uzytkownik o podanym loginie istnieje!");
	}
	
	public void dodajTekst(String tekst) {
		
		// Each line moves up one slot and index 0 is dropped, so a sixth message pushes out the
		// first.
		for(int i=0;i<4;i++)
			etykiety[i].setText(etykiety[i+1].getText());
		
		etykiety[4].setText(tekst+"\r\n");
	}
	


}
