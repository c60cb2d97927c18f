/*
 * Exposes the NUMERATORV RAM value as the pulse input VMT value parameter, read as a number and
 * written back as hex text. The getter makes it inactive when HWOUS is 1 and read-only when PLEV
 * is 1.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.EnumHexStringErr;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

/**
 * Context for pulse input VMT
 *
 */
public final class ContextPulseInVMTValue {

	/**
	 * RAM data to get the pulse input VMT value (NUMERATORV)
	 */
	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 *
	 * @return the Raw Value
	 */
	@SuppressWarnings("boxing")
	@Annotations.RawGetter(EnumParameters.PULSEIN_VMT_VALUE)
	private Long getRawValue() {
		return ramData.getNUMERATORV().getTypeC(false).longValue();
	}

	@SuppressWarnings("boxing")
	@Annotations.RawSetter(EnumParameters.PULSEIN_VMT_VALUE)
	private void setRawValue(final Long value) {
		// Accepts 0 to 10000 inclusive; the check runs before the write, so a rejected value
		// leaves NUMERATORV unchanged.
		if (value.intValue() < 0 || value.intValue() > 10000) {
			throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE);
		}
		// Stored as lowercase hex text, so 10000 becomes "2710". Unlike a prescaler change, no
		// pulse recalculation follows.
		ramData.setNUMERATORV(new HexString(Integer.toHexString(value.intValue())));
	}

	@Annotations.ParameterGetter(EnumParameters.PULSEIN_VMT_VALUE)
	public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {
		value.setActive(true);
		value.setReadOnly(false);

		if (ramData.getHWOUS().equals(new HexString(new int[] { 1 }))) {
			value.setActive(false);
			return value;
		}
		value.setValue(getRawValue());
		if (ramData.getPLEV().getTypeC(false).intValue() == 1) {
			value.setReadOnly(true);
		}
		return value;
	}
}
