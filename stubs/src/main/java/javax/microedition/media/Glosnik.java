/*
 * Stand-in for the phone's speaker: reads the sound through javax.sound.sampled for its format and
 * duration, then plays it to no device, only on the player's clock.
 */
package javax.microedition.media;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

class Glosnik extends Gracz {

	Glosnik(InputStream stream, String typ) throws IOException, MediaException {
		super(typ);
		try {
			AudioInputStream dzwiek = AudioSystem.getAudioInputStream(new BufferedInputStream(stream));
			czas_trwania = (long) (dzwiek.getFrameLength() * 1000000L / dzwiek.getFormat().getFrameRate());
		} catch (UnsupportedAudioFileException e) {
			throw new MediaException(e.getMessage());
		}
	}
}
