/*
 * SAX callback that rebuilds the shared string table. Starting an si opens a buffer, and
 * characters are appended only while inside a t element that is not under rPh. Ending the si adds
 * the buffer to the list, so a string's list position is the index a cell refers to. Parsing must
 * run to completion before getStrings is read.
 */
package io.table.impl.xlsx.utils.sax.handler;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Collects the strings of xl/sharedStrings.xml by index. A string item (si) is the text of all its
 * t elements, so rich text runs are joined; phonetic runs (rPh) are left out.
 */
public class SharedStringsHandler extends DefaultHandler {

    private final List<String> strings = new ArrayList<>();

    private StringBuilder item;

    /**
     * True only between the start and end of a qualifying t element, and only then does characters
     * append.
     */
    private boolean inText;

    /**
     * Counts open rPh elements, so t text nested at any depth under one is skipped.
     */
    private int phoneticDepth;

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        final String name = WorkbookHandler.localName(localName, qName);
        if ("si".equals(name)) {
            item = new StringBuilder();
        } else if ("rPh".equals(name)) {
            phoneticDepth++;
        } else if ("t".equals(name) && item != null && phoneticDepth == 0) {
            inText = true;
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        if (inText) {
            item.append(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        final String name = WorkbookHandler.localName(localName, qName);
        if ("si".equals(name)) {
            // Added even when no t text arrived, so the indexes of later items stay aligned.
            strings.add(item.toString());
            item = null;
        } else if ("rPh".equals(name)) {
            phoneticDepth--;
        } else if ("t".equals(name)) {
            // Closing any t ends collection, including one under rPh, where inText was already
            // false.
            inText = false;
        }
    }

    public List<String> getStrings() {
        return strings;
    }
}
