/*
 * Fills the framework's parameter value objects for the meter count, the meter reading interval
 * and the due-date reading interval. Each getter takes the value object handed in, writes the
 * value read through the injected SimpleRawValues, and returns the same object. The count also
 * gets a unit, derived from the RAM data's VIF through the injected VtCalculator.
 */
package com.evnevan.device.module.izar.re.scr;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.rc.pulse.VtCalculator;
import com.evnevan.device.module.common.scr.SCRReadingInterval;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.izar.re.scr.Annotations.DeviceInject;
import com.evnevan.device.module.izar.re.scr.Annotations.ParameterGetter;

import javax.measure.Unit;

public final class SimpleParameterValues {

	@DeviceInject
	private IRamData ramData;

	@DeviceInject
	private SimpleRawValues simpleRawValues;
	
	@DeviceInject
	private VtCalculator<EnumRamVariables> vtCalculator;

	@ParameterGetter(EnumParameters.METER_COUNT)
	public IPrimitiveParameterValue getMeterCount(final IPrimitiveParameterValue pParameterValue) {
		pParameterValue.setValue(simpleRawValues.getMeterCount());
		
		pParameterValue.setUnit(vtCalculator.getUnit(ramData.getVIF()));

		return pParameterValue;
	}

	@ParameterGetter(EnumParameters.METER_READING_INTERVAL)
	public ISingleSelectionParameterValue<SelectableTimeInterval<HexString>> getMeterReadingInterval(final ISingleSelectionParameterValue<SelectableTimeInterval<HexString>> pParameterValue) {
		
		// The choice list is cleared before refilling so that repeated calls do not pile up
		// duplicate labels. The selection comes from the raw getter, which throws
		// ParameterUnknownValueException when the stored period matches no SCRReadingInterval, and
		// that exception is not caught here.
		pParameterValue.getPossibleValues().clear();
		pParameterValue.getPossibleValues().addAll(SCRReadingInterval.getAllLabels());
		
		pParameterValue.setSelection(simpleRawValues.getMeterReadingInterval());
		return pParameterValue;
	}



	@ParameterGetter(EnumParameters.DUE_DATE_READING_INTERVAL)
	public ISingleSelectionParameterValue<EnumDueDateReadingInterval> getDueDateReadingInterval(final ISingleSelectionParameterValue<EnumDueDateReadingInterval> pParameterValue) {
		// Only yearly, weekly and monthly are offered, in that order, matching the three CI field
		// descriptors that the raw setter accepts.
		pParameterValue.getPossibleValues().clear();
		pParameterValue.getPossibleValues().add(EnumDueDateReadingInterval.YEAR);
		pParameterValue.getPossibleValues().add(EnumDueDateReadingInterval.WEEK);
		pParameterValue.getPossibleValues().add(EnumDueDateReadingInterval.MONTH);

		pParameterValue.setSelection(simpleRawValues.getDueDateReadingInterval());
		return pParameterValue;
	}

}
