/*
 * Checks which type-1 reception filter dimensions ReceptionFiltersDescResponseTelegram reports
 * after a BER round trip. describing builds a REC_FILTER_LIST_DESC with room for 16 items, the
 * typ1 support flag and, only when objects are given, an explicit object list. berRoundTrip
 * writes, encodes, decodes and reads the telegram back. The three tests cover an explicit list, no
 * list, and a list sent while typ1 support is off.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.meteringdatareception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.asn1.ti2.LIST_DESC;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.REC_FILTER_LIST_DESC;
import com.bridetra.metering.asn1.ti2.REC_FILTER_OBJECTS_TYP1;
import com.bridetra.metering.asn1.ti2.REC_FILTER_OBJECTS_TYP1_DESC;
import com.bridetra.metering.asn1.ti2.REC_FILTER_TYP1_DESC;
import com.bridetra.metering.izar.com.lib.ti2.asn1.session.Ti2SessionManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.bn.CoderFactory;
import org.bn.IDecoder;
import org.bn.IEncoder;
import org.junit.Test;

public class ReceptionFiltersDescResponseTelegramTest {

	/**
	 * Unlike the PDU-level helpers in the other tests, this helper also reads the decoded PDU into
	 * a new telegram. It fails the test at once if read rejects the PDU, so callers get a telegram
	 * ready for its getters.
	 */
	private static ReceptionFiltersDescResponseTelegram berRoundTrip(final ReceptionFiltersDescResponseTelegram telegram)
			throws Exception {
		final IEncoder<PDU> encoder = CoderFactory.getInstance().newEncoder("BER");
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		encoder.encode(telegram.write(Ti2SessionManager.INSTANCE.createSession()), out);
		final IDecoder decoder = CoderFactory.getInstance().newDecoder("BER");
		final ReceptionFiltersDescResponseTelegram read = new ReceptionFiltersDescResponseTelegram();
		assertTrue(read.read(decoder.decode(new ByteArrayInputStream(out.toByteArray()), PDU.class)));
		return read;
	}

	private static ReceptionFiltersDescResponseTelegram describing(final boolean typ1,
			final REC_FILTER_OBJECTS_TYP1.EnumType... objects) {
		final REC_FILTER_LIST_DESC desc = new REC_FILTER_LIST_DESC();
		final LIST_DESC list = new LIST_DESC();
		list.setMax_items(16);
		list.setCurrent_items(0);
		desc.setList_desc(list);
		desc.setSupports_rec_filter_typ1(typ1);
		// With no objects, the typ1 description is left out entirely rather than sent empty. The
		// reader treats that absence as its own case.
		if (objects.length > 0) {
			final REC_FILTER_OBJECTS_TYP1_DESC objectsDesc = new REC_FILTER_OBJECTS_TYP1_DESC();
			objectsDesc.initValue();
			for (final REC_FILTER_OBJECTS_TYP1.EnumType object : objects) {
				final REC_FILTER_OBJECTS_TYP1 item = new REC_FILTER_OBJECTS_TYP1();
				item.setValue(object);
				objectsDesc.add(item);
			}
			final REC_FILTER_TYP1_DESC typ1Desc = new REC_FILTER_TYP1_DESC();
			typ1Desc.setRec_filter_objects_typ1_desc(objectsDesc);
			desc.setRec_filter_typ1_desc(typ1Desc);
		}
		final ReceptionFiltersDescResponseTelegram telegram = new ReceptionFiltersDescResponseTelegram();
		telegram.setDesc(desc);
		return telegram;
	}

	@Test
	public void explicitObjectListSurvivesBerAndNamesTheSupportedDimensions() throws Exception {
		final ReceptionFiltersDescResponseTelegram read = berRoundTrip(describing(true,
				REC_FILTER_OBJECTS_TYP1.EnumType.medium, REC_FILTER_OBJECTS_TYP1.EnumType.module_telegram_type));

		assertEquals(16, read.getMaxItems());
		// Two objects were sent, so the list length is 2. Medium and module_telegram_type read as
		// supported, and the two dimensions that were not listed do not.
		assertEquals(2, read.getTyp1FilterListLength());
		assertTrue(read.isSupportsTyp1Medium());
		assertTrue(read.isSupportsTyp1Telegram());
		assertFalse(read.isSupportsTyp1Manufacturer());
		assertFalse(read.isSupportsTyp1Generation());
	}

	@Test
	public void withoutObjectListManufacturerGenerationAndMediumAreAssumed() throws Exception {
		final ReceptionFiltersDescResponseTelegram read = berRoundTrip(describing(true));

		// With no object list the length is 0. Manufacturer, generation and medium still read as
		// supported while telegram type does not, so an absent list stands for that default set of
		// three.
		assertEquals(0, read.getTyp1FilterListLength());
		assertTrue(read.isSupportsTyp1Manufacturer());
		assertTrue(read.isSupportsTyp1Generation());
		assertTrue(read.isSupportsTyp1Medium());
		assertFalse(read.isSupportsTyp1Telegram());
	}

	@Test
	public void withoutTyp1SupportNoDimensionIsSupported() throws Exception {
		final ReceptionFiltersDescResponseTelegram read = berRoundTrip(describing(false,
				REC_FILTER_OBJECTS_TYP1.EnumType.manufacturer));

		// The manufacturer object is sent, but with the typ1 flag false no dimension reads as
		// supported: the flag overrides the object list.
		assertFalse(read.isSupportsTyp1());
		assertFalse(read.isSupportsTyp1Manufacturer());
		assertFalse(read.isSupportsTyp1Medium());
	}
}
