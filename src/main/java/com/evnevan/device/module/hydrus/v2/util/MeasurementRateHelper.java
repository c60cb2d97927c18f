/*
 * Decodes a measurement-rate code, read as a type C value from a HexString, into a numeric rate
 * through one shared INSTANCE.
 */
package com.evnevan.device.module.hydrus.v2.util;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;

public final class MeasurementRateHelper {
	public static final MeasurementRateHelper INSTANCE = new MeasurementRateHelper();

	private MeasurementRateHelper() {
		super();
	}

	/**
	 * Codes 1 to 7 give 0.25, 0.5, 1, 2, 4, 8 and 64, and code 0 gives 0.0166; any other code
	 * throws ParameterUnknownValueException carrying that code. Example: code 5 gives 4.0.
	 */
	public double getMeasurementRate(final HexString value) {
		final int intValue = value.getTypeC().intValue();
		final double result;
		switch (intValue) {
		case 3:
			result = 1.;
			break;
		case 6:
			result = 8.;
			break;
		case 7:
			result = 64.;
			break;
		case 4:
			result = 2.;
			break;
		case 5:
			result = 4.;
			break;
		case 2:
			result = 1. / 2.;
			break;
		case 1:
			result = 1. / 4.;
			break;
		case 0:
			result = 0.0166;
			break;
		default:
			throw new ParameterUnknownValueException(new Object[] { intValue });
		}
		return result;
	}
}
