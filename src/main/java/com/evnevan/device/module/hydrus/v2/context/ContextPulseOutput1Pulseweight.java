/*
 * Exposes the pulse weight of output 1 as a single-selection parameter stored in
 * VIRTUAL_PULSEOUTPUT_PULSEVALUE_1_L through PulseHelper. getValue reads the output 1 mode and the
 * Q3 value from their contexts and builds the choices from the volume unit and Q3. It then checks
 * the selection against PulseHelper's 10 Hz test and its weight check. Evaluation also writes to
 * RAM: it may store a default weight when none is set. When isHydrus2Fw124ff is false, it also
 * recomputes the output 1 minimum half period from Q3 and the weight.
 */
package com.evnevan.device.module.hydrus.v2.context;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.hydrus.HydrusDataRecordsList;
import com.evnevan.device.module.common.hydrus.HydrusVariantUtil;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.common.types.EnumHardwareVariant;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.EnumParameters;
import com.evnevan.device.module.hydrus.v2.EnumRamVariables;
import com.evnevan.device.module.hydrus.v2.IRamData;
import com.evnevan.device.module.hydrus.v2.util.EnumPulseWeight;
import com.evnevan.device.module.hydrus.v2.util.PulseHelper;
import com.evnevan.device.module.hydrus.v2.util.UnitFinderHelper;

import java.util.ArrayList;
import java.util.List;

import javax.measure.Unit;
import javax.measure.quantity.Volume;

public final class ContextPulseOutput1Pulseweight {

	@Annotations.DeviceInject
	private IRamData ramData;
	@Annotations.DeviceInject
	private HydrusVariantUtil variantUtil;
	@Annotations.DeviceInject
	private IHydrusVariant variant;
	@Annotations.DeviceInject
	private ContextPulseQ3 contextQ3;
	@Annotations.DeviceInject
	private ContextPulseOutput1Mode contextMode1;

	@Annotations.RawGetter(value = EnumParameters.PULSE__OUTPUT_1_PULSEWEIGHT)
	public SelectableDimensionUnit getRawValue() {
		return PulseHelper.INSTANCE.getPulseWeight(this.ramData,
				EnumRamVariables.VIRTUAL_PULSEOUTPUT_PULSEVALUE_1_L);
	}

	@Annotations.RawSetter(value = EnumParameters.PULSE__OUTPUT_1_PULSEWEIGHT)
	public void setRawValue(final SelectableDimensionUnit value) {
		PulseHelper.INSTANCE.setPulseWeight(this.ramData,
				EnumRamVariables.VIRTUAL_PULSEOUTPUT_PULSEVALUE_1_L, value);
	}

	@Annotations.ParameterGetter(value = EnumParameters.PULSE__OUTPUT_1_PULSEWEIGHT)
	public ISingleSelectionParameterValue<SelectableDimensionUnit> getValue(
			final ISingleSelectionParameterValue<SelectableDimensionUnit> value) {

		ISingleSelectionParameterValue<SelectableDimensionUnit> parameterValue = value;

		boolean active = false;
		boolean valid = true;
		EnumParameterErrorMessage errorMessage = null;
		boolean readOnly = true;
		SelectableDimensionUnit selection = null;
		List<SelectableDimensionUnit> possibleValues = new ArrayList<SelectableDimensionUnit>();
		possibleValues.clear();

		List<EnumHardwareVariant> selectionHw = this.variantUtil.parseMeterType(this.ramData,
				EnumRamVariables.HARDWARECONFIGMETERTYPE_NL);
		if (selectionHw.contains(EnumHardwareVariant.PULSE_OUTPUT_1)) {

			// Raw getters are used, so the stored mode counts even when ContextPulseOutput1Mode
			// would flag it as invalid.
			SelectableDataRecord modeSelection = this.contextMode1.getRawValue();
			DmNumber q3Value = this.contextQ3.getRawValue();

			// The weight applies only to modes other than OFF, DIRECTION and ERRORS. Those three
			// leave the parameter inactive, though readOnly is still set below from Q3.
			if (modeSelection != SelectableDataRecordsList.OFF
					&& !(modeSelection == HydrusDataRecordsList.DIRECTION)
					&& !(modeSelection == SelectableDataRecordsList.ERRORS)) {
				active = true;

				Unit<Volume> unit = UnitFinderHelper.getVolumeUnit(this.ramData);
				if (PulseHelper.INSTANCE.isPulseWeightUnset(this.ramData,
						EnumRamVariables.VIRTUAL_PULSEOUTPUT_PULSEVALUE_1_L)) {
					// possible values still empty

					if (q3Value != null) {
						List<SelectableDimensionUnit> posVals = PulseHelper.INSTANCE
								.getPulseWeightPossibleValues(unit, q3Value, this.ramData);

						// With no stored weight, the last entry of the Q3-based choices becomes
						// the default and is written back. The next evaluation then takes the else
						// branch and reads it as the raw value.
						selection = posVals.get(posVals.size() - 1);
						// store the default weight directly in the ram data
						PulseHelper.INSTANCE.setPulseWeight(this.ramData,
								EnumRamVariables.VIRTUAL_PULSEOUTPUT_PULSEVALUE_1_L, selection);
					} else {
						// Without Q3 no choices can be computed, so the UNSET marker is shown and
						// nothing is written to RAM.
						selection = EnumPulseWeight.UNSET.getDimensionUnit();
					}
					valid = true;

				} else {
					// get selection from current value
					selection = getRawValue();

					// A null raw weight makes the parameter invalid, which later yields
					// VALUE_OUT_OF_RANGE.
					valid &= selection != null;
				}

				if (q3Value != null) {
					possibleValues.addAll(PulseHelper.INSTANCE
							.getPulseWeightPossibleValues(unit, q3Value, this.ramData));

					// Both checks run only when Q3 is known. Without Q3 the weight is not tested,
					// and validity rests on the branch above.
					valid &= PulseHelper.INSTANCE.isLessThan10Hz(q3Value, selection)
							&& PulseHelper.INSTANCE.checkPulseWeight(this.ramData, selection);

					if (!this.variant.isHydrus2Fw124ff()) {
						// The half period is rewritten on each evaluation rather than in
						// setRawValue. A change of Q3 or weight therefore reaches RAM only when
						// this parameter is next read.
						PulseHelper.INSTANCE.setMinHalfPeriod(q3Value, this.ramData,
								EnumRamVariables.VIRTUAL_PULSEOUTPUT_MINHALFPERIODE_INTICKS_1_L, selection);
					}
				}

			}
			// Editable whenever Q3 is known, even in modes where the parameter is inactive.
			readOnly = (q3Value == null);
		}

		if (!valid) {
			errorMessage = EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
		}

		// keep the current selection among the possible values
		if (!possibleValues.contains(selection)) {
			// Keeps the selection among the offered values even when it is UNSET, outside the
			// computed choices, or null.
			possibleValues.add(selection);
		}

		parameterValue.setActive(active);
		parameterValue.setValid(valid);
		parameterValue.setReadOnly(readOnly);
		parameterValue.getPossibleValues().clear();
		parameterValue.getPossibleValues().addAll(possibleValues);

		parameterValue.setSelection(selection);
		parameterValue.setErrorMessage(errorMessage);

		return parameterValue;
	}
}
