/*
 * Reports the pulse width of output 1 in milliseconds as a read-only value derived from RAM, with
 * no setter. The value depends on whether the raw mode from ContextPulseOutput1Mode is a burst
 * mode. The parameter is hidden when the hardware lacks PULSE_OUTPUT_1 or when PulseHelper reports
 * that mode as frequency off.
 */
package com.evnevan.device.module.hydrus.v2.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.hydrus.HydrusVariantUtil;
import com.evnevan.device.module.common.types.EnumHardwareVariant;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.EnumParameters;
import com.evnevan.device.module.hydrus.v2.EnumRamVariables;
import com.evnevan.device.module.hydrus.v2.IRamData;
import com.evnevan.device.module.hydrus.v2.util.PulseHelper;

import java.util.List;

import tec.uom.se.unit.MetricPrefix;
import tec.uom.se.unit.Units;

public final class ContextPulseOutput1Pulsewidth {

	@Annotations.DeviceInject
	private IRamData ramData;
	@Annotations.DeviceInject
	private HydrusVariantUtil variantUtil;
	@Annotations.DeviceInject
	private ContextPulseOutput1Mode contextMode1;

	@Annotations.RawGetter(value = EnumParameters.PULSE__OUTPUT_1_PULSEWIDTH)
	public long getRawValue() {

		long result;
		if (PulseHelper.INSTANCE.isBurst(this.contextMode1.getRawValue())) {
			// In burst mode the width is one of two fixed values, picked by the output 1 burst
			// frequency flag: 42 when set, 125 when clear.
			result = this.ramData.getVirtualPulseOutputBurstFrequency1L().getTypeD(false) ? 42 : 125;
		} else {
			long ticks = this.ramData.getVirtualPulseOutputMinHalfPeriodeInTicks1L().getTypeC(false).longValue();
			// Example: 328 ticks gives round(328000 / 32768) = round(10.0098) = 10.
			result = Math.round((ticks * 1000.) / 0x8000);
		}
		return result;
	}

	@Annotations.ParameterGetter(value = EnumParameters.PULSE__OUTPUT_1_PULSEWIDTH)
	public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {

		IPrimitiveParameterValue parameterValue = value;

		List<EnumHardwareVariant> selectionHw = this.variantUtil.parseMeterType(this.ramData,
				EnumRamVariables.HARDWARECONFIGMETERTYPE_NL);

		// Starts visible, valid and read-only, and only active changes below. The value and unit
		// are set only when the width is shown.
		parameterValue.setActive(true);
		parameterValue.setValid(true);
		parameterValue.setReadOnly(true);

		if (selectionHw.contains(EnumHardwareVariant.PULSE_OUTPUT_1)) {

			SelectableDataRecord selection = this.contextMode1.getRawValue();
			if (PulseHelper.INSTANCE.isFrequencyOff(selection)) {
				parameterValue.setActive(false);
			} else {
				parameterValue.setValue(Long.valueOf(getRawValue()));
				parameterValue.setUnit(MetricPrefix.MILLI(Units.SECOND));
			}
		} else {
			parameterValue.setActive(false);

		}
		return parameterValue;
	}
}
