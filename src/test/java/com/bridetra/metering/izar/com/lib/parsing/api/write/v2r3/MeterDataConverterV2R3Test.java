package com.bridetra.metering.izar.com.lib.parsing.api.write.v2r3;

import static org.junit.Assert.assertEquals;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmSensorData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EUI64;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMiotyMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.util.Arrays;

import org.junit.Test;

public class MeterDataConverterV2R3Test {

	@Test
	public void miotyDeviceWithoutMpfKeepsItsEui() {
		final IzarMiotyMeterData mioty = new IzarMiotyMeterData(new byte[] { 0x01 }, new EUI64("0011223344556677"),
				EnumTi2Schema.VERSION_2R3);

		final DmSensorData written = MeterDataConverterV2R3.getDmSensorData(Arrays.<IzarMeterData>asList(mioty)).get(0);

		assertEquals(1, written.getMetaData().size());
		assertEquals("eui", written.getMetaData().get(0).getName());
	}
}
