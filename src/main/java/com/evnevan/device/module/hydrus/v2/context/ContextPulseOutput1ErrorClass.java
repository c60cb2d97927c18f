/*
 * Maps the error class of pulse output 1 onto one RAM value, stored as an error-class code. The
 * parameter is active only when the meter type lists pulse output 1 and the injected mode context
 * reports the ERRORS data record; in that case three classes are offered and the stored one is
 * selected. In every other case the parameter is made inactive.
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

public final class ContextPulseOutput1ErrorClass {

	/* Injections */
	@Annotations.DeviceInject
	private IRamData ramData;
	@Annotations.DeviceInject
	private HydrusVariantUtil variantUtil;
	@Annotations.DeviceInject
	private ContextPulseOutput1Mode mode1;

	/* Getter and Setter */

	@Annotations.RawGetter(EnumParameters.PULSE__OUTPUT_1_ERROR_CLASS)
	public EnumErrorClass getRawValue() {
		int selectedValue = this.ramData.getVirtualPulseOutputErrorClass1L().getTypeC(Boolean.FALSE).intValue();
		// The stored integer code is converted back to its enum through the enum's own value
		// lookup.
		return EnumErrorClass.getByValue(selectedValue);
	}

	@Annotations.RawSetter(EnumParameters.PULSE__OUTPUT_1_ERROR_CLASS)
	public void setRawValue(EnumErrorClass newErrorClass) {
		Object charset = HexString.US_ASCII;
		// A fresh one-byte HexString is built and filled with the class code, so the RAM value is
		// replaced outright rather than edited.
		HexString newHexString = new HexString(new int[] { 0 });
		newHexString.setTypeC(Long.valueOf(newErrorClass.getValue()), false);
		this.ramData.setVirtualPulseOutputErrorClass1L(newHexString);
	}

	@Annotations.ParameterGetter(EnumParameters.PULSE__OUTPUT_1_ERROR_CLASS)
	public ISingleSelectionParameterValue<EnumErrorClass> getValue(
			ISingleSelectionParameterValue<EnumErrorClass> param) {
		final ISingleSelectionParameterValue<EnumErrorClass> parameterValue = param;
		// The flag starts false and becomes true only when both the hardware check and the mode
		// check pass, so every other path ends inactive.
		boolean activ = false;

		List<EnumHardwareVariant> selectionHw = this.variantUtil.parseMeterType(ramData,
				EnumRamVariables.HARDWARECONFIGMETERTYPE_NL);
		if (selectionHw.contains(EnumHardwareVariant.PULSE_OUTPUT_1)) {
			SelectableDataRecord mode1Selection = this.mode1.getRawValue();
			if (mode1Selection == SelectableDataRecordsList.ERRORS) {
				// The choices are rebuilt on each call in a fixed order: current error, alarm,
				// historic error.
				parameterValue.getPossibleValues().clear();
				parameterValue.getPossibleValues().add(EnumErrorClass.CURRENT_ERROR);
				parameterValue.getPossibleValues().add(EnumErrorClass.ALARM);
				parameterValue.getPossibleValues().add(EnumErrorClass.HISTORIC_ERROR);
				parameterValue.setSelection(getRawValue());
				activ = true;
			}
		}
		parameterValue.setActive(activ);
		return parameterValue;
	}

}
