/*
 * Maps the due-date weekday parameter onto a single byte in device RAM. The raw getter converts
 * the first byte of the main weekday field through EnumWeekDay. The raw setter writes the
 * weekday's byte to both the main and second fields. The parameter getter rebuilds the choice list
 * and lets the selection be edited only for a weekly interval.
 */
package com.evnevan.device.module.ray.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;
import com.evnevan.device.module.common.types.EnumWeekDay;
import com.evnevan.device.module.ray.Annotations;
import com.evnevan.device.module.ray.EnumParameters;
import com.evnevan.device.module.ray.IRamData;

import java.util.Arrays;

public final class ContextDueDateWeekDay {
	@Annotations.ParamInject(EnumParameters.DUEDATEINTEVAL)
	private ISingleSelectionParameterValue<EnumDueDateReadingInterval> dueDateIntervalParameter;

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.DUEDATEWEEKDAY)
	private EnumWeekDay getRawValue() {
		byte hexday = ramData.getDueDateStartDayOfWeekMain().getByteArray()[0];
		// Only the main field is read; the second field is written but never read here.
		return EnumWeekDay.getWeekDayFromByte(hexday);
	}

	@Annotations.RawSetter(EnumParameters.DUEDATEWEEKDAY)
	private void setRawValue(EnumWeekDay value) {
		HexString hexvalue = new HexString(
				new byte[] { value.getBytevalue() });
		ramData.setDueDateStartDayOfWeekMain(hexvalue);
		ramData.setDueDateStartDayOfWeekSecond(hexvalue);
	}

	@Annotations.ParameterGetter(EnumParameters.DUEDATEWEEKDAY)
	public final ISingleSelectionParameterValue<EnumWeekDay> getValue(
			final ISingleSelectionParameterValue<EnumWeekDay> parameterValue) {

		// Clearing first keeps repeated calls from stacking duplicate entries in the
		// possible-values list.
		parameterValue.getPossibleValues().clear();
		parameterValue.getPossibleValues().addAll(
				Arrays.asList(EnumWeekDay.values()));

		// Any interval other than WEEK, or none selected, leaves the weekday inactive and
		// read-only, which mirrors ContextDueDate, where month and year are the editable cases.
		boolean readonly = true;
		EnumDueDateReadingInterval duedatetype = dueDateIntervalParameter
				.getSelection();
		if (duedatetype == EnumDueDateReadingInterval.WEEK) {
			readonly = false;
		}
		parameterValue.setActive(!readonly);
		parameterValue.setReadOnly(readonly);

		parameterValue.setSelection(getRawValue());

		return parameterValue;
	}
}
