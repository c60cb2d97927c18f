/*
 * Checks that LoglevelSetTelegram carries its level through a BER round trip, and that
 * Loglevel.searchByID returns null for an unknown or null id. berRoundTrip encodes a PDU into
 * memory with BER and decodes it back.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.session.Ti2SessionManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.bn.CoderFactory;
import org.bn.IDecoder;
import org.bn.IEncoder;
import org.junit.Test;

public class LoglevelTelegramTest {

	private static PDU berRoundTrip(final PDU pdu) throws Exception {
		final IEncoder<PDU> encoder = CoderFactory.getInstance().newEncoder("BER");
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		encoder.encode(pdu, out);
		final IDecoder decoder = CoderFactory.getInstance().newDecoder("BER");
		return decoder.decode(new ByteArrayInputStream(out.toByteArray()), PDU.class);
	}

	@Test
	public void setTelegramSurvivesBer() throws Exception {
		final LoglevelSetTelegram set = new LoglevelSetTelegram();
		set.setLevel(Loglevel.WARNING);

		final LoglevelSetTelegram read = new LoglevelSetTelegram();
		assertTrue(read.read(berRoundTrip(set.write(Ti2SessionManager.INSTANCE.createSession()))));
		assertEquals(Loglevel.WARNING, read.getLevel());
	}

	@Test
	public void unknownLevelIdReadsAsNull() {
		// Unlike UserLevel.searchById, which falls back to USERLEVEL_NONE, this lookup gives null
		// for id 0 and for null. A real id, such as ERROR's, maps back to its constant.
		assertNull(Loglevel.searchByID(0));
		assertNull(Loglevel.searchByID(null));
		assertEquals(Loglevel.ERROR, Loglevel.searchByID(Loglevel.ERROR.getId()));
	}
}
