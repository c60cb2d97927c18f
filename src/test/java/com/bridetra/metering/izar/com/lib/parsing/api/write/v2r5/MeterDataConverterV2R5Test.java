/*
 * Tests MeterDataConverterV2R5.getDmSensorData, which turns IzarMeterData objects into
 * DmSensorData entries. The media type is written as its short cut, and LoRa reception data goes
 * into the dqr, rssi and snr fields. It also checks that EnumMediaType.findByShortCut maps each
 * short cut back to its own constant.
 */
package com.bridetra.metering.izar.com.lib.parsing.api.write.v2r5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.wrapper.V2R5Wrappers;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmSensorData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EUI64;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.EnumIzarRawDataType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.EnumMediaType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarLoraMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarOpticalMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class MeterDataConverterV2R5Test {

	/**
	 * Builds LoRa meter data with a fixed payload, EUI64, V2R5 schema, timestamp and empty map, so
	 * each test varies only the reception type and value.
	 */
	private static IzarLoraMeterData lora(final String recType, final Double recVal) {
		final IzarLoraMeterData data = new IzarLoraMeterData(new byte[] { 0x40, 0x01 }, new EUI64("0011223344556677"),
				EnumTi2Schema.VERSION_2R5, 1_700_000_000_000L, new HashMap<>());
		data.setRecType(recType);
		data.setRecVal(recVal);
		return data;
	}

	@Test
	public void mediaTypeIsWrittenAsItsShortCutAndReadBackToTheRawType() {
		final IzarOpticalMeterData optical = new IzarOpticalMeterData(EnumTi2Schema.VERSION_2R5, new byte[] { 0x12 });
		optical.setTimestamp(1_700_000_000_000L);

		final List<DmSensorData> written = MeterDataConverterV2R5.getDmSensorData(Arrays.<IzarMeterData>asList(optical));

		assertEquals(1, written.size());
		assertEquals(EnumMediaType.HyGroupIrDA.getShortCut(), written.get(0).getType());
		// Reading the written entry back through V2R5Wrappers with "DC1" gives the raw data type
		// DMHG. This shows that the short cut written for an optical reading maps back to that
		// type.
		assertEquals(EnumIzarRawDataType.DMHG, V2R5Wrappers.of(written.get(0), "DC1").getT());
	}

	@Test
	public void everyShortCutFindsItsOwnMediaType() {
		for (final EnumMediaType type : EnumMediaType.values()) {
			assertEquals(type, EnumMediaType.findByShortCut(type.getShortCut()));
		}
		assertNull(EnumMediaType.findByShortCut("no such media"));
		// Both an unknown short cut and null give null rather than an exception.
		assertNull(EnumMediaType.findByShortCut(null));
	}

	@Test
	public void loraReceptionLevelIsWrittenAsWholeDqr() {
		final DmSensorData written = MeterDataConverterV2R5
				.getDmSensorData(Arrays.<IzarMeterData>asList(lora("RECEPTIONLEVEL", 17.8))).get(0);

		assertEquals(EnumMediaType.LoRaWAN.getShortCut(), written.getType());
		// 17.8 becomes 17, so the reception level is cut to its whole part rather than rounded to
		// 18, and a RECEPTIONLEVEL value fills only dqr.
		assertEquals(Integer.valueOf(17), written.getDqr());
		assertNull(written.getRssi());
		assertNull(written.getSnr());
	}

	@Test
	public void loraWithoutReceptionValueWritesNone() {
		final DmSensorData written = MeterDataConverterV2R5
				.getDmSensorData(Arrays.<IzarMeterData>asList(lora(null, null))).get(0);

		assertNull(written.getDqr());
		assertNull(written.getRssi());
		assertNull(written.getSnr());
	}
}
