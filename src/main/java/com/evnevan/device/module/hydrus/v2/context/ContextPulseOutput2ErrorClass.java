/*
 * Exposes the error class of pulse output 2 as a single-selection parameter, held as one type C
 * number in RAM. It is shown only when the hardware has PULSE_OUTPUT_2 and the raw mode of output
 * 2 is ERRORS. In that case it offers three error classes.
 */
package com.evnevan.device.module.hydrus.v2.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.hydrus.HydrusVariantUtil;
import com.evnevan.device.module.common.types.EnumHardwareVariant;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.EnumParameters;
import com.evnevan.device.module.hydrus.v2.EnumRamVariables;
import com.evnevan.device.module.hydrus.v2.IRamData;
import com.evnevan.device.module.hydrus.v2.util.EnumErrorClass;

import java.util.List;

public final class ContextPulseOutput2ErrorClass {

	@Annotations.DeviceInject
	private IRamData ramData;
	@Annotations.DeviceInject
	private HydrusVariantUtil variantUtil;
	@Annotations.DeviceInject
	private ContextPulseOutput2Mode mode2;

	@Annotations.RawGetter(value = EnumParameters.PULSE__OUTPUT_2_ERROR_CLASS)
	public EnumErrorClass getRawValue() {

		final int errorClass = this.ramData.getVirtualPulseOutputErrorClass2L().getTypeC(false).intValue();

		// Reads the stored number as an int and lets EnumErrorClass map it. What an unmatched
		// number yields is decided by that lookup.
		return EnumErrorClass.getByValue(errorClass);
	}

	@Annotations.RawSetter(value = EnumParameters.PULSE__OUTPUT_2_ERROR_CLASS)
	public void setRawValue(final EnumErrorClass value) {

		// Starts from a single zero element and writes the enum's number into it as type C, the
		// same encoding getRawValue reads back.
		HexString data = new HexString(new int[] { 0 });
		data.setTypeC(Long.valueOf(value.getValue()), false);
		this.ramData.setVirtualPulseOutputErrorClass2L(data);
	}

	@Annotations.ParameterGetter(value = EnumParameters.PULSE__OUTPUT_2_ERROR_CLASS)
	public ISingleSelectionParameterValue<EnumErrorClass> getValue(
			final ISingleSelectionParameterValue<EnumErrorClass> value) {

		ISingleSelectionParameterValue<EnumErrorClass> parameterValue = value;

		boolean active = false;

		List<EnumHardwareVariant> selectionHw = this.variantUtil.parseMeterType(this.ramData,
				EnumRamVariables.HARDWARECONFIGMETERTYPE_NL);

		if (selectionHw.contains(EnumHardwareVariant.PULSE_OUTPUT_2)) {

			final SelectableDataRecord selection = this.mode2.getRawValue();

			if (selection == SelectableDataRecordsList.ERRORS) {

				// Choices and selection are set only in this branch. When the parameter is
				// inactive, it keeps whatever choices and selection it already held, and only
				// active is written.
				parameterValue.getPossibleValues().clear();
				parameterValue.getPossibleValues().add(EnumErrorClass.CURRENT_ERROR);
				parameterValue.getPossibleValues().add(EnumErrorClass.ALARM);
				parameterValue.getPossibleValues().add(EnumErrorClass.HISTORIC_ERROR);
				parameterValue.setSelection(getRawValue());
				active = true;
			}
		}

		parameterValue.setActive(active);

		return parameterValue;
	}

}
