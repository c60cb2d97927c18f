/*
 * Moves a StAX reader forward until it reaches a given end tag, so the caller can skip an
 * element's content without handling it.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.stream.util;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StreamUtils {

    private static final Logger LOG = LoggerFactory.getLogger(StreamUtils.class.getSimpleName());

    private StreamUtils() {
        // Blank
    }

    public static void skipToClosingTag(XMLStreamReader reader, String localName) throws XMLStreamException {
        // getLocalName here requires the reader to be on a start or end element when this method
        // is called.
        LOG.debug("Sitting at {} - skipping to closing {}", reader.getLocalName(), localName);

        // The loop always advances at least once and stops on the first end tag with that local
        // name, at any depth, leaving the reader positioned on it.
        do {
            reader.next();
        } while (!reader.isEndElement() || !reader.getLocalName().equals(localName));

        LOG.trace("Exit condition found.");
    }
}
