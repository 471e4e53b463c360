/*
 * MMAPI's VideoControl, which MicroEmulator lacks: only the members the media MIDlet calls.
 */
package javax.microedition.media.control;

import javax.microedition.media.MediaException;

public interface VideoControl extends GUIControl {

	byte[] getSnapshot(String imageType) throws MediaException;
}
