/*
 * Wraps an XMLStreamReader and overrides only the namespace queries. Every other call, including
 * next() and the text and attribute-value accessors, goes to the wrapped reader unchanged.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.legacy;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.util.StreamReaderDelegate;

/**
 * Reads a V1.x document as if it had no namespaces. The V1.3 documents declare the TI2 schema
 * namespace, but the V1 entities are mapped without one, so element and attribute names are
 * reported by their local names only and no namespace declarations are reported.
 */
public class LegacyV1RxXMLReaderWithoutNamespace extends StreamReaderDelegate {

	/**
	 * @param reader The reader of the document.
	 */
	public LegacyV1RxXMLReaderWithoutNamespace(final XMLStreamReader reader) {
		super(reader);
	}

	@Override
	public String getNamespaceURI() {
		return XMLConstants.NULL_NS_URI;
	}

	@Override
	public String getPrefix() {
		return XMLConstants.DEFAULT_NS_PREFIX;
	}

	@Override
	public QName getName() {
		// Built from the local name alone, so a prefixed name such as p:meter comes out as an
		// unqualified meter.
		return new QName(getLocalName());
	}

	@Override
	public int getNamespaceCount() {
		// With zero declarations reported, a consumer that loops up to this count reads none of
		// them.
		return 0;
	}

	@Override
	public QName getAttributeName(final int index) {
		return new QName(getAttributeLocalName(index));
	}

	@Override
	public String getAttributeNamespace(final int index) {
		return XMLConstants.NULL_NS_URI;
	}

	@Override
	public String getAttributePrefix(final int index) {
		return XMLConstants.DEFAULT_NS_PREFIX;
	}

}
