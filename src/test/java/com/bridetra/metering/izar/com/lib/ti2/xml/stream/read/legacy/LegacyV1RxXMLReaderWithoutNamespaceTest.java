/*
 * Checks that LegacyV1RxXMLReaderWithoutNamespace wraps a StAX reader and reports element and
 * attribute names with their namespace and prefix removed. The source uses prefixed elements and a
 * prefixed attribute, so each getter must strip what the wrapped reader would otherwise report.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.legacy;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

import org.junit.Test;

public class LegacyV1RxXMLReaderWithoutNamespaceTest {

	@Test
	public void namesComeWithoutNamespace() throws Exception {
		final XMLStreamReader source = XMLInputFactory.newInstance().createXMLStreamReader(new StringReader(
				"<t:hyTertiary xmlns:t=\"urn:ti2\" xmlns:a=\"urn:attr\" a:version=\"1.3\"><t:md time=\"5\"/></t:hyTertiary>"));
		final LegacyV1RxXMLReaderWithoutNamespace reader = new LegacyV1RxXMLReaderWithoutNamespace(source);
		reader.nextTag();

		assertEquals(new QName("hyTertiary"), reader.getName());
		assertEquals("", reader.getNamespaceURI());
		// The root's namespace declarations are hidden as well, not only the namespace URI of its
		// name.
		assertEquals(0, reader.getNamespaceCount());
		assertEquals(new QName("version"), reader.getAttributeName(0));
		assertEquals("1.3", reader.getAttributeValue(0));

		reader.nextTag();
		assertEquals(new QName("md"), reader.getName());
		assertEquals("", reader.getPrefix());
	}
}
