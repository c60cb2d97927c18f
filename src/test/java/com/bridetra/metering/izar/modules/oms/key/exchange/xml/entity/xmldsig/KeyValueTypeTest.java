/*
 * Reads a DSA key value holding only P, Q, G and Y through a Simple XML Persister, and checks that
 * Y is kept while the optional seed and counter come back null.
 */
package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.xmldsig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;

public class KeyValueTypeTest {

    @Test
    public void dsaKeyValueWithoutSeedAndCounterIsRead() throws Exception {
        // Read as OmsKeyExchange reads the key exchange document.
        final String xml = "<KeyValue xmlns=\"http://www.w3.org/2000/09/xmldsig#\"><DSAKeyValue>"
                + "<P>AQ==</P><Q>Ag==</Q><G>Aw==</G><Y>BA==</Y></DSAKeyValue></KeyValue>";
        final Persister persister = new Persister(new AnnotationStrategy(), new Format(0), false);
        // The final false reads in non-strict mode, so elements or attributes without a mapped
        // field are skipped instead of failing the read.
        final DSAKeyValueType dsa = persister.read(KeyValueType.class, xml, false).getDsaKeyValue();
        assertEquals("BA==", dsa.getY());
        assertNull(dsa.getSeed());
        assertNull(dsa.getPgenCounter());
    }
}
