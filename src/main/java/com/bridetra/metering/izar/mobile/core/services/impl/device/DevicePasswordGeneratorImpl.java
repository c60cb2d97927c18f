/*
 * Produces random byte arrays from one shared SecureRandom, returned either raw or wrapped as a
 * HexString.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.device;

import com.bridetra.metering.izar.mobile.core.bean.services.IDevicePasswordGenerator;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

import java.security.SecureRandom;

/**
 * Generates random device passwords and keys.
 */
public final class DevicePasswordGeneratorImpl implements IDevicePasswordGenerator {

	public static final DevicePasswordGeneratorImpl INSTANCE = new DevicePasswordGeneratorImpl();

	private final SecureRandom random = new SecureRandom();

	private DevicePasswordGeneratorImpl() {
		super();
	}

	/**
	 * @param length the number of bytes
	 * @return a random password of that many bytes
	 */
	@Override
	public HexString generateHexPW(final int length) {
		// Delegates to generatePW, so the same length check applies; a length of 8 gives a
		// HexString over 8 random bytes.
		return new HexString(generatePW(length));
	}

	/**
	 * @param length the number of bytes
	 * @return that many random bytes
	 */
	@Override
	public byte[] generatePW(final int length) {
		// Zero is allowed and gives an empty array; a negative length is rejected before the array
		// allocation would throw NegativeArraySizeException.
		if (length < 0) {
			throw new IllegalArgumentException("Negative password length: " + length);
		}
		final byte[] result = new byte[length];
		this.random.nextBytes(result);
		return result;
	}
}
