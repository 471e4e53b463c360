/*
 * Stand-in for kXML 1's ParseEvent (no registry serves kXML 1): only what selbevik.Parser calls,
 * with kXML 1's event numbers.
 */
package org.kxml.parser;

public class ParseEvent {

	public static final int END_DOCUMENT = 0x08, END_TAG = 0x10, START_TAG = 0x40, TEXT = 128;

	private int type;
	private String name, text;

	public ParseEvent(int type, String name, String text) {
		this.type = type;
		this.name = name;
		this.text = text;
	}

	public int getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getText() {
		return text;
	}
}
