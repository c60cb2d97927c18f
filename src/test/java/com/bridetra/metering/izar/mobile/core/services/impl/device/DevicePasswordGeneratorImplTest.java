package com.bridetra.metering.izar.mobile.core.services.impl.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Test;

public class DevicePasswordGeneratorImplTest {

	@Test
	public void passwordsHaveTheAskedLength() {
		assertEquals(8, DevicePasswordGeneratorImpl.INSTANCE.generatePW(8).length);
		assertEquals(16, DevicePasswordGeneratorImpl.INSTANCE.generateHexPW(16).getByteCount());
		assertEquals(0, DevicePasswordGeneratorImpl.INSTANCE.generatePW(0).length);
	}

	@Test
	public void passwordsDiffer() {
		assertFalse(Arrays.equals(DevicePasswordGeneratorImpl.INSTANCE.generatePW(16),
				DevicePasswordGeneratorImpl.INSTANCE.generatePW(16)));
	}

	@Test(expected = IllegalArgumentException.class)
	public void negativeLengthFails() {
		DevicePasswordGeneratorImpl.INSTANCE.generatePW(-1);
	}
}
