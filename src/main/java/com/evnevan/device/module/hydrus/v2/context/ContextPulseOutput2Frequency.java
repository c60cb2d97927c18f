/*
 * Exposes the frequency of pulse output 2 in hertz. When isHydrus2Fw2ff is true and output 2 is in
 * a burst mode, it is an editable choice between 4 and 12, stored as the output 2 burst frequency
 * flag. Otherwise it is read-only and derived from the output 2 minimum half period in ticks. All
 * three methods branch on the raw mode from ContextPulseOutput2Mode, so that mode must be in place
 * before the frequency is read or written.
 */
package com.evnevan.device.module.hydrus.v2.context;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.hydrus.HydrusVariantUtil;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.common.types.EnumHardwareVariant;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.EnumParameters;
import com.evnevan.device.module.hydrus.v2.EnumRamVariables;
import com.evnevan.device.module.hydrus.v2.IRamData;
import com.evnevan.device.module.hydrus.v2.util.PulseHelper;

import java.util.Arrays;
import java.util.List;

import tec.uom.se.unit.Units;

public final class ContextPulseOutput2Frequency {

	@Annotations.DeviceInject
	private IRamData ramData;
	@Annotations.DeviceInject
	private HydrusVariantUtil variantUtil;
	@Annotations.DeviceInject
	private IHydrusVariant variant;
	@Annotations.DeviceInject
	private ContextPulseOutput2Mode contextMode2;

	/**
	 * Shared burst choices. getValue copies them into the parameter's own list rather than handing
	 * this list out.
	 */
	private static final List<DmNumber> POSVALS_BURST = Arrays.asList(
			new DmNumber(4),
			new DmNumber(12));

	@Annotations.RawGetter(value = EnumParameters.PULSE__OUTPUT_2_FREQUENCY)
	public DmNumber getRawValue() {

		DmNumber result;
		if (this.variant.isHydrus2Fw2ff() && PulseHelper.INSTANCE.isBurst(this.contextMode2.getRawValue())) {
			// Flag set maps to 12, clear to 4; setRawValue uses the same mapping.
			int frequency = this.ramData.getVirtualPulseOutputBurstFrequency2L().getTypeD(false) ? 12 : 4;
			result = new DmNumber(frequency);
		} else {
			final long ticks = this.ramData.getVirtualPulseOutputMinHalfPeriodeInTicks2L().getTypeC(false).longValue();
			// Example: 4096 ticks gives 16384 / 4096 = 4.0.
			final double frequency = 128.0 * 128.0 / ticks;
			result = new DmNumber(Double.valueOf(frequency), 2);
		}
		return result;
	}

	@Annotations.ParameterGetter(value = EnumParameters.PULSE__OUTPUT_2_FREQUENCY)
	public ISingleSelectionParameterValue<DmNumber> getValue(
			final ISingleSelectionParameterValue<DmNumber> value) {

		ISingleSelectionParameterValue<DmNumber> parameterValue = value;

		List<EnumHardwareVariant> selectionHw = this.variantUtil.parseMeterType(this.ramData,
				EnumRamVariables.HARDWARECONFIGMETERTYPE_NL);

		// Defaults for every case are read-only, visible and hertz; the branches below only narrow
		// them.
		parameterValue.setReadOnly(true);
		parameterValue.setActive(true);
		parameterValue.setUnit(Units.HERTZ);

		if (selectionHw.contains(EnumHardwareVariant.PULSE_OUTPUT_2)) {

			SelectableDataRecord selection = this.contextMode2.getRawValue();
			if (PulseHelper.INSTANCE.isFrequencyOff(selection)) {
				parameterValue.setActive(false);
			} else if (this.variant.isHydrus2Fw2ff() && PulseHelper.INSTANCE.isBurst(selection)) {
				parameterValue.setReadOnly(false);
				parameterValue.getPossibleValues().clear();
				parameterValue.getPossibleValues().addAll(POSVALS_BURST);
				parameterValue.setSelection(getRawValue());
			} else {
				// Outside burst mode, or on firmware other than Fw2ff, the single option is the
				// computed frequency itself.
				parameterValue.getPossibleValues().clear();
				final DmNumber rawValue = getRawValue();
				parameterValue.getPossibleValues().add(rawValue);
				parameterValue.setSelection(rawValue);
			}
		} else {
			parameterValue.setActive(false);

		}
		return parameterValue;
	}

	@Annotations.RawSetter(value = EnumParameters.PULSE__OUTPUT_2_FREQUENCY)
	public void setRawValue(final DmNumber value) {

		// Outside burst mode, or when isHydrus2Fw2ff is false, the call writes nothing, since the
		// frequency then follows from the half period.
		if (this.variant.isHydrus2Fw2ff() && PulseHelper.INSTANCE.isBurst(this.contextMode2.getRawValue())) {

			HexString setValue = new HexString(new int[] { 0 });

			// Any value other than 12, including 4, leaves the flag clear.
			if (value.intValue() == 12) {
				setValue.setTypeD(Boolean.TRUE, false);
			}
			this.ramData.setVirtualPulseOutputBurstFrequency2L(setValue);
		}
	}
}
