/*
 * Reports the pulse width of output 2 in milliseconds as a parameter that is always read-only. In
 * burst modes the raw value is one of two fixed widths, chosen by the burst frequency flag.
 * Otherwise it is the minimum half period in ticks, which the pulse weight and Q3 contexts store,
 * converted to milliseconds. The output-2 mode context decides which of these applies and whether
 * the parameter is active.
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

public final class ContextPulseOutput2Pulsewidth {
	@Annotations.DeviceInject
	private HydrusVariantUtil variantUtil;
	@Annotations.DeviceInject
	private ContextPulseOutput2Mode contextMode2;
	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.PULSE__OUTPUT_2_PULSEWIDTH)
	public Long getRawValue() {
		final Long period;
		if (PulseHelper.INSTANCE.isBurst(contextMode2.getRawValue())) {
			// A true burst frequency flag gives 42 ms and false gives 125 ms.
			if (ramData.getVirtualPulseOutputBurstFrequency2L().getTypeD(false).booleanValue() == true) {
				period = 42L;
			} else {
				period = 125L;
			}
		} else {
			// Example: 3277 ticks times 1000 / 32768 is about 100.006, which rounds to 100 ms.
			final long mht = ramData.getVirtualPulseOutputMinHalfPeriodeInTicks2L().getTypeC(false).longValue();
			// ticks of a 32768 Hz clock to milliseconds
			period = Math.round(mht * 1000.0 / 32768);
		}
		return period;
	}

	@Annotations.ParameterGetter(EnumParameters.PULSE__OUTPUT_2_PULSEWIDTH)
	public IPrimitiveParameterValue getValue(IPrimitiveParameterValue param) {
		final List<EnumHardwareVariant> selectionhw = variantUtil.parseMeterType(ramData,
				EnumRamVariables.HARDWARECONFIGMETERTYPE_NL);

		// The parameter starts active, valid and read-only; only its activity changes below.
		param.setActive(true);
		param.setValid(true);
		param.setReadOnly(true);
		if (selectionhw.contains(EnumHardwareVariant.PULSE_OUTPUT_2)) {
			final SelectableDataRecord mode = contextMode2.getRawValue();
			// When the mode has no pulse frequency, the parameter is made inactive and no value or
			// unit is set.
			if (PulseHelper.INSTANCE.isFrequencyOff(mode)) {
				param.setActive(false);
			} else {
				param.setValue(getRawValue());
				param.setUnit(MetricPrefix.MILLI(Units.SECOND));
			}
		} else {
			param.setActive(false);
		}
		return param;
	}

}
