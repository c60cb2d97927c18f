/*
 * Reads and writes the next due date as a two-byte date field in RAM data. It exposes the date as
 * a primitive parameter whose active flag follows the due-date interval. The raw accessors are
 * private and tagged for NEXTDUEDATE, so they are reached through the annotations and getValue.
 */
package com.evnevan.device.module.izar.re.acm.eco.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;
import com.evnevan.device.module.izar.re.acm.eco.Annotations;
import com.evnevan.device.module.izar.re.acm.eco.EnumParameters;
import com.evnevan.device.module.izar.re.acm.eco.IRamData;
import com.evnevan.device.module.izar.re.acm.eco.util.DueDateMenu;

/**
 * 
  * Delivers the next due date.
 *
 */
public final class ContextNextDueDate {

	@Annotations.DeviceInject private IRamData ramData;
	public ContextNextDueDate(){ }

	@Annotations.RawGetter(EnumParameters.NEXTDUEDATE)
	private DatePoint getRawValue(){
		return ramData.getNextDueDate().getTypeG(false);
	}

	@Annotations.RawSetter(EnumParameters.NEXTDUEDATE)
	private void setRawValue(final DatePoint value){
		// A new two-byte HexString replaces the stored date as a whole.
		HexString date = new HexString(new byte[2]);
		date.setTypeG(value, false);
		ramData.setNextDueDate(date);
	}

	@Annotations.ParameterGetter(EnumParameters.NEXTDUEDATE)
	public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parametervalue){
		
		parametervalue.setValue(getRawValue());
		int mode = ramData.getDueDateInterval().getTypeB().intValue();
		
		// The date is inactive for WEEK, where ContextWeekDay's parameter is active instead, and
		// for OFF; any other label makes it active.
		if(DueDateMenu.getLabel(mode).equals(EnumDueDateReadingInterval.WEEK) || DueDateMenu.getLabel(mode).equals(EnumDueDateReadingInterval.OFF)){
			parametervalue.setActive(false);
		}
		else{
			parametervalue.setActive(true);
		}
		return parametervalue;
	}

}
