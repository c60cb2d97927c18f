/*
 * Exposes the mode of pulse output 1 as a single-selection parameter, read and written through
 * PulseHelper on the VIRTUAL_PULSEOUTPUT_CHANNELTYPE_1_L RAM variable. getValue fills the caller's
 * parameter value. It is active only when the parsed meter type includes PULSE_OUTPUT_1. Its
 * choices grow by one entry when PULSE_OUTPUT_2 is also present. Whether it can be edited depends
 * on the variant checks, the Q3 context and a lifetime-calculation flag. Its validity also depends
 * on the mode stored for output 2, and the pulse weight context reads this class's raw getter to
 * decide its own state.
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

public final class ContextPulseOutput1Mode {

	@Annotations.DeviceInject
	private IRamData ramData;
	@Annotations.DeviceInject
	private HydrusVariantUtil variantUtil;
	@Annotations.DeviceInject
	private IHydrusVariant variant;
	@Annotations.DeviceInject
	private ContextPulseQ3 contextQ3;

	@Annotations.RawGetter(value = EnumParameters.PULSE__OUTPUT_1_MODE)
	public SelectableDataRecord getRawValue() {
		// Decodes the stored mode without running any of the checks in getValue, which is why
		// other contexts call this rather than getValue.
		return PulseHelper.INSTANCE.getPulseMode(this.ramData,
				EnumRamVariables.VIRTUAL_PULSEOUTPUT_CHANNELTYPE_1_L);
	}

	@Annotations.RawSetter(value = EnumParameters.PULSE__OUTPUT_1_MODE)
	public void setRawValue(final SelectableDataRecord value) {

		// No check against the possible values is made when storing, so a disallowed mode is only
		// flagged the next time getValue is evaluated.
		final HexString newValue = PulseHelper.INSTANCE.getHexString(value);
		this.ramData.setVirtualPulseOutputChannelType1L(newValue);
	}

	@Annotations.ParameterGetter(value = EnumParameters.PULSE__OUTPUT_1_MODE)
	public ISingleSelectionParameterValue<SelectableDataRecord>
	getValue(final ISingleSelectionParameterValue<SelectableDataRecord> value) {

		ISingleSelectionParameterValue<SelectableDataRecord> parameterValue = value;

		// These defaults describe a hidden, read-only, valid parameter with no choices. They stay
		// unchanged when the meter type lacks PULSE_OUTPUT_1.
		boolean active = false;
		boolean valid = true;
		boolean readOnly = true;
		EnumParameterErrorMessage errorMessage = null;
		List<SelectableDataRecord> possibleValues = new ArrayList<SelectableDataRecord>();
		SelectableDataRecord selection = null;

		List<EnumHardwareVariant> hardwareVariantValue = this.variantUtil.parseMeterType(this.ramData,
				EnumRamVariables.HARDWARECONFIGMETERTYPE_NL);

		if (hardwareVariantValue.contains(EnumHardwareVariant.PULSE_OUTPUT_1)) {

			active = true;
			possibleValues.add(SelectableDataRecordsList.OFF);
			possibleValues.add(HydrusDataRecordsList.VOLUME_FORWARD_TIMECORRECT);
			possibleValues.add(HydrusDataRecordsList.VOLUME_REVERSE_TIMECORRECT);
			possibleValues.add(HydrusDataRecordsList.VOLUME_TIMECORRECT);
			possibleValues.add(SelectableDataRecordsList.ERRORS);
			if (hardwareVariantValue.contains(EnumHardwareVariant.PULSE_OUTPUT_2)) {
				possibleValues.add(HydrusDataRecordsList.VOLUME_DIRECTION_BURST);
			}
			selection = getRawValue();
			// The first term is true only when isHydrus2Fw124ff is false and the Q3 context has no
			// raw value. The OR then also forces read-only when isHydrus2Fw2ff is true and the
			// dynamic lifetime calculation flag reads false, whatever the first term gave.
			readOnly = !this.variant.isHydrus2Fw124ff()
					&& this.contextQ3.getRawValue() == null;
			readOnly |= this.variant.isHydrus2Fw2ff()
					&& !this.ramData.getLifetimeCalculationEnableDynamicCalculationL().getTypeD(false);

			// DIRECTION is not allowed on output 1; VOLUME_DIRECTION_BURST requires DIRECTION on output 2
			if (!readOnly) {
				SelectableDataRecord mode2Selection = PulseHelper.INSTANCE
						.getPulseMode(this.ramData, EnumRamVariables.VIRTUAL_PULSEOUTPUT_CHANNELTYPE_2_L);

				// Trace: DIRECTION gives false, and VOLUME_DIRECTION_BURST gives true only if
				// output 2 holds DIRECTION. Any other mode, including null, gives true. A
				// read-only parameter skips this check and stays valid.
				valid = !(selection == HydrusDataRecordsList.DIRECTION
						|| selection == HydrusDataRecordsList.VOLUME_DIRECTION_BURST)
						|| (selection == HydrusDataRecordsList.VOLUME_DIRECTION_BURST
						&& mode2Selection == HydrusDataRecordsList.DIRECTION);
			}

			if (!valid) {
				errorMessage = EnumParameterErrorMessage.VALUE_NOT_ALLOWED;
			}

		}

		// Every field is written on each call, and the possible values are cleared before
		// refilling. As a result, nothing left from an earlier evaluation of the same parameter
		// value object survives.
		parameterValue.setActive(active);
		parameterValue.setValid(valid);
		parameterValue.setErrorMessage(errorMessage);
		parameterValue.setReadOnly(readOnly);
		parameterValue.getPossibleValues().clear();
		parameterValue.getPossibleValues().addAll(possibleValues);
		parameterValue.setSelection(selection);

		return parameterValue;
	}

}
