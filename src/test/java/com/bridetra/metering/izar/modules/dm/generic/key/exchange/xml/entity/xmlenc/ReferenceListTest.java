package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.xmlenc;

import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.dm.xml.generic.key.exchange.GenericKeyFileXmlFactory;

import java.io.StringWriter;

import org.junit.Test;
import org.simpleframework.xml.core.Persister;

public class ReferenceListTest {

	@Test
	public void repeatedReferencesSurviveReadAndWrite() throws Exception {
		// Read and written as GenericKeyExchange reads the generic key file.
		final String xml = "<ReferenceList xmlns=\"http://www.w3.org/2001/04/xmlenc#\">"
				+ "<DataReference URI=\"#d1\"/><DataReference URI=\"#d2\"/>"
				+ "<KeyReference URI=\"#k1\"/><KeyReference URI=\"#k2\"/></ReferenceList>";
		final Persister persister = GenericKeyFileXmlFactory.getPersister();
		final StringWriter written = new StringWriter();
		persister.write(persister.read(ReferenceList.class, xml, false), written);

		for (final String uri : new String[] { "#d1", "#d2", "#k1", "#k2" }) {
			assertTrue(written.toString(), written.toString().contains("\"" + uri + "\""));
		}
	}
}
