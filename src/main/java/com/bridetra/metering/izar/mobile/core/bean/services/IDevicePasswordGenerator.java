/*
 * Produces passwords of a requested length, either as a HexString or as raw bytes.
 */
package com.bridetra.metering.izar.mobile.core.bean.services;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

public interface IDevicePasswordGenerator {

	public HexString generateHexPW (int length);
	public byte[] generatePW (int length);
	
}
