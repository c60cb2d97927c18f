/*
 * Maps the R4 plus ratio parameter onto one RAM field. getValue shows it in two cases. The first
 * is variants for which isHydrus2Fw2ff() is false, with a 434 or 868 radio and a bulk variant. The
 * second is variants for which isHydrus2Fw2ff() is true, with an HLC radio. Only the second case
 * can become read-only, through a fixed lifetime or an active mioty ratio. validate takes its
 * lower bound from a separate minimum field stored in RAM.
 */
package com.evnevan.device.module.hydrus.v2.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.hydrus.HydrusVariantUtil;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.common.types.EnumHardwareVariant;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.EnumParameters;
import com.evnevan.device.module.hydrus.v2.EnumRamVariables;
import com.evnevan.device.module.hydrus.v2.IRamData;

import java.util.List;

public final class ContextRadioRadioRatioR4Plus {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.DeviceInject
	private IHydrusVariant variant;

	@Annotations.DeviceInject
	private HydrusVariantUtil variantUtil;

	@Annotations.RawGetter(EnumParameters.RADIO__RADIO_RATIO_R4_PLUS)
	public Long getRawValue() {
		return ramData.getRadioConfigU8RfR4plusRatioNl().getTypeC().longValue();
	}

	@Annotations.RawSetter(EnumParameters.RADIO__RADIO_RATIO_R4_PLUS)
	public void setRawValue(Long rawValue) {
		// A one-element HexString is filled through setTypeC, matching the single-element field
		// that getRawValue reads.
		final HexString hsValue = new HexString(new int[] { 0 });
		hsValue.setTypeC(rawValue);
		this.ramData.setRadioConfigU8RfR4plusRatioNl(hsValue);
	}

	@Annotations.ParameterGetter(EnumParameters.RADIO__RADIO_RATIO_R4_PLUS)
	public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parametervalue = value;
		final List<EnumHardwareVariant> selection = this.variantUtil.parseMeterType(this.ramData, EnumRamVariables.HARDWARECONFIGMETERTYPE_NL);
		// Without a bulk variant, older firmware hides the ratio even when a 434 or 868 radio is
		// fitted.
		final boolean availableFw1 = !variant.isHydrus2Fw2ff() && (selection.contains(EnumHardwareVariant.RADIO_434) || selection.contains(EnumHardwareVariant.RADIO_868)) && variant.isBulkVariant();
		final boolean availableFw2ff = variant.isHydrus2Fw2ff() && selection.contains(EnumHardwareVariant.RADIO_HLC);

		if (availableFw1 || availableFw2ff) {
			parametervalue.setValue(getRawValue());
			parametervalue.setActive(true);

			// Both locks depend on availableFw2ff, so the parameter stays writable whenever it is
			// shown through availableFw1.
			boolean fixedLifetime = availableFw2ff && !this.ramData.getLifetimeCalculationEnableDynamicCalculationL().getTypeD(false);

			// Mioty mode sets this ratio itself, so the field is locked while the mioty ratio is
			// above zero.
			boolean miotyActive = availableFw2ff && this.ramData.getRadioConfigMiotyRatioNl().getTypeC(false).intValue() > 0;

			parametervalue.setReadOnly(fixedLifetime || miotyActive);

		} else {
			parametervalue.setActive(false);
		}
		return parametervalue;
	}

	@Annotations.RawValidator(EnumParameters.RADIO__RADIO_RATIO_R4_PLUS)
	public EnumParameterErrorMessage validate(Long rawValue) {
		// Unlike the interval validators, this minimum is read directly from the device's stored
		// ratio minimum rather than being computed from the telegram content.
		final int minValue = this.ramData.getRadioConfigU8RfR4plusRatioMinNl().getTypeC().intValue();

		// Zero is always accepted. For example, with a stored minimum of 2, the values 0 and 2
		// pass and 1 returns VALUE_OUT_OF_RANGE.
		if ((rawValue == 0 || rawValue >= minValue)) {
			return null;
		}
		return EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
	}

}
