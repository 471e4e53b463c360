/*
 * Stand-in for the phone's camera (capture://video): it sees one plain black frame, shown as the
 * viewfinder item and given as the PNG snapshot.
 */
package javax.microedition.media;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.media.control.VideoControl;

class Kamera extends Gracz implements VideoControl {

	Kamera() {
		super("video/x-raw");
	}

	public Control[] getControls() {
		return new Control[] { this };
	}

	public Control getControl(String controlType) {
		return controlType.endsWith("VideoControl") || controlType.endsWith("GUIControl") ? this : null;
	}

	public Object initDisplayMode(int mode, Object arg) {
		byte[] klatka = getSnapshot(null);
		return new ImageItem(null, Image.createImage(klatka, 0, klatka.length), ImageItem.LAYOUT_CENTER, "kamera");
	}

	/**
	 * Ignores imageType and always gives a black 160x120 PNG. MMAPI captures the camera's current
	 * frame.
	 */
	public byte[] getSnapshot(String imageType) {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		try {
			ImageIO.write(new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB), "png", png);
		} catch (IOException e) {
			throw new RuntimeException(e.toString());
		}
		return png.toByteArray();
	}
}
