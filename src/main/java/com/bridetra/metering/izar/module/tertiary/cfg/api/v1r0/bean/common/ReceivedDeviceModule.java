/*
 * Carries one reception record: transmission kind, timestamp, optional signal strength and noise
 * ratio, and a bidirectional flag with a queue count. The two signal setters are written by hand
 * so that only finite numbers are stored.
 */
package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.common;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumTransmissionPot;
import com.bridetra.metering.izar.obfuscation.Keep;

import lombok.Getter;
import lombok.Setter;

// obfuscation keep
@Keep
public class ReceivedDeviceModule {

	@Getter
	@Setter
	private EnumTransmissionPot trans;

	@Setter
	@Getter
	private long ts;

	@Getter
	private Double rssi, snr;
	
	@Getter
	@Setter
	private Boolean bidi;
	
	@Getter
	@Setter
	private Integer bidiQueue;
	
	public ReceivedDeviceModule() {
		super();
	}

	// obfuscation keep method
	public void setRssi(final Double value) {
		// Null, NaN and both infinities all become null, so setRssi(Double.NaN) leaves getRssi()
		// returning null while setRssi(-87.5) stores -87.5.
		if ((value == null) || (value.doubleValue() == Double.NEGATIVE_INFINITY)
				|| Double.isNaN(value.doubleValue()) || (value.doubleValue() == Double.POSITIVE_INFINITY)) {
			this.rssi = null;
		} else {
			this.rssi = value;
		}
	}

	// obfuscation keep method
	public void setSnr(final Double value) {
		// Applies the same finite-only rule as setRssi.
		if ((value == null) || (value.doubleValue() == Double.NEGATIVE_INFINITY)
				|| Double.isNaN(value.doubleValue()) || (value.doubleValue() == Double.POSITIVE_INFINITY)) {
			this.snr = null;
		} else {
			this.snr = value;
		}
	}

}
