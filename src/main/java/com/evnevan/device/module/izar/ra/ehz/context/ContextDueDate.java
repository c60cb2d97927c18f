package com.evnevan.device.module.izar.ra.ehz.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;
import com.evnevan.device.module.common.types.EnumWeekDay;
import com.evnevan.device.module.izar.ra.ehz.Annotations;
import com.evnevan.device.module.izar.ra.ehz.EnumParameters;
import com.evnevan.device.module.izar.ra.ehz.IRamData;

/**
 * Provides the due date in form of a {@link DatePoint} based on the EHZ raw value. Depending on the value of
 * {@link ContextDueDateType} the due date may be dependent on device RAM values.
 */
public final class ContextDueDate {
	
	/**
	 * Module RAM handler for getting and setting needed values from and to RAM.
	 */
	@Annotations.DeviceInject
	private IRamData ramData;
	
	@Annotations.DeviceInject
	private ContextDueDateType contextDueDateType;
	
	@Annotations.DeviceInject
	private ContextDueDateWeekDay contextDueDateWeekDay;
	
	@Annotations.ParamInject(EnumParameters.CURRENTDATE)
	private IPrimitiveParameterValue currentDateParameter;
	
	/**
	 * Returns the due date read from RAM at requested byte offsets.
	 * @return Due date in form of a {@link DatePoint}.
	 */
	@Annotations.RawGetter(EnumParameters.DUEDATE)
	public DatePoint getRawValue() {
		final HexString hdate = ramData.getNextDueDate1();
		// The first date read is kept as the reference for setRawValue and never replaced, so
		// later writes are compared with that date, not the last one written.
		if(oldduedate == null){
			oldduedate = hdate.getTypeG(false);
		}
		return hdate.getTypeG(false);
	}
	
	/**
	 * Sets a new due date into RAM at proper byte offsets. The allowed date range is checked to ensure that a date
	 * in the full past (in relation to current calendar date) will not be used. Set value will be saved to next due
	 * data field in RAM plus the due date field.
	 * @param value a valid DatePoint.
	 * @throws ParameterValidationException if validation of new value fails.
	 */
	@Annotations.RawSetter(EnumParameters.DUEDATE)
	public void setRawValue(final DatePoint value) throws ParameterValidationException {
		final DatePoint currentcalendar = getCurrentDate();
		// Only year, month and day count; rewriting the unchanged date skips the past-date check,
		// so a date already in the past can be saved again.
		final boolean calendarChanged = oldduedate.getYear() != value.getYear() ||
			oldduedate.getMonth() != value.getMonth() ||
			oldduedate.getDay() != value.getDay();
		if(calendarChanged){
			// Only a strictly earlier date fails; a due date equal to the current date is
			// accepted.
			if (value.getTimeInMillis() < currentcalendar.getTimeInMillis()) {
				throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_DUE_DATE_BEFORE_CURRENT_DATE);
			}
		}
		EnumDueDateReadingInterval duedatetype = contextDueDateType.getRawValue();
		if(duedatetype == EnumDueDateReadingInterval.MONTH){
			// Monthly mode clears bits 4 and 5 of the control byte and keeps the type bits, e.g.
			// 0x32 becomes 0x02.
			int duedate1control = ramData.getDueDate1Control().getByteArray()[0] & 0xff;
			ramData.setDueDate1Control(new HexString(new int[] {duedate1control & 0xCF}));
		}
		// Skipped for WEEK because the weekday setter then derives a date and calls back into this
		// method; for other types it ignores the value.
		if(duedatetype != EnumDueDateReadingInterval.WEEK){
			contextDueDateWeekDay.setRawValue(EnumWeekDay.getWeekDayFromDate(value));
		}
		// The same two-byte type G value goes to both the next due date and the due date field.
		final HexString hdate = new HexString(new byte[2]);
		hdate.setTypeG(value, false);
		ramData.setNextDueDate1(hdate);
		ramData.setDueDate1(hdate);
	}
	
	private DatePoint oldduedate;
	
	/**
	 * Generates a {@link IPrimitiveParameterValue} for EnumParameters.DUEDATE from EHZ RAM values. Function called as
	 * soon as parameter gets requested by server. Date gets transferred without any change from raw RAM value to
	 * {@link IPrimitiveParameterValue}.
	 * @param iprimitiveparametervalue Given holder for a primitiveparametervalue
	 * @return Filled primitiveparametervalue with appropriate value.
	 */
	@Annotations.ParameterGetter(EnumParameters.DUEDATE)
  public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue iprimitiveparametervalue){
		iprimitiveparametervalue.setReadOnly(false);
		iprimitiveparametervalue.setActive(true);
		final EnumDueDateReadingInterval duedatetype = contextDueDateType.getRawValue();
		// In weekly mode the date follows the weekday selection, so it is shown but not editable.
		if (duedatetype == EnumDueDateReadingInterval.WEEK || duedatetype == EnumDueDateReadingInterval.OFF){
			iprimitiveparametervalue.setReadOnly(true);
			iprimitiveparametervalue.setActive(false);
		}
		iprimitiveparametervalue.setValue(getRawValue());
	  return iprimitiveparametervalue;
  }
	
	/**
	 * Returns the value of the injected EnumParameters.CURRENTDATE parameter.
	 * @return EnumParameters.CURRENTDATE without changes as a {@link DatePoint}.
	 */
	public DatePoint getCurrentDate() {
		final DatePoint currentcalendar = (DatePoint)currentDateParameter.getValue();
		return currentcalendar;
	}
}
