package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.EnumHexStringErr;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

/**
 * The Class ContextPulseInVMTValue.
 */
public final class ContextPulseInVMTValue {

	/** The ram data. */
	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * Extern value will be restored from NUMERATORV.
	 *
	 * @return the raw value
	 */
	@Annotations.RawGetter(EnumParameters.PULSEIN_VMT_VALUE)
	private Long getRawValue() {
		return ramData.getNUMERATORV().getTypeC(false).longValue();
	}

	/**
	 * Stores the value to NUMERATORV.
	 *
	 * @param rawValue the value
	 */
	@Annotations.RawSetter(EnumParameters.PULSEIN_VMT_VALUE)
	private void setRawValue(Long rawValue) {
		// Accepts only 0 to 10000. It throws before any write, so a rejected value leaves
		// NUMERATORV unchanged.
		if (rawValue.intValue() < 0 || rawValue.intValue() > 10000) {
			throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE);
		}

		int temp = rawValue.intValue();
		// Stored as hex digits, e.g. 10000 becomes "2710".
		ramData.setNUMERATORV(new HexString(Integer.toHexString(temp)));

	}

	/**
	 * Now define the given Parameteer for the ParameterCollection.
	 *
	 * @param value
	 *            the param value
	 * @return the value
	 */
	@Annotations.ParameterGetter(EnumParameters.PULSEIN_VMT_VALUE)
	public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue value) {
		value.setActive(true);
		value.setReadOnly(false);

		// HWOUS equal to the single byte 1 makes the parameter inactive without reading
		// NUMERATORV.
		if (ramData.getHWOUS().equals(new HexString(new int[] {1}))) {
			value.setActive(false);
		} else {
			value.setValue(getRawValue());
			// PLEV equal to 1 locks the value against editing.
			if (ramData.getPLEV().getTypeC(false).intValue() == 1) {
				value.setReadOnly(true);
			}
		}
		return value;
	}

}
