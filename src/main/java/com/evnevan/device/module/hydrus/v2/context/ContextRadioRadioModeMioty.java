/*
 * Presents mioty mode as a boolean derived from the mioty ratio RAM field, where any ratio above
 * zero means on. Turning the mode on overwrites the R4 ratio and R4 period as well. Turning it off
 * restores the R4 values captured by the first getRawValue call on this instance. getRawValue must
 * therefore run before setRawValue, or the restore falls back to 0. The parameter is shown only on
 * isHydrus2Fw2ff() variants with an HLC radio.
 */
package com.evnevan.device.module.hydrus.v2.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.hydrus.HydrusVariantUtil;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.common.types.EnumHardwareVariant;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.EnumParameters;
import com.evnevan.device.module.hydrus.v2.EnumRamVariables;
import com.evnevan.device.module.hydrus.v2.IRamData;

import java.util.List;

public final class ContextRadioRadioModeMioty {

	@Annotations.DeviceInject
	private HydrusVariantUtil variantUtil;

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.DeviceInject
	private IHydrusVariant variant;

	/**
	 * These snapshots are captured once, on the first getRawValue call, and are never refreshed
	 * afterwards; null means no read has happened yet.
	 */
	private Integer initialR4Period;
	private Integer initialR4Ratio;

	@Annotations.RawGetter(EnumParameters.RADIO__RADIO_MODE_MIOTY)
	public Boolean getRawValue() {

		Boolean result = this.ramData.getRadioConfigMiotyRatioNl().getTypeC(false).intValue() > 0;

		if (initialR4Period == null) {
			// If mioty is already on when first read, the current R4 values were written by the
			// mioty setting, so 0 is stored instead of them.
			initialR4Period = result.booleanValue() ? 0 : this.ramData.getRadioConfigU8RfR4PeriodNl().getTypeC(false).intValue();
		}
		if (initialR4Ratio == null) {
			initialR4Ratio = result.booleanValue() ? 0 : this.ramData.getRadioConfigU8RfR4plusRatioNl().getTypeC(false).intValue();
		}

		return result;

	}

	@Annotations.ParameterGetter(EnumParameters.RADIO__RADIO_MODE_MIOTY)
	public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;
		final List<EnumHardwareVariant> selection = this.variantUtil.parseMeterType(this.ramData, EnumRamVariables.HARDWARECONFIGMETERTYPE_NL);
		if ( variant.isHydrus2Fw2ff() && selection.contains(EnumHardwareVariant.RADIO_HLC)) {
			parameterValue.setActive(true);
			parameterValue.setValue(getRawValue());
			// The mode is locked whenever the dynamic lifetime calculation flag reads false.
			parameterValue.setReadOnly(!this.ramData.getLifetimeCalculationEnableDynamicCalculationL().getTypeD(false));
		} else {
			parameterValue.setActive(false);
		}

		return parameterValue;
	}

	@Annotations.RawSetter(EnumParameters.RADIO__RADIO_MODE_MIOTY)
	public void setRawValue(Boolean raw) {
		int miotyRatio;
		int r4Ratio;
		int r4Period;
		// Example: first read sees ratio 0, R4 period 15, and R4 ratio 3, so the snapshot holds 15
		// and 3. Setting true then writes 1, 1 and 60, and setting false writes 0, 3 and 15.
		if (raw.booleanValue()) {
			miotyRatio = 1;
			r4Ratio = 1;
			r4Period = 60;
		} else {
			miotyRatio = 0;
			r4Ratio = initialR4Ratio == null ? 0 : initialR4Ratio.intValue();
			r4Period = initialR4Period == null ? 0 : initialR4Period.intValue();
		}

		// All three fields are written on each call, so the R4 settings always change together
		// with the mode.
		ramData.setRadioConfigMiotyRatioNl(new HexString(new int[] { miotyRatio }));
		ramData.setRadioConfigU8RfR4plusRatioNl(new HexString(new int[] { r4Ratio }));
		ramData.setRadioConfigU8RfR4PeriodNl(new HexString(new int[] { r4Period }));
	}

}
