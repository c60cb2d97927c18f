/*
 * Presents the pulse weight of output 2 as a single-selection parameter stored in a virtual RAM
 * variable. getValue relies on the output-2 mode and Q3 contexts. It is active only for modes
 * other than OFF, DIRECTION and ERRORS, and it offers choices derived from the volume unit and Q3.
 * Reading is not side-effect free: getValue writes a default weight when none is set, and on
 * non-isHydrus2Fw124ff variants it rewrites the minimum half period of output 2, which the pulse
 * width context later converts.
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

public final class ContextPulseOutput2Pulseweight {

	@Annotations.DeviceInject
	private HydrusVariantUtil variantUtil;
	@Annotations.DeviceInject
	private ContextPulseOutput2Mode contextMode2;
	@Annotations.DeviceInject
	private ContextPulseQ3 contextQ3;
	@Annotations.DeviceInject
	private IRamData ramData;
	@Annotations.DeviceInject
	private IHydrusVariant variant;

	@Annotations.RawGetter(EnumParameters.PULSE__OUTPUT_2_PULSEWEIGHT)
	public SelectableDimensionUnit getRawValue() {
		// Reads the output-2 pulse value variable through PulseHelper; setRawValue writes the same
		// variable.
		return PulseHelper.INSTANCE.getPulseWeight(ramData, EnumRamVariables.VIRTUAL_PULSEOUTPUT_PULSEVALUE_2_L);
	}

	@Annotations.RawSetter(EnumParameters.PULSE__OUTPUT_2_PULSEWEIGHT)
	public void setRawValue(SelectableDimensionUnit rawValue) {
		PulseHelper.INSTANCE.setPulseWeight(ramData, EnumRamVariables.VIRTUAL_PULSEOUTPUT_PULSEVALUE_2_L, rawValue);
	}

	@Annotations.ParameterGetter(EnumParameters.PULSE__OUTPUT_2_PULSEWEIGHT)
	public ISingleSelectionParameterValue<SelectableDimensionUnit> getValue(
			final ISingleSelectionParameterValue<SelectableDimensionUnit> param) {
		// The defaults describe an absent output: inactive, valid, read-only and without a
		// selection.
		boolean active = false;
		boolean valid = true;
		EnumParameterErrorMessage error = null;
		boolean readonly = true;
		SelectableDimensionUnit selection = null;
		final List<SelectableDimensionUnit> msl = new ArrayList<SelectableDimensionUnit>();
		msl.clear();
		final List<EnumHardwareVariant> selectionhw = variantUtil.parseMeterType(ramData,
				EnumRamVariables.HARDWARECONFIGMETERTYPE_NL);
		if (selectionhw.contains(EnumHardwareVariant.PULSE_OUTPUT_2)) {
			final SelectableDataRecord mode = contextMode2.getRawValue();
			final DmNumber q3 = contextQ3.getRawValue();

			// OFF, DIRECTION and ERRORS emit no volume pulses, so no weight applies to them. The
			// checks compare by identity with the shared record constants.
			if ((mode != SelectableDataRecordsList.OFF) && (mode != HydrusDataRecordsList.DIRECTION)
					&& (mode != SelectableDataRecordsList.ERRORS)) {
				active = true;
				final Unit<Volume> unit = UnitFinderHelper.getVolumeUnit(ramData);
				// When no weight is stored yet, a default is chosen only if Q3 is known.
				if (PulseHelper.INSTANCE.isPulseWeightUnset(ramData,
						EnumRamVariables.VIRTUAL_PULSEOUTPUT_PULSEVALUE_2_L)) {
					if (q3 != null) {
						final List<SelectableDimensionUnit> possibleVals = PulseHelper.INSTANCE
								.getPulseWeightPossibleValues(unit, q3, ramData);

						// The last entry of the possible values becomes the default and is written
						// to RAM, so the next call takes the else branch and reads it back.
						selection = possibleVals.get(possibleVals.size() - 1);
						PulseHelper.INSTANCE.setPulseWeight(ramData,
								EnumRamVariables.VIRTUAL_PULSEOUTPUT_PULSEVALUE_2_L, selection);
					} else {
						// Without Q3 no list can be built, so the UNSET placeholder is shown and
						// nothing is written.
						selection = EnumPulseWeight.UNSET.getDimensionUnit();
					}
					// An unset weight is not flagged here; the Q3 checks below can still make it
					// invalid.
					valid = true;
				} else {
					selection = getRawValue();
					// A stored value that PulseHelper cannot decode yields null and marks the
					// parameter invalid.
					valid &= (selection != null);
				}
				if (q3 != null) {
					msl.addAll(PulseHelper.INSTANCE.getPulseWeightPossibleValues(unit, q3, ramData));
					// The weight must keep the pulse rate at Q3 under 10 Hz and must also pass
					// PulseHelper's own weight check.
					valid &= PulseHelper.INSTANCE.isLessThan10Hz(q3, selection)
							&& PulseHelper.INSTANCE.checkPulseWeight(ramData, selection);
					// On non-isHydrus2Fw124ff variants the minimum half period of output 2 is
					// recomputed from Q3 and the selection on every read.
					if (!variant.isHydrus2Fw124ff()) {
						PulseHelper.INSTANCE.setMinHalfPeriod(q3, ramData,
								EnumRamVariables.VIRTUAL_PULSEOUTPUT_MINHALFPERIODE_INTICKS_2_L, selection);
					}
				}
			}
			// The read-only flag depends only on Q3 and ignores the mode, so an inactive weight is
			// still editable once Q3 exists.
			readonly = (q3 == null);
		}

		if (!valid) {
			error = EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
		}

		// The current selection is appended when it is missing so it can still be displayed. For
		// an absent output this makes null the sole entry.
		if (!msl.contains(selection)) {
			msl.add(selection);
		}

		param.setActive(active);
		param.setValid(valid);
		param.setReadOnly(readonly);
		param.getPossibleValues().clear();
		param.getPossibleValues().addAll(msl);
		param.setSelection(selection);
		param.setErrorMessage(error);
		return param;
	}

}
