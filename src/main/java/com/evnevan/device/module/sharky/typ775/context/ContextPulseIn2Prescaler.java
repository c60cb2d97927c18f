/*
 * Reads, writes and presents the pulse-input-2 prescaler, held in a single RAM field, as an
 * editable long parameter. getValue loads the current field value and locks it under the same
 * two-field check that the pulse-input-2 mode uses.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.EnumHexStringErr;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

public final class ContextPulseIn2Prescaler {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.PULSEIN_2_PRESCALER)
	private Long getRawValue() {

		return ramData.getIMPCNT2PR().getTypeC(false).longValue();
	}

	@Annotations.RawSetter(EnumParameters.PULSEIN_2_PRESCALER)
	private void setRawValue(final Long value) {

		// Values outside 0 to 65535 are rejected before anything is written.
		if (value.intValue() < 0 || value.intValue() > 65535) {
			throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE);
		}

		final int temp = value.intValue();
		// The value is stored as lowercase hexadecimal text without padding; for example, 300
		// becomes "12c".
		ramData.setIMPCNT2PR(new HexString(Integer.toHexString(temp)));
	}

	@Annotations.ParameterGetter(EnumParameters.PULSEIN_2_PRESCALER)
	public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {

		value.setValue(getRawValue());
		value.setReadOnly(false);

		// The parameter is locked only when both fields read 1; otherwise the earlier false
		// stands.
		if (ramData.getPLEV().getTypeC(false).intValue() == 1 && ramData.getIMPIN2PL().getTypeC(false).intValue() == 1) {
			value.setReadOnly(true);
		}

		return value;
	}
}
