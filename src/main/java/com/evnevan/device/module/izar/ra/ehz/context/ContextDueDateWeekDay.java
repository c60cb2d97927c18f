package com.evnevan.device.module.izar.ra.ehz.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;
import com.evnevan.device.module.common.types.EnumWeekDay;
import com.evnevan.device.module.izar.ra.ehz.Annotations;
import com.evnevan.device.module.izar.ra.ehz.EnumParameters;
import com.evnevan.device.module.izar.ra.ehz.IRamData;

import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Handles the value for due date interval type {@link EnumDueDateReadingInterval#WEEK}. In that case the due date day
 * depends on the EnumWeekDay-value given.
 */
public final class ContextDueDateWeekDay {
	
	/**
	 * Module RAM handler for getting and setting needed values from and to RAM.
	 */
	@Annotations.DeviceInject
	private IRamData ramData;
	
	@Annotations.DeviceInject
	private ContextDueDate contextDueDate;
	
	@Annotations.DeviceInject
	private ContextDueDateType contextDueDateType;
	
	protected IRamData getRamData(){
		return ramData;
	}
	
	protected ContextDueDate getContextDueDate(){
		return contextDueDate;
	}
	
	protected ContextDueDateType getContextDueDateType(){
		return contextDueDateType;
	}
	
	/**
	 * Calculates the {@link EnumWeekDay} of the current due date.
	 * @return {@link EnumWeekDay}
	 */
	@Annotations.RawGetter(EnumParameters.DUEDATEWEEKDAY)
	private EnumWeekDay getRawValue() {
		// No weekday is stored; it is always derived from the current due date.
		final DatePoint date = contextDueDate.getRawValue();
		return EnumWeekDay.getWeekDayFromDate(date);
	}
	
	/**
	 * Sets the due date day based on received EnumWeekday. Calculates a new DatePoint and sets it as new due date
	 * into RAM. If due date type is not {@link EnumDueDateReadingInterval#WEEK} the value will be ignored.
	 * @param value new {@link EnumWeekDay}
	 * @throws ParameterValidationException
	 */
	@Annotations.RawSetter(EnumParameters.DUEDATEWEEKDAY)
	public void setRawValue( final EnumWeekDay value) throws ParameterValidationException {
			// For any type other than WEEK the value is ignored without error.
			final EnumDueDateReadingInterval duedatetype = contextDueDateType.getRawValue();
			if(duedatetype== EnumDueDateReadingInterval.WEEK){
				// Starts at today in the default time zone and steps forward one day at a time, at
				// most six steps. If today already matches, today is used; e.g. Wednesday to
				// Friday takes two steps.
				final Calendar calendar = DateTimePoint.now(TimeZone.getDefault()).toCalendar();
				final int javaweekday = value.getCalendarDay();
				int rolls = 0;
				while(javaweekday != calendar.get(Calendar.DAY_OF_WEEK)){
					calendar.add(Calendar.DAY_OF_YEAR, 1);
					rolls ++;
				}
				final HexString hexvalue = new HexString(new byte[1]);
				hexvalue.setTypeB(Long.valueOf(rolls), false);
				// ContextDueDate does not call back here in weekly mode, which ends the round
				// trip. Its past-date check still applies to the computed date.
				contextDueDate.setRawValue(new DatePoint(calendar));
		}
	}
	
	/**
	 * Generates a {@link ISingleSelectionParameterValue} for EnumParameters.DUEDATEWEEKDAY from given RAM values.
	 * Function called as soon as parameter gets requested by server. Date gets transferred without any change from raw
	 * RAM value to {@link ISingleSelectionParameterValue}.
	 * @param isingleselectionparametervalue Given holder for a single selection parametervalue
	 * @return Filled selectionparametervalue with possible values and appropriate selection.
	 */
	@Annotations.ParameterGetter(EnumParameters.DUEDATEWEEKDAY)
  public ISingleSelectionParameterValue<EnumWeekDay> getValue(final ISingleSelectionParameterValue<EnumWeekDay> isingleselectionparametervalue){
		final EnumDueDateReadingInterval duedatetype = contextDueDateType.getRawValue();
		boolean readonly;
		// Only WEEK makes the weekday editable; OFF falls to the default and is read-only like
		// YEAR and MONTH.
		switch(duedatetype){
		case YEAR:
		case MONTH:
			readonly = true;
			break;
		case WEEK:
			readonly = false;
			break;
		default:
			readonly = true;
		}
		isingleselectionparametervalue.setActive(!readonly);
		isingleselectionparametervalue.setReadOnly(readonly);
		isingleselectionparametervalue.getPossibleValues().addAll(Arrays.asList(EnumWeekDay.values()));
		isingleselectionparametervalue.setSelection(getRawValue());
	  return isingleselectionparametervalue;
  }
}
