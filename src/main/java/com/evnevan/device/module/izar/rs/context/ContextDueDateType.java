/*
 * Maps the single due date type byte in RAM to and from EnumDueDateReadingInterval and offers the
 * selectable intervals; ContextDueDate and ContextDueDateWeekday call getRawValue to decide which
 * of them is editable.
 */
package com.evnevan.device.module.izar.rs.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;
import com.evnevan.device.module.izar.rs.Annotations;
import com.evnevan.device.module.izar.rs.EnumParameters;
import com.evnevan.device.module.izar.rs.IRamData;

public final class ContextDueDateType {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.DUE_DATE_TYPE)
	public EnumDueDateReadingInterval getRawValue() {

		// Only the first byte is decoded: 0x01 is WEEK, 0x02 MONTH and 0x03 YEAR; any other byte
		// gives null, which callers must tolerate.
		final byte duedatetype = this.ramData.getDueDateType().getByteArray()[0];
		EnumDueDateReadingInterval result;

		switch (duedatetype) {
		case 0x01:
			result = EnumDueDateReadingInterval.WEEK;
			break;
		case 0x02:
			result = EnumDueDateReadingInterval.MONTH;
			break;
		case 0x03:
			result = EnumDueDateReadingInterval.YEAR;
			break;
		default:
			result = null;
			break;
		}

		return result;
	}

	@Annotations.RawSetter(EnumParameters.DUE_DATE_TYPE)
	public void setRawValue(final EnumDueDateReadingInterval pValue) {

		byte code;

		// A null pValue throws NullPointerException at the switch; enum constants other than the
		// three listed are stored as 0x00, which getRawValue reads back as null.
		switch (pValue) {
		case WEEK:
			code = (byte) 0x01;
			break;
		case MONTH:
			code = (byte) 0x02;
			break;
		case YEAR:
			code = (byte) 0x03;
			break;
		default:
			code = (byte) 0x00;
			break;
		}

		this.ramData.setDueDateType(new HexString(new byte[] { code }));
	}

	@Annotations.ParameterGetter(EnumParameters.DUE_DATE_TYPE)
	public ISingleSelectionParameterValue<EnumDueDateReadingInterval> getDueDateType(
			final ISingleSelectionParameterValue<EnumDueDateReadingInterval> pParameterValue) {
		pParameterValue.setSelection(getRawValue());
		// The list is cleared before adding, so repeated calls do not duplicate entries; the
		// options appear in the order YEAR, MONTH, WEEK.
		pParameterValue.getPossibleValues().clear();
		pParameterValue.getPossibleValues().add(EnumDueDateReadingInterval.YEAR);
		pParameterValue.getPossibleValues().add(EnumDueDateReadingInterval.MONTH);
		pParameterValue.getPossibleValues().add(EnumDueDateReadingInterval.WEEK);
		return pParameterValue;
	}
}
