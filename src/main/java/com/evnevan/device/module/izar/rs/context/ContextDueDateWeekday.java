/*
 * Exposes the due date weekday, stored as one byte in RAM, through EnumWeekDay. Its editability is
 * the mirror of the due date parameter: editable when ContextDueDateType reports WEEK, read-only
 * and inactive for YEAR or MONTH.
 */
package com.evnevan.device.module.izar.rs.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;
import com.evnevan.device.module.common.types.EnumWeekDay;
import com.evnevan.device.module.izar.rs.Annotations;
import com.evnevan.device.module.izar.rs.EnumParameters;
import com.evnevan.device.module.izar.rs.IRamData;

import java.util.Arrays;

public final class ContextDueDateWeekday {

	@Annotations.DeviceInject
	private ContextDueDateType contextDueDateType;

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.DUEDATEWEEKDAY)
	private EnumWeekDay getRawValue() {
		final HexString hexday = this.ramData.getDueDateStartDayOfWeek();
		// Only the first byte is used; EnumWeekDay.getWeekDayFromByte resolves it.
		return EnumWeekDay.getWeekDayFromByte(hexday.getByteArray()[0]);
	}

	@Annotations.RawSetter(EnumParameters.DUEDATEWEEKDAY)
	public void setRawValue(final EnumWeekDay pValue) {
		// Writes the weekday code as a single entry, which is the byte that getRawValue reads
		// back.
		final HexString hexvalue = new HexString(new int[] { pValue.getCode() });
		this.ramData.setDueDateStartDayOfWeek(hexvalue);
	}

	@Annotations.ParameterGetter(EnumParameters.DUEDATEWEEKDAY)
	public ISingleSelectionParameterValue<EnumWeekDay> getValue(
			final ISingleSelectionParameterValue<EnumWeekDay> pParameterValue) {

		boolean readonly = false;
		final EnumDueDateReadingInterval duedatetype = this.contextDueDateType.getRawValue();

		// An unknown type, which arrives as null, matches neither branch and leaves the weekday
		// editable.
		if (duedatetype == EnumDueDateReadingInterval.YEAR || duedatetype == EnumDueDateReadingInterval.MONTH) {
			readonly = true;
		}
		if (duedatetype == EnumDueDateReadingInterval.WEEK) {
			readonly = false;
		}

		pParameterValue.setActive(!readonly);
		pParameterValue.setReadOnly(readonly);

		// Appends every EnumWeekDay constant to the list as passed in, without clearing it first.
		pParameterValue.getPossibleValues().addAll(Arrays.asList(EnumWeekDay.values()));
		pParameterValue.setSelection(getRawValue());

		return pParameterValue;
	}
}
