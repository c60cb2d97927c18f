/*
 * Holds decoded SITP data with its key counter, a target time and a settable protocol identifier
 * that starts at 1; equality and hashing use the data, counter and protocol identifier but ignore
 * the target time.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * SITP data container.
 * 
 */
@Keep
public final class SitpDataContainer implements ISitpData {
	
	/**
	 * Shared default used when no target time is given; callers never receive it directly because
	 * getTargetTime returns a copy.
	 */
	private static final byte[] TARGET_TIME_DEFAULT = new byte[] { 0x00, 0x00, 0x00, 0x00, 0x30 };
	private final HexString hexData;
	private final long keyCounter;
	private final byte[] targetTime;

	/**
	 * Protocol identifier field.
	 */
	private int protocolIdentifierField = 1;

	public SitpDataContainer(HexString data, long counter) {
		hexData = data;
		keyCounter = counter;
		targetTime = TARGET_TIME_DEFAULT;
	}

	public SitpDataContainer(HexString data, long counter, byte[] target) {
		hexData = data;
		keyCounter = counter;
		// A null target falls back to the default; any other array is copied, so later changes by
		// the caller do not reach this object.
		targetTime = target == null ? TARGET_TIME_DEFAULT : target.clone();
	}

	public int getProtocolIdentifierField() {
		return protocolIdentifierField;
	}

	public void setProtocolIdentifierField(int id) {
		// Because hashCode includes this field, changing it after the object is placed in a
		// hash-based collection makes it unfindable there.
		this.protocolIdentifierField = id;
	}

	public byte[] getTargetTime() {
		return targetTime.clone();
	}

	/**
	 * The key counter in a range from 0x0 to 0xFFFFFFFF.
	 * 
	 * @return The key counter.
	 */
	public long getKeyCounter() {
		return keyCounter;
	}

	/**
	 * The data in decoded hex format.
	 * 
	 * @return The decoded data.
	 */
	public HexString getHexData() {
		return hexData;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((hexData == null) ? 0 : hexData.hashCode());
		// Folds the 64-bit counter into an int by XORing its halves; for 0x100000001 the halves 1
		// and 1 cancel, giving 0.
		result = prime * result + (int) (keyCounter ^ (keyCounter >>> 32));
		result = prime * result + protocolIdentifierField;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		SitpDataContainer other = (SitpDataContainer) obj;
		if (hexData == null) {
			if (other.hexData != null) {
				return false;
			}
		} else if (!hexData.equals(other.hexData)) {
			return false;
		}
		if (keyCounter != other.keyCounter) {
			return false;
		}
		if (protocolIdentifierField != other.protocolIdentifierField) {
			return false;
		}
		return true;
	}

}
