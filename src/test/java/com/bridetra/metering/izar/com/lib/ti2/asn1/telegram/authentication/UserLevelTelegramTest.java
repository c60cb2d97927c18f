/*
 * Checks that authentication telegrams survive a BER encode and decode, and that UserLevel lookups
 * by id fall back to USERLEVEL_NONE. Each telegram is written to a PDU with a fresh session and
 * passed through berRoundTrip. The result is read into a new telegram of the same kind, whose read
 * result and fields are compared with the original's.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.authentication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.session.Ti2Session;
import com.bridetra.metering.izar.com.lib.ti2.asn1.session.Ti2SessionManager;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.bn.CoderFactory;
import org.bn.IDecoder;
import org.bn.IEncoder;
import org.junit.Test;

public class UserLevelTelegramTest {

	/**
	 * Encodes the PDU into memory with the BER encoder from CoderFactory and decodes those bytes
	 * back as a PDU. A field the codec drops or changes then shows up in the caller's asserts.
	 */
	private static PDU berRoundTrip(final PDU pdu) throws Exception {
		final IEncoder<PDU> encoder = CoderFactory.getInstance().newEncoder("BER");
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		encoder.encode(pdu, out);
		final IDecoder decoder = CoderFactory.getInstance().newDecoder("BER");
		return decoder.decode(new ByteArrayInputStream(out.toByteArray()), PDU.class);
	}

	@Test
	public void loginTelegramSurvivesBer() throws Exception {
		final Ti2Session session = Ti2SessionManager.INSTANCE.createSession();
		final LoginTelegram login = new LoginTelegram();
		login.setUserLevel(UserLevel.USERLEVEL_SERVICE);
		login.setUserPassword("pw-1");
		// Held through the ITertiaryTelegram interface, so write and isStreamTelegram are called
		// as users of the interface call them.
		final ITertiaryTelegram telegram = login;

		final PDU decoded = berRoundTrip(telegram.write(session));
		final LoginTelegram read = new LoginTelegram();

		assertTrue(read.read(decoded));
		assertEquals(UserLevel.USERLEVEL_SERVICE, read.getUserLevel());
		assertEquals("pw-1", read.getUserPassword());
		// The message id the login was written with must come back as the id read from the decoded
		// PDU.
		assertArrayEquals(login.getMessageId(), read.getReadMessageId());
		assertFalse(telegram.isStreamTelegram());
	}

	@Test
	public void userLevelResponseSurvivesBer() throws Exception {
		final UserLevelResponseTelegram response = new UserLevelResponseTelegram();
		response.setUserLevel(UserLevel.USERLEVEL_SYSTEM);

		final UserLevelResponseTelegram read = new UserLevelResponseTelegram();
		assertTrue(read.read(berRoundTrip(response.write(Ti2SessionManager.INSTANCE.createSession()))));
		assertEquals(UserLevel.USERLEVEL_SYSTEM, read.getUserLevel());
		// A response that read successfully must also report itself as an expected telegram.
		assertTrue(read.isExpectedTelegram());
	}

	@Test
	public void unknownLevelIdReadsAsNone() {
		// An id no level has (99) and null both map to USERLEVEL_NONE rather than null. A real id,
		// here USERLEVEL_USER's own TI2 value, maps back to its level.
		assertEquals(UserLevel.USERLEVEL_NONE, UserLevel.searchById(99));
		assertEquals(UserLevel.USERLEVEL_NONE, UserLevel.searchById(null));
		assertEquals(UserLevel.USERLEVEL_USER, UserLevel.searchById(UserLevel.USERLEVEL_USER.getTi2UserLevel().getValue()));
	}
}
