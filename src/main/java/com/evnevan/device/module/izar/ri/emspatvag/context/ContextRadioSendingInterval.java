/*
 * Exposes the RF period byte in RAM data as the radio sending interval parameter in seconds,
 * chosen from a fixed list of values.
 */
package com.evnevan.device.module.izar.ri.emspatvag.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.izar.ri.emspatvag.Annotations;
import com.evnevan.device.module.izar.ri.emspatvag.EnumParameters;
import com.evnevan.device.module.izar.ri.emspatvag.IRamData;

import java.util.Arrays;
import java.util.List;

import tec.uom.se.unit.Units;

public final class ContextRadioSendingInterval {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.RADIOSENDINGINTERVAL)
	private Long getRawValue() {
		final byte rfperiod = this.ramData.getRFPeriod().getByteArray()[0];
		// Masking with 0xFF reads the byte as unsigned, so a stored 0xFF gives 255 rather than -1.
		return Long.valueOf(rfperiod & 0xFF);
	}

	@Annotations.RawSetter(EnumParameters.RADIOSENDINGINTERVAL)
	private void setRawValue(final Long intervalArg) {
		final Long value = intervalArg;
		// byteValue keeps only the low eight bits: 255 becomes 0xFF and reads back as 255, while
		// 256 would become 0.
		byte rawValue = value.byteValue();
		rawValue &= 0xFF;
		ramData.setRFPeriod(new HexString(new byte[] { rawValue }));
	}

	@Annotations.ParameterGetter(EnumParameters.RADIOSENDINGINTERVAL)
	public final ISingleSelectionParameterValue<Long> getValue(final ISingleSelectionParameterValue<Long> parameter) {
		final ISingleSelectionParameterValue<Long> parameterValue = parameter;
		// The list is cleared first, so repeated calls do not duplicate choices; all eight values,
		// 0 to 255, fit in the one-byte period.
		parameterValue.getPossibleValues()
				.clear();
		final List<Long> possibleValues = parameterValue.getPossibleValues();
		possibleValues.addAll(Arrays.asList(Long.valueOf("0"), Long.valueOf("8"), Long.valueOf("12"), Long.valueOf("16"),
				Long.valueOf("32"), Long.valueOf("64"), Long.valueOf("128"), Long.valueOf("255")));
		// The selection is whatever byte is stored, even one that is not in the list above.
		parameterValue.setSelection(getRawValue());
		parameterValue.setUnit(Units.SECOND);

		return parameterValue;
	}
}
