/*
 * Stand-in for kXML 1's ParseEvent (no registry serves kXML 1): only what selbevik.Parser calls.
 */
package org.kxml.parser;

public class ParseEvent {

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
