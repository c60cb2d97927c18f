/*
 * Exposes the volume register as the VOLUMEHIGHRESOLUTION parameter in millilitres, read and
 * written as a TypeC value through HexString. Writes are range-checked before an eight-byte value
 * replaces the register. The getter makes the parameter editable only while the operation mode is
 * 2.
 */
package com.evnevan.device.module.aerius.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.aerius.Annotations;
import com.evnevan.device.module.aerius.EnumParameters;
import com.evnevan.device.module.aerius.IRamData;

import tec.uom.se.unit.MetricPrefix;
import tec.uom.se.unit.Units;

public final class ContextVolumeHighResolution {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.VOLUMEHIGHRESOLUTION)
	private Long getRawValue() {
		return this.ramData.getVolume().getTypeC(false).longValue();
	}

	@Annotations.RawSetter(EnumParameters.VOLUMEHIGHRESOLUTION)
	private void setRawValue(final Long longValue) throws ParameterValidationException {

		// Accepted values run from 0 to Long.MAX_VALUE - 1; Long.MAX_VALUE itself is rejected. A
		// null argument fails on unboxing before this check.
		if (longValue < 0 || longValue >= Long.MAX_VALUE) {
			throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_OUT_OF_RANGE, longValue);
		}

		// The value goes into a fresh eight-byte buffer, and setTypeC takes the same false flag
		// that getRawValue passes to getTypeC, so reads and writes treat the register alike.
		final HexString valueHex = new HexString(new byte[8]);
		valueHex.setTypeC(longValue, false);

		this.ramData.setVolume(valueHex);

	}

	@Annotations.ParameterGetter(EnumParameters.VOLUMEHIGHRESOLUTION)
	public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parametervalue) {

		parametervalue.setUnit(MetricPrefix.MILLI(Units.LITRE));

		parametervalue.setValue(getRawValue());

		// The operation mode is read as a TypeC integer; mode 2 is the only one that clears
		// read-only, and every other mode, including 0, locks the value.
		if (this.ramData.getOperationMode().getTypeC(false).intValue() == 2) {
			parametervalue.setReadOnly(false);
		} else {
			parametervalue.setReadOnly(true);
		}

		return parametervalue;
	}

}
