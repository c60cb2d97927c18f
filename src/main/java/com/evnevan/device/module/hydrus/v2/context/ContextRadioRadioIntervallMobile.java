/*
 * Maps the mobile radio interval parameter onto one RAM field, holding a value in seconds.
 * getValue reads the field and marks the parameter active only on 434 or 868 radio meters.
 * setRawValue writes the field back. validate accepts 0, or any value at least as large as a
 * minimum. That minimum comes from the block count of the records selected for the mobile telegram
 * under the current units.
 */
package com.evnevan.device.module.hydrus.v2.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.hydrus.HydrusVariantUtil;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.common.types.EnumHardwareVariant;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.EnumParameters;
import com.evnevan.device.module.hydrus.v2.EnumRamVariables;
import com.evnevan.device.module.hydrus.v2.IRamData;
import com.evnevan.device.module.hydrus.v2.util.EnumCommunicationTelegramContent;
import com.evnevan.device.module.hydrus.v2.util.UnitFinderHelper;

import java.util.List;

import tec.uom.se.unit.Units;

public final class ContextRadioRadioIntervallMobile {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.DeviceInject
	private IHydrusVariant variant;

	@Annotations.DeviceInject
	private HydrusVariantUtil variantUtil;

	/**
	 * The two unit pairs matter only to validate, which picks one pair by variant before counting
	 * telegram blocks.
	 */
	@Annotations.ParamInject(EnumParameters.MEASUREMENT__VOLUME_UNIT)
	private ISingleSelectionParameterValue<SelectableDimensionUnit> volumeUnitOld;

	@Annotations.ParamInject(EnumParameters.MEASUREMENT__VOLUME_UNIT_VIRTUAL)
	private ISingleSelectionParameterValue<SelectableDimensionUnit> volumeUnitVirtual;

	@Annotations.ParamInject(EnumParameters.MEASUREMENT__FLOW_RATE_UNIT)
	private ISingleSelectionParameterValue<SelectableDimensionUnit> flowUnitOld;

	@Annotations.ParamInject(EnumParameters.MEASUREMENT__FLOW_RATE_UNIT_VIRTUAL)
	private ISingleSelectionParameterValue<SelectableDimensionUnit> flowUnitVirtual;

	@Annotations.RawGetter(EnumParameters.RADIO__RADIO_INTERVALL_MOBILE)
	public Long getRawValue() {
		// The stored number is widened to Long without any conversion; the seconds unit is
		// attached only in getValue.
		return Long.valueOf(this.ramData.getRadioConfigU8RfMobPeriodNl().getTypeC().longValue());
	}

	@Annotations.ParameterGetter(EnumParameters.RADIO__RADIO_INTERVALL_MOBILE)
	public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parametervalue = value;
		final List<EnumHardwareVariant> selection = this.variantUtil.parseMeterType(this.ramData, EnumRamVariables.HARDWARECONFIGMETERTYPE_NL);
		// Validity is set before the radio check, so an inactive parameter is still reported as
		// valid.
		parametervalue.setValid(true);
		if (selection.contains(EnumHardwareVariant.RADIO_434) || selection.contains(EnumHardwareVariant.RADIO_868)) {
			parametervalue.setUnit(Units.SECOND);
			parametervalue.setActive(true);

			// Editing is blocked only when isHydrus2Fw2ff() is true and the dynamic lifetime
			// calculation flag reads false; on other variants this parameter stays writable.
			boolean fixedLifetime = variant.isHydrus2Fw2ff() && !this.ramData.getLifetimeCalculationEnableDynamicCalculationL().getTypeD(false);

			parametervalue.setReadOnly(fixedLifetime);

			parametervalue.setValue(getRawValue());
		} else {
			parametervalue.setActive(false);
		}
		return parametervalue;
	}

	@Annotations.RawSetter(EnumParameters.RADIO__RADIO_INTERVALL_MOBILE)
	public void setRawValue(Long rawValue) {
		// A one-element HexString is filled through setTypeC, matching the single-element field
		// that getRawValue reads with getTypeC.
		final HexString hsValue = new HexString(new int[] { 0 });
		hsValue.setTypeC(rawValue);
		this.ramData.setRadioConfigU8RfMobPeriodNl(hsValue);
	}

	@Annotations.RawValidator(EnumParameters.RADIO__RADIO_INTERVALL_MOBILE)
	public EnumParameterErrorMessage validate(Long rawValue) throws ParameterValidationException {
		// The unit pair is chosen by the same isHydrus2Fw124ff() rule as the padding calculation,
		// so the block count matches the units the device uses.
		ISingleSelectionParameterValue<SelectableDimensionUnit> volumeUnit = variant.isHydrus2Fw124ff() ? this.volumeUnitVirtual : this.volumeUnitOld;
		ISingleSelectionParameterValue<SelectableDimensionUnit> flowUnit = variant.isHydrus2Fw124ff() ? this.flowUnitVirtual : this.flowUnitOld;

		// The mobile record list is used here, which ties the lower bound to the mobile telegram
		// content rather than the fixed-network content.
		final List<EnumCommunicationTelegramContent> selectedValues = EnumCommunicationTelegramContent.getTelegramContent(this.ramData, EnumRamVariables.RADIOTELEGRAMMOBILEMBUSRECORDS_NL);
		final int blocks = EnumCommunicationTelegramContent.getNumberOfBlocks(selectedValues, flowUnit.getSelection(), volumeUnit.getSelection(), UnitFinderHelper.getTemperatureUnit(ramData, variant), ramData);
		final int minValue = EnumCommunicationTelegramContent.minLengthMobilePeriod(ramData, blocks);
		// Zero is always accepted; any other value must reach minValue. For example, with minValue
		// 10, the values 0, 10 and 15 return null (valid), while 5 returns VALUE_OUT_OF_RANGE. A
		// null rawValue throws NullPointerException on unboxing.
		if ((rawValue == 0 || rawValue >= minValue)) {
			return null;
		}
		return EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
	}

}
