/*
 * Serves the second history log interval parameter, using the virtual log 1 interval in RAM. It
 * reuses the choices list and both converters from ContextHistoryLogInterval1, so the same code
 * table applies, along with the same exceptions for unknown codes or non-constant intervals.
 */
package com.evnevan.device.module.hydrus.v2.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.EnumParameters;
import com.evnevan.device.module.hydrus.v2.IRamData;

// log2
public final class ContextHistoryLogInterval2 {

	public ContextHistoryLogInterval2() {
		// no args contructor
	}

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.ParameterGetter(EnumParameters.HISTORY_LOG__INTERVAL_2)
	public ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getValue(
			final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> parameterValue) {

		parameterValue.getPossibleValues().clear();
		parameterValue.getPossibleValues().addAll(ContextHistoryLogInterval1.LOG_INTERVALS);
		// Reads log 1, not log 0. A stored 2 or 3 shows as monthly and is written back as 3.
		final int logInterval = ramData.getVirtualLog1Interval().getTypeC(false).intValue();
		parameterValue.setSelection(ContextHistoryLogInterval1.parseByteIntoTimeInterval(logInterval));
		return parameterValue;
	}

	@Annotations.RawSetter(EnumParameters.HISTORY_LOG__INTERVAL_2)
	public void setRawValue(final SelectableTimeInterval<Integer> value) {

		ramData.setVirtualLog1Interval(ContextHistoryLogInterval1.parseTimeIntervalIntoBytes(value));
	}

}
