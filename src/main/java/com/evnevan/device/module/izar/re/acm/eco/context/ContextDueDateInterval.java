/*
 * Maps the due-date interval byte in the injected RAM data to and from EnumDueDateReadingInterval,
 * with DueDateMenu translating between the stored mode number and its label. The raw getter and
 * setter are tagged for DUEDATEINTERVAL. getValue fills a single-selection value by resetting its
 * choices to DueDateMenu's list and selecting the label read back through getRawValue.
 */
package com.evnevan.device.module.izar.re.acm.eco.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;
import com.evnevan.device.module.izar.re.acm.eco.Annotations;
import com.evnevan.device.module.izar.re.acm.eco.EnumParameters;
import com.evnevan.device.module.izar.re.acm.eco.IRamData;
import com.evnevan.device.module.izar.re.acm.eco.util.DueDateMenu;

/**
 * 
  * Delivers values that relate to due dates.
 *
 */
public final class ContextDueDateInterval {

	@Annotations.DeviceInject private IRamData ramData;
	public ContextDueDateInterval() { }

	@Annotations.RawGetter(EnumParameters.DUEDATEINTERVAL)
	public final EnumDueDateReadingInterval getRawValue(){
		int mode = ramData.getDueDateInterval().getTypeB().intValue();
		return DueDateMenu.getLabel(mode);
	}

	@Annotations.RawSetter(EnumParameters.DUEDATEINTERVAL)
	public final void setRawValue(final EnumDueDateReadingInterval value){
		// The mode goes into a new one-byte HexString that replaces the stored interval rather
		// than editing it in place.
		HexString mode = new HexString(new byte[1]);
		int modeint = DueDateMenu.getMode(value);
		mode.setTypeB(Long.valueOf(modeint), false);
		ramData.setDueDateInterval(mode);
	}

	@Annotations.ParameterGetter(value=EnumParameters.DUEDATEINTERVAL)
	public final ISingleSelectionParameterValue<EnumDueDateReadingInterval> getValue(final ISingleSelectionParameterValue<EnumDueDateReadingInterval> parametervalue){
		// Clearing first keeps the choice list from growing when getValue is called again on the
		// same value object.
		parametervalue.getPossibleValues().clear();
		parametervalue.getPossibleValues().addAll(DueDateMenu.getValues());
		parametervalue.setSelection(getRawValue());
		return parametervalue;
	}

}
