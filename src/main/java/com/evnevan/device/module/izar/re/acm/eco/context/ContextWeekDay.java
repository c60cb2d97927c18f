/*
 * Derives the weekday of the next due date stored in RAM data, and sets that date from a chosen
 * weekday. The setter writes the first date from today onward that falls on that weekday into the
 * same field ContextNextDueDate uses, so changing the weekday moves the due date. getValue offers
 * every EnumWeekDay value and is active only when the due-date interval is WEEK.
 */
package com.evnevan.device.module.izar.re.acm.eco.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;
import com.evnevan.device.module.common.types.EnumWeekDay;
import com.evnevan.device.module.izar.re.acm.eco.Annotations;
import com.evnevan.device.module.izar.re.acm.eco.EnumParameters;
import com.evnevan.device.module.izar.re.acm.eco.IRamData;
import com.evnevan.device.module.izar.re.acm.eco.util.DueDateMenu;

import java.util.Arrays;
import java.util.Calendar;

/**
 * 
  * Delivers the week day of the next due date.
 *
 */
public final class ContextWeekDay {
	
	@Annotations.DeviceInject private IRamData ramData;
	public ContextWeekDay(){ }

	@Annotations.RawGetter(EnumParameters.WEEKDAY)
	private EnumWeekDay getRawValue(){
		DatePoint calendar = ramData.getNextDueDate().getTypeG(false);
		return EnumWeekDay.getWeekDayFromDate(calendar);
	}

	@Annotations.RawSetter(EnumParameters.WEEKDAY)
	private void setRawValue(final EnumWeekDay day){
		// Starts from the current date and steps forward one day at a time; e.g. on a Wednesday
		// with MONDAY chosen, five steps reach the following Monday, and a matching today is
		// stored unchanged.
		Calendar calendar = Calendar.getInstance();
		while(EnumWeekDay.getWeekDayFromDate(calendar) != day){
			calendar.add(Calendar.DATE, 1);
		}
		HexString date = new HexString(new byte[2]);
		date.setTypeG(new DatePoint(calendar), false);
		ramData.setNextDueDate(date);

	}

	@Annotations.ParameterGetter(value = EnumParameters.WEEKDAY)
	public final ISingleSelectionParameterValue<EnumWeekDay> getValue(final ISingleSelectionParameterValue<EnumWeekDay> parametervalue){
		parametervalue.getPossibleValues().clear();
		parametervalue.getPossibleValues().addAll(Arrays.asList(EnumWeekDay.values()));
		parametervalue.setSelection(getRawValue());
		int mode = ramData.getDueDateInterval().getTypeB().intValue();
		// WEEK is the only interval where this parameter is active, the reverse of
		// ContextNextDueDate's rule for WEEK.
		if(DueDateMenu.getLabel(mode) == EnumDueDateReadingInterval.WEEK){
			parametervalue.setActive(true);
		}
		else{
			parametervalue.setActive(false);
		}
		return parametervalue;
	}
}
