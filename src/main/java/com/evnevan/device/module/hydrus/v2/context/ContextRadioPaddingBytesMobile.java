/*
 * Exposes the number of padding bytes in the mobile radio telegram as a computed parameter. The
 * value is not read from a single RAM field; getRawValue recomputes it on each call. It combines
 * the mobile telegram record list held in RAM, the chosen volume and flow units, and the
 * temperature unit. getRadioTelegramContentMobile shows the value only on meters whose parsed type
 * includes a 434 or 868 radio.
 */
package com.evnevan.device.module.hydrus.v2.context;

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

public final class ContextRadioPaddingBytesMobile {

	@Annotations.DeviceInject
	private HydrusVariantUtil variantUtil;

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.DeviceInject
	private IHydrusVariant variant;

	/**
	 * The plain and the virtual unit parameters are both injected; getRawValue picks one pair per
	 * call from the variant.
	 */
	@Annotations.ParamInject(EnumParameters.MEASUREMENT__VOLUME_UNIT)
	private ISingleSelectionParameterValue<SelectableDimensionUnit> volumeUnitOld;

	@Annotations.ParamInject(EnumParameters.MEASUREMENT__VOLUME_UNIT_VIRTUAL)
	private ISingleSelectionParameterValue<SelectableDimensionUnit> volumeUnitVirtual;

	@Annotations.ParamInject(EnumParameters.MEASUREMENT__FLOW_RATE_UNIT)
	private ISingleSelectionParameterValue<SelectableDimensionUnit> flowUnitOld;

	@Annotations.ParamInject(EnumParameters.MEASUREMENT__FLOW_RATE_UNIT_VIRTUAL)
	private ISingleSelectionParameterValue<SelectableDimensionUnit> flowUnitVirtual;

	@Annotations.RawGetter(EnumParameters.RADIO__PADDING_BYTES_MOBILE)
	public Long getRawValue() {

		// When variant.isHydrus2Fw124ff() is true, both units come from the virtual parameters,
		// otherwise both come from the plain ones, so volume and flow never mix the two sets.
		ISingleSelectionParameterValue<SelectableDimensionUnit> volumeUnit = variant.isHydrus2Fw124ff()?volumeUnitVirtual:volumeUnitOld;
		ISingleSelectionParameterValue<SelectableDimensionUnit> flowUnit = variant.isHydrus2Fw124ff()?flowUnitVirtual:flowUnitOld;

		// The record list is decoded from RADIOTELEGRAMMOBILEMBUSRECORDS_NL, so only the mobile
		// telegram content affects this result.
		List<EnumCommunicationTelegramContent> selectedValues = EnumCommunicationTelegramContent.getTelegramContent(ramData,EnumRamVariables.RADIOTELEGRAMMOBILEMBUSRECORDS_NL);
		// The units and temperature unit are inputs to the length calculation, so changing a unit
		// selection can change the padding count even when the record list is unchanged.
		long lengthEncrypted =EnumCommunicationTelegramContent.calculateContentTelegramLengthEncryptedPart(selectedValues, flowUnit.getSelection(), volumeUnit.getSelection(), UnitFinderHelper.getTemperatureUnit(ramData, variant), ramData);
		// The long length is narrowed to int for getNumberOfPaddingBytes, and the int result is
		// boxed back into a Long for the raw getter.
		return (long)EnumCommunicationTelegramContent.getNumberOfPaddingBytes((int)lengthEncrypted);

	}

	@Annotations.ParameterGetter(EnumParameters.RADIO__PADDING_BYTES_MOBILE)
	public IPrimitiveParameterValue getRadioTelegramContentMobile(final IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parametervalue = value;
		final List<EnumHardwareVariant> selection = this.variantUtil.parseMeterType(this.ramData, EnumRamVariables.HARDWARECONFIGMETERTYPE_NL);
		// If neither radio type is present, the parameter is only deactivated; the incoming value
		// is left as it was and the padding calculation is never run.
		if (selection.contains(EnumHardwareVariant.RADIO_434) || selection.contains(EnumHardwareVariant.RADIO_868)) {
			parametervalue.setValue(getRawValue());
			parametervalue.setActive(true);
		} else {
			parametervalue.setActive(false);
		}
		return parametervalue;
	}

}
