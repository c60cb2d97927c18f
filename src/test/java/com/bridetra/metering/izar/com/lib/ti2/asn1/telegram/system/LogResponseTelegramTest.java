/*
 * Checks LogResponseTelegram in two ways. A log entry and its stream info must survive a BER round
 * trip, and getLogString must print the level by name. Each LOG_ENTRY_LEVEL value must also be
 * encoded as the id carried by the Loglevel of the same name. response builds a one-entry telegram
 * in which only the level varies.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.asn1.ti2.LOG_ENTRY;
import com.bridetra.metering.asn1.ti2.LOG_ENTRY_LEVEL;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.POSIX_TIME;
import com.bridetra.metering.asn1.ti2.STREAM_INFO;
import com.bridetra.metering.asn1.ti2.UINT16;
import com.bridetra.metering.asn1.ti2.UINT32;
import com.bridetra.metering.asn1.ti2.UTF8_STRING;
import com.bridetra.metering.izar.com.lib.ti2.asn1.session.Ti2SessionManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.bn.CoderFactory;
import org.bn.IDecoder;
import org.bn.IEncoder;
import org.junit.Test;

public class LogResponseTelegramTest {

	private static PDU berRoundTrip(final PDU pdu) throws Exception {
		final IEncoder<PDU> encoder = CoderFactory.getInstance().newEncoder("BER");
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		encoder.encode(pdu, out);
		final IDecoder decoder = CoderFactory.getInstance().newDecoder("BER");
		return decoder.decode(new ByteArrayInputStream(out.toByteArray()), PDU.class);
	}

	/**
	 * The entry has timestamp 0, source 1, domain 2, event 7 and a fixed message. The stream info
	 * marks this as the last package, with package count 3. These are the numbers the first test
	 * looks for.
	 */
	private static LogResponseTelegram response(final LOG_ENTRY_LEVEL.EnumType level) {
		final STREAM_INFO info = new STREAM_INFO();
		info.setLast_package(Boolean.TRUE);
		info.setPackage_count(new UINT32(3L));
		final POSIX_TIME time = new POSIX_TIME();
		time.setValue(new UINT32(0L));
		final LOG_ENTRY entry = new LOG_ENTRY();
		entry.setTimestamp(time);
		final LOG_ENTRY_LEVEL entryLevel = new LOG_ENTRY_LEVEL();
		entryLevel.setValue(level);
		entry.setLevel(entryLevel);
		entry.setSource(new UINT16(1));
		entry.setDomain(new UINT16(2));
		entry.setEvent(new UINT16(7));
		entry.setMessage(new UTF8_STRING("link up"));
		final LogResponseTelegram telegram = new LogResponseTelegram();
		telegram.setStreamInfo(info);
		telegram.setEntry(entry);
		return telegram;
	}

	@Test
	public void logEntrySurvivesBerAndPrintsItsLevelByName() throws Exception {
		final LogResponseTelegram read = new LogResponseTelegram();
		assertTrue(read.read(berRoundTrip(response(LOG_ENTRY_LEVEL.EnumType.warning)
				.write(Ti2SessionManager.INSTANCE.createSession()))));

		assertEquals(LOG_ENTRY_LEVEL.EnumType.warning, read.getEntry().getLevel().getValue());
		// getStreamPackageNumber gives back the package count set in the stream info, 3.
		assertEquals(3L, read.getStreamPackageNumber());
		final String text = read.getLogString();
		// Only the text after the timestamp is matched, so the check does not depend on how the
		// time is formatted. Fields print in the order level, domain, event, source, message.
		assertTrue(text, text.contains(", Level: warning, Domain: 2, Event: 7, Source: 1, Message: link up"));
	}

	@Test
	public void entryLevelIsSentAsTheIdOfTheSameLogLevel() throws Exception {
		// The log entry level is encoded with the id LOG_LEVEL carries for that level.
		for (final LOG_ENTRY_LEVEL.EnumType level : LOG_ENTRY_LEVEL.EnumType.values()) {
			final LOG_ENTRY_LEVEL value = new LOG_ENTRY_LEVEL();
			value.setValue(level);
			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			CoderFactory.getInstance().newEncoder("BER").encode(value, out);
			final byte[] ber = out.toByteArray();
			// The last byte of the encoding is compared as the encoded number, which holds for ids
			// that fit in one byte. It must equal the id of the Loglevel whose constant is the
			// level's name in upper case, for example warning against WARNING. valueOf throws
			// IllegalArgumentException, failing the test, if a level has no constant of that name.
			assertEquals(Loglevel.valueOf(level.name().toUpperCase()).getId(), ber[ber.length - 1]);
		}
	}
}
