package com.evnevan.device.module.corona.er.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;
import com.evnevan.device.module.common.types.EnumWeekDay;
import com.evnevan.device.module.corona.er.Annotations;
import com.evnevan.device.module.corona.er.EnumParameters;
import com.evnevan.device.module.corona.er.IRamData;
import com.evnevan.device.module.corona.er.SimpleRawValues;

import java.util.Arrays;

public final class ContextDueDateWeekday {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.DeviceInject
	private SimpleRawValues simpleRawValues;

	/**
	 * Byte 0 of the stored field holds the weekday.
	 */
	@Annotations.RawGetter(EnumParameters.DUEDATEWEEKDAY)
	private EnumWeekDay getRawValue() {
		// get due date weekday byte
		byte hexday = ramData.getDueDateStartDayOfWeekMain().getByteArray()[0];
		// convert to weekday
		return EnumWeekDay.getWeekDayFromByte(hexday);
	}

	@Annotations.RawSetter(EnumParameters.DUEDATEWEEKDAY)
	private void setRawValue(EnumWeekDay value) {
		// Stored as one byte, which the getter reads back through getWeekDayFromByte.
		HexString hexvalue = new HexString(new byte[] { value.getBytevalue() });
		ramData.setDueDateStartDayOfWeekMain(hexvalue);
	}

	/** reads value from RAM and pushes it to the service framework. */
	@Annotations.ParameterGetter(EnumParameters.DUEDATEWEEKDAY)
	public final ISingleSelectionParameterValue<EnumWeekDay> getValue(
			ISingleSelectionParameterValue<EnumWeekDay> parameterValue) {
		// Only the weekly interval makes the weekday editable; for every other interval it is
		// read-only and inactive.
		boolean readonly = true;
		// check which values should be deactivated
		EnumDueDateReadingInterval duedatetype = simpleRawValues.getDueDateInteval();
		if (duedatetype == EnumDueDateReadingInterval.WEEK) {
			readonly = false;
		}

		parameterValue.setReadOnly(readonly);
		// Active is always the inverse of read-only, so the two flags never disagree.
		parameterValue.setActive(!readonly);

		// push all values into the parameter so the user can choose them
		parameterValue.getPossibleValues().addAll(Arrays.asList(EnumWeekDay.values()));

		// update the raw value
		parameterValue.setSelection(getRawValue());
		return parameterValue;
	}

}
