/*
 * Checks StreamReadV2R4.extractDataPackageInfo, given a reader standing on the hyTertiary root. It
 * maps the info element's attributes and typeDescription into an IzarDataPackageInfo, sets schema
 * 2.4 and content type MDP, and leaves the reader on the following mdp element. A value the info
 * cannot hold, or a missing required attribute, must surface as XMLStreamException with the
 * underlying cause attached.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.v2r4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumHyTertiaryType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.io.StringReader;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.junit.Test;

public class StreamReadV2R4InfoTest {

	private static final String NS = "http://www.bridetra-metering.com/";

	/** A reader standing on the document's root element, as the package reader gets it. */
	private static XMLStreamReader onRoot(final String infoAttributes) throws XMLStreamException {
		// The info element carries time, src, srcType and messageUID. infoAttributes is inserted
		// inside the info start tag, so a test can add one more attribute.
		final String xml = "<hyTertiary xmlns=\"" + NS + "\" version=\"2.4\">"
				+ "<info time=\"1700000000\" src=\"DC1\" srcType=\"DC\" messageUID=\"M1\"" + infoAttributes + ">"
				+ "<typeDescription>data concentrator</typeDescription></info>"
				+ "<mdp><md time=\"1700000001\"/></mdp></hyTertiary>";
		final XMLStreamReader reader = XMLInputFactory.newInstance().createXMLStreamReader(new StringReader(xml));
		// nextTag moves past the document start to the root element, the position
		// extractDataPackageInfo expects.
		reader.nextTag();
		return reader;
	}

	@Test
	public void infoIsMappedFromTheStreamAndTheReaderMovesOnToThePackage() throws Exception {
		final XMLStreamReader reader = onRoot("");

		final IzarDataPackageInfo info = StreamReadV2R4.INSTANCE.extractDataPackageInfo(reader);

		assertEquals("DC1", info.getSourceUid());
		assertEquals("DC", info.getSourceType());
		assertEquals("M1", info.getMessageUid());
		assertEquals("data concentrator", info.getSourceTypeDesc());
		assertEquals(EnumTi2Schema.VERSION_2R4, info.getDataSchema());
		assertEquals(EnumHyTertiaryType.MDP, info.getContentType());
		// Extraction leaves the reader on the mdp start tag, ready for the package body.
		assertEquals("mdp", reader.getLocalName());
	}

	@Test
	public void aValueTheInfoCannotTakeFailsAsXmlStreamException() throws Exception {
		final XMLStreamReader reader = onRoot(" temperature=\"warm\"");
		try {
			StreamReadV2R4.INSTANCE.extractDataPackageInfo(reader);
			fail("an info with a non-numeric temperature must not be read");
		} catch (final XMLStreamException expected) {
			// The cause must be attached, so a caller can see which value failed and not only that
			// the read failed.
			assertNotNull(expected.getCause());
		}
	}

	@Test
	public void aMissingRequiredAttributeFailsAsXmlStreamException() throws Exception {
		// This info has time and srcType but no src.
		final String xml = "<hyTertiary xmlns=\"" + NS + "\" version=\"2.4\"><info time=\"1\" srcType=\"DC\"/><mdp/></hyTertiary>";
		final XMLStreamReader reader = XMLInputFactory.newInstance().createXMLStreamReader(new StringReader(xml));
		reader.nextTag();
		try {
			StreamReadV2R4.INSTANCE.extractDataPackageInfo(reader);
			fail("an info without src must not be read");
		} catch (final XMLStreamException expected) {
			assertNotNull(expected.getCause());
		}
	}
}
