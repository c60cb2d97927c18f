/*
 * Maps the R4 period parameter, shown in minutes, onto one RAM field. getValue shows it only on
 * 434 or 868 radio meters. The parameter becomes read-only on isHydrus2Fw2ff() variants when
 * either the dynamic lifetime calculation is off or the mioty ratio is above zero. validate allows
 * 0, or any value not below a minimum. That minimum is derived from the fixed-network telegram
 * records and the selected units.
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

public final class ContextRadioRadioIntervallR4Period {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.DeviceInject
	private IHydrusVariant variant;

	@Annotations.DeviceInject
	private HydrusVariantUtil variantUtil;

	/**
	 * These unit parameters are read only by validate, which uses one pair, chosen by variant, to
	 * size the fixed-network telegram.
	 */
	@Annotations.ParamInject(EnumParameters.MEASUREMENT__VOLUME_UNIT)
	private ISingleSelectionParameterValue<SelectableDimensionUnit> volumeUnitOld;

	@Annotations.ParamInject(EnumParameters.MEASUREMENT__VOLUME_UNIT_VIRTUAL)
	private ISingleSelectionParameterValue<SelectableDimensionUnit> volumeUnitVirtual;

	@Annotations.ParamInject(EnumParameters.MEASUREMENT__FLOW_RATE_UNIT)
	private ISingleSelectionParameterValue<SelectableDimensionUnit> flowUnitOld;

	@Annotations.ParamInject(EnumParameters.MEASUREMENT__FLOW_RATE_UNIT_VIRTUAL)
	private ISingleSelectionParameterValue<SelectableDimensionUnit> flowUnitVirtual;

	@Annotations.RawGetter(EnumParameters.RADIO__RADIO_INTERVALL_R4_PERIOD)
	public Long getRawValue() {
		// The field is returned as stored; the minute unit is attached separately in getValue.
		return ramData.getRadioConfigU8RfR4PeriodNl().getTypeC().longValue();
	}

	@Annotations.ParameterGetter(EnumParameters.RADIO__RADIO_INTERVALL_R4_PERIOD)
	public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parametervalue = value;
		final List<EnumHardwareVariant> selection = this.variantUtil.parseMeterType(this.ramData, EnumRamVariables.HARDWARECONFIGMETERTYPE_NL);
		if (selection.contains(EnumHardwareVariant.RADIO_434) || selection.contains(EnumHardwareVariant.RADIO_868)) {
			// The value is set before the unit and flags, but all of them are applied before the
			// parameter value is returned.
			parametervalue.setValue(getRawValue());

			parametervalue.setUnit(Units.MINUTE);
			parametervalue.setActive(true);

			// The lifetime lock applies only when isHydrus2Fw2ff() is true and the dynamic
			// lifetime calculation flag reads false.
			boolean fixedLifetime = variant.isHydrus2Fw2ff() && !this.ramData.getLifetimeCalculationEnableDynamicCalculationL().getTypeD(false);

			// A mioty ratio above zero also locks this field. ContextRadioRadioModeMioty writes
			// this period itself when mioty mode is toggled, so manual edits would conflict with
			// it.
			boolean miotyActive = variant.isHydrus2Fw2ff() && this.ramData.getRadioConfigMiotyRatioNl().getTypeC(false).intValue() > 0;

			// Either condition is enough to make the parameter read-only. Variants for which
			// isHydrus2Fw2ff() is false are never made read-only here.
			parametervalue.setReadOnly(fixedLifetime || miotyActive);

		} else {
			parametervalue.setActive(false);
		}
		return parametervalue;
	}

	@Annotations.RawSetter(EnumParameters.RADIO__RADIO_INTERVALL_R4_PERIOD)
	public void setRawValue(Long rawValue) {
		// A one-element HexString is filled through setTypeC, mirroring the single-element field
		// read by getRawValue.
		final HexString hsValue = new HexString(new int[] { 0 });
		hsValue.setTypeC(rawValue);
		this.ramData.setRadioConfigU8RfR4PeriodNl(hsValue);
	}

	@Annotations.RawValidator(EnumParameters.RADIO__RADIO_INTERVALL_R4_PERIOD)
	public EnumParameterErrorMessage validate(Long rawValue) throws ParameterValidationException {

		// The unit pair follows the same isHydrus2Fw124ff() choice as the other radio parameters,
		// so the block count reflects the active unit set.
		ISingleSelectionParameterValue<SelectableDimensionUnit> volumeUnit = variant.isHydrus2Fw124ff() ? this.volumeUnitVirtual : this.volumeUnitOld;
		ISingleSelectionParameterValue<SelectableDimensionUnit> flowUnit = variant.isHydrus2Fw124ff() ? this.flowUnitVirtual : this.flowUnitOld;

		// The fixed-network record list is used here, unlike the mobile interval, so the R4 bound
		// follows the fixed-network telegram size.
		final List<EnumCommunicationTelegramContent> selectedValues = EnumCommunicationTelegramContent.getTelegramContent(this.ramData, EnumRamVariables.RADIOTELEGRAMFIXEDNETWORKMBUSRECORDS_NL);
		final int blocks = EnumCommunicationTelegramContent.getNumberOfBlocks(selectedValues, flowUnit.getSelection(), volumeUnit.getSelection(), UnitFinderHelper.getTemperatureUnit(ramData, variant), ramData);
		final int minValue = EnumCommunicationTelegramContent.minLengthR4Period(ramData, blocks);
		// Zero always passes, and any other value must be at least minValue. For example, with
		// minValue 4, the values 0 and 4 are valid and 3 gives VALUE_OUT_OF_RANGE. A null rawValue
		// throws on unboxing.
		if ((rawValue == 0 || rawValue >= minValue)) {
			return null;
		}
		return EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
	}

}
