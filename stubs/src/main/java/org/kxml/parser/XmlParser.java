/*
 * Stand-in for kXML 1's XmlParser (no registry serves kXML 1): only what selbevik.Parser calls.
 * The parsing itself is kXML 2's.
 */
package org.kxml.parser;

import java.io.IOException;
import java.io.Reader;

import org.kxml.Xml;
import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlParser {

	private KXmlParser parser = new KXmlParser();

	public XmlParser(Reader reader) throws IOException {
		try {
			parser.setInput(reader);
		} catch (XmlPullParserException e) {
			throw new IOException(e.getMessage());
		}
	}

	/**
	 * The next event: a start tag, an end tag, text, or the end of the document.
	 */
	public ParseEvent read() throws IOException {
		try {
			switch (parser.next()) {
			case XmlPullParser.START_TAG:
				return new ParseEvent(Xml.START_TAG, parser.getName(), null);
			case XmlPullParser.END_TAG:
				return new ParseEvent(Xml.END_TAG, parser.getName(), null);
			case XmlPullParser.TEXT:
				return new ParseEvent(Xml.TEXT, null, parser.getText());
			default:
				return new ParseEvent(Xml.END_DOCUMENT, null, null);
			}
		} catch (XmlPullParserException e) {
			throw new IOException(e.getMessage());
		}
	}
}
