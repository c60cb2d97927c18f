package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.xmlenc;

import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class ReferenceListTest {

	@Test
	public void repeatedReferencesSurviveReadAndWrite() throws Exception {
		final String xml = "<ReferenceList xmlns=\"http://www.w3.org/2001/04/xmlenc#\">"
				+ "<DataReference URI=\"#d1\"/><DataReference URI=\"#d2\"/>"
				+ "<KeyReference URI=\"#k1\"/><KeyReference URI=\"#k2\"/></ReferenceList>";
		final String written = DefaultSerializerDeserializer.getXMLFromPojo(DefaultSerializerDeserializer
				.getPojoFromXML(ReferenceList.class, xml.getBytes(StandardCharsets.UTF_8)));

		for (final String uri : new String[] { "#d1", "#d2", "#k1", "#k2" }) {
			assertTrue(written, written.contains("\"" + uri + "\""));
		}
	}
}
