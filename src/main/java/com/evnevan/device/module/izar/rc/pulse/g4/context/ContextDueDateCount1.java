/*
 * Supplies the due-date count parameter, whose raw getter always returns null. The parameter
 * getter passes the latest profile increment value, the live volume and the EC multiplier from RAM
 * to DueDateCalculationHelper, which fills the result. The parameter is inactive while the
 * enhanced due-date frame mode is active and not OFF. Once onChange has fired it stays inactive,
 * because nothing shown resets the flag.
 */
package com.evnevan.device.module.izar.rc.pulse.g4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.izar.rc.pulse.g4.Annotations;
import com.evnevan.device.module.izar.rc.pulse.g4.EnumParameters;
import com.evnevan.device.module.izar.rc.pulse.g4.IRamData;
import com.evnevan.device.module.izar.rc.pulse.g4.util.DueDateCalculationHelper;

/**
 * ContextDueDateCount1 to fill the due date count parameter
 * 
 */
public final class ContextDueDateCount1 {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.ParamInject(EnumParameters.ENHANCED_DUE_DATE_FRAME_MODE)
	private ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> paramEnhancedDueDate;

	@Annotations.DeviceInject
	private DueDateCalculationHelper dueDateHelper;

	/**
	 * Set by onChange and never cleared here, so any change to a dependency switches the parameter
	 * off for the life of this object.
	 */
	private boolean dependencyChanged = false;

	/**
	 * Getter for the raw value.
	 * 
	 * @return always null
	 */
	@Annotations.RawGetter(EnumParameters.DUE_DATE_COUNT_1)
	public Long getRawValue() {
		return null;
	}

	/**
	 * Getter for this parameter.
	 * 
	 * @param value
	 *            a new data packet
	 * @return a valid parameter data object.
	 */
	@Annotations.ParameterGetter(EnumParameters.DUE_DATE_COUNT_1)
	public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {

		IPrimitiveParameterValue result = value;

		// If the enhanced-mode parameter was not injected, the mode counts as off.
		boolean isPresentationMode = paramEnhancedDueDate != null
				&& paramEnhancedDueDate.isActive()
				&& paramEnhancedDueDate.getSelection() != ContextEnhancedDueDateFrameMode.OFF;

		if (!dependencyChanged && !isPresentationMode) {
			HexString reallastProfileValue = ramData.getLatestProfileIncrementValue();
			HexString liveVolume = ramData.getVolume();
			HexString ecMultiplier = ramData.getECMultiplier();
			// The result's value and its active state are left to the helper; this branch does not
			// set them itself.
			dueDateHelper.calculateDueDateValue(result, liveVolume, ecMultiplier, reallastProfileValue);
		} else {
			result.setActive(false);
		}

		return result;
	}

	/**
	 * reaction on a dependency change -> the parameter is deactivated afterwards
	 */
	@Annotations.ParameterChange(EnumParameters.DUE_DATE_COUNT_1)
	public void onChange() {
		dependencyChanged = true;
	}
}
