/*
 * Checks how MeterDataService.setReceptionInfo fills the reception type and value of an
 * IzarOpticalMeterData from a module id, an RSSI and an SNR, any of which may be null. The data is
 * changed in place and also returned.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.meterdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarOpticalMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import org.junit.Test;

public class MeterDataServiceReceptionTest {

	private static IzarOpticalMeterData data() {
		return new IzarOpticalMeterData(EnumTi2Schema.VERSION_2R5, new byte[] { 0x01 });
	}

	@Test
	public void snrIsPrimaryAndRssiSecondaryWhenBothAreReceived() {
		// The arguments are module id 3, RSSI -80.5 and SNR 4.0. With both values present, SNR
		// becomes the primary type and RSSI the secondary.
		final IzarOpticalMeterData data = MeterDataService.INSTANCE.setReceptionInfo(data(), 3, -80.5, 4.0);

		assertEquals("SNR", data.getRecType());
		assertEquals(Double.valueOf(4.0), data.getRecVal());
		assertEquals("RSSI", data.getSecondaryRecType());
		assertEquals(Double.valueOf(-80.5), data.getSecondaryRecVal());
		assertEquals(3, data.getModuleId());
	}

	@Test
	public void rssiAloneIsPrimaryAndLeavesNoSecondary() {
		final IzarOpticalMeterData data = MeterDataService.INSTANCE.setReceptionInfo(data(), null, -70.0, null);

		assertEquals("RSSI", data.getRecType());
		assertEquals(Double.valueOf(-70.0), data.getRecVal());
		assertNull(data.getSecondaryRecType());
		assertNull(data.getSecondaryRecVal());
		// A null module id reads back as 0.
		assertEquals(0, data.getModuleId());
	}

	@Test
	public void typedReceptionWithoutValueClearsTheValue() {
		final IzarOpticalMeterData data = MeterDataService.INSTANCE.setReceptionInfo(data(), 1, -70.0, null);

		// The casts select the overload taking a type string and a value. Passing null for both
		// clears the primary fields set by the first call, while the new module id 2 still
		// replaces 1.
		MeterDataService.INSTANCE.setReceptionInfo(data, 2, (String) null, (Double) null);

		assertNull(data.getRecType());
		assertNull(data.getRecVal());
		assertEquals(2, data.getModuleId());
	}
}
