/*
 * Stand-in for kXML 1's Xml (no registry serves kXML 1): the event numbers that selbevik.Parser
 * compares.
 */
package org.kxml;

public class Xml {

	public static final int END_DOCUMENT = 0x08, END_TAG = 0x10, START_TAG = 0x40, TEXT = 128;
}
