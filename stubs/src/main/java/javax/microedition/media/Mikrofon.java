/*
 * Stand-in for the phone's microphone (capture://audio): it hears silence, and its RecordControl
 * writes that silence as a real WAV file as long as the recording took.
 */
package javax.microedition.media;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.media.control.RecordControl;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

class Mikrofon extends Gracz implements RecordControl {

	private static final AudioFormat FORMAT = new AudioFormat(8000, 16, 1, true, false);

	private OutputStream wyjscie;
	private long poczatek;

	Mikrofon() {
		super("audio/x-wav");
	}

	public Control[] getControls() {
		return new Control[] { this };
	}

	public Control getControl(String controlType) {
		return controlType.endsWith("RecordControl") ? this : null;
	}

	public void setRecordStream(OutputStream stream) {
		wyjscie = stream;
	}

	public void startRecord() {
		poczatek = System.currentTimeMillis();
	}

	/**
	 * Writes a silent 8 kHz 16-bit mono WAV as long as the time since startRecord, whatever the
	 * player's state. MMAPI records only while the player is started.
	 */
	public void commit() throws IOException {
		int ramki = (int) ((System.currentTimeMillis() - poczatek) * (long) FORMAT.getFrameRate() / 1000);
		byte[] cisza = new byte[ramki * FORMAT.getFrameSize()];
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(cisza), FORMAT, ramki), AudioFileFormat.Type.WAVE, wyjscie);
	}
}
