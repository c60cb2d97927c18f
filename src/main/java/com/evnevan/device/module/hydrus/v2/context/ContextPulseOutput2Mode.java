/*
 * Exposes the mode of pulse output 2 as a single-selection parameter backed by a virtual RAM
 * channel type variable. The raw getter and setter translate between that variable and a
 * SelectableDataRecord through PulseHelper. getValue builds the presented parameter from the
 * hardware meter type, the firmware variant, the Q3 context and the mode of output 1. The pulse
 * weight and pulse width contexts of output 2 read getRawValue, so the stored mode decides whether
 * they are active.
 */
package com.evnevan.device.module.hydrus.v2.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.hydrus.HydrusDataRecordsList;
import com.evnevan.device.module.common.hydrus.HydrusVariantUtil;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.common.types.EnumHardwareVariant;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.EnumParameters;
import com.evnevan.device.module.hydrus.v2.EnumRamVariables;
import com.evnevan.device.module.hydrus.v2.IRamData;
import com.evnevan.device.module.hydrus.v2.util.PulseHelper;

import java.util.ArrayList;
import java.util.List;

public final class ContextPulseOutput2Mode {

	@Annotations.DeviceInject
	private HydrusVariantUtil variantUtil;
	@Annotations.DeviceInject
	private ContextPulseQ3 contextQ3;
	@Annotations.DeviceInject
	private IRamData ramData;
	@Annotations.DeviceInject
	private IHydrusVariant variant;

	@Annotations.RawGetter(EnumParameters.PULSE__OUTPUT_2_MODE)
	public SelectableDataRecord getRawValue() {
		// Decodes the mode from the output-2 channel type variable, the counterpart of
		// setRawValue.
		return PulseHelper.INSTANCE.getPulseMode(ramData, EnumRamVariables.VIRTUAL_PULSEOUTPUT_CHANNELTYPE_2_L);
	}

	@Annotations.RawSetter(EnumParameters.PULSE__OUTPUT_2_MODE)
	public void setRawValue(SelectableDataRecord rawValue) {

		// The record is turned into the hex value the RAM variable holds before it is written.
		final HexString newValue = PulseHelper.INSTANCE.getHexString(rawValue);
		ramData.setVirtualPulseOutputChannelType2L(newValue);
	}

	@Annotations.ParameterGetter(EnumParameters.PULSE__OUTPUT_2_MODE)
	public ISingleSelectionParameterValue<SelectableDataRecord> getValue(
			ISingleSelectionParameterValue<SelectableDataRecord> param) {

		// The defaults describe an absent output: inactive, valid, read-only, with no choices and
		// no selection. They change only when the meter type includes pulse output 2.
		boolean active = false;
		boolean valid = true;
		boolean readonly = true;
		EnumParameterErrorMessage errormsg = null;

		final List<SelectableDataRecord> possibleSels = new ArrayList<SelectableDataRecord>();
		SelectableDataRecord selection = null;

		// The meter type is parsed from the hardware configuration variable on every call, so a
		// changed configuration shows up at once.
		List<EnumHardwareVariant> hardwareSelection = variantUtil.parseMeterType(ramData,
				EnumRamVariables.HARDWARECONFIGMETERTYPE_NL);
		if (hardwareSelection.contains(EnumHardwareVariant.PULSE_OUTPUT_2)) {
			active = true;
			possibleSels.add(SelectableDataRecordsList.OFF);
			possibleSels.add(HydrusDataRecordsList.VOLUME_FORWARD_TIMECORRECT);
			possibleSels.add(HydrusDataRecordsList.VOLUME_REVERSE_TIMECORRECT);
			possibleSels.add(HydrusDataRecordsList.VOLUME_TIMECORRECT);
			possibleSels.add(SelectableDataRecordsList.ERRORS);
			// DIRECTION is offered only when output 1 also exists, because its validity depends on
			// the mode of output 1.
			if (hardwareSelection.contains(EnumHardwareVariant.PULSE_OUTPUT_1)) {
				possibleSels.add(HydrusDataRecordsList.DIRECTION);
			}
			selection = getRawValue();
			// The mode is read-only on variants that are not isHydrus2Fw124ff while no Q3 has been
			// set. On isHydrus2Fw124ff variants the Q3 context reads Q3 from RAM instead.
			readonly = !variant.isHydrus2Fw124ff() && contextQ3.getRawValue() == null;
			// The mode is also locked when isHydrus2Fw2ff holds and the dynamic lifetime
			// calculation flag reads false.
			readonly |= variant.isHydrus2Fw2ff()
					&& !ramData.getLifetimeCalculationEnableDynamicCalculationL().getTypeD(false);
			// Validity is only checked for an editable mode, so a read-only mode always reports
			// valid.
			if (!readonly) {
				// Example: output 2 on DIRECTION with output 1 on VOLUME_DIRECTION_BURST is valid.
				// Output 2 on VOLUME_DIRECTION_BURST is always invalid. Any other mode is valid
				// whatever output 1 does.
				final SelectableDataRecord other = PulseHelper.INSTANCE.getPulseMode(ramData,
						EnumRamVariables.VIRTUAL_PULSEOUTPUT_CHANNELTYPE_1_L);
				// direction is only allowed while output 1 runs in volume direction burst mode
				valid = (selection != HydrusDataRecordsList.DIRECTION
						&& selection != HydrusDataRecordsList.VOLUME_DIRECTION_BURST)
						|| (selection == HydrusDataRecordsList.DIRECTION
								&& other == HydrusDataRecordsList.VOLUME_DIRECTION_BURST);
			}
			if (!valid) {
				errormsg = EnumParameterErrorMessage.VALUE_NOT_ALLOWED;
			}
		}

		param.setActive(active);
		param.setValid(valid);
		param.setErrorMessage(errormsg);
		param.setReadOnly(readonly);
		// The possible values are replaced rather than merged, so choices from an earlier call do
		// not linger.
		param.getPossibleValues().clear();
		param.getPossibleValues().addAll(possibleSels);
		// The selection stays null when the hardware has no output 2.
		param.setSelection(selection);

		return param;
	}
}
