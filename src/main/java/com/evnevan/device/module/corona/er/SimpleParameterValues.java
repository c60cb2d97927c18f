/*
 * Fills parameter value objects passed in by the caller, using values from the injected
 * SimpleRawValues. Each getter is bound to one EnumParameters constant through ParameterGetter. It
 * writes the value and, where there is one, a unit or the allowed choices onto the object it is
 * given, then returns that same object.
 */
package com.evnevan.device.module.corona.er;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;

import tec.uom.se.unit.Units;

/**
* Provide access to device parameters
*
*/
public final class SimpleParameterValues {

	/**
	 * Filled by injection through DeviceInject. It stays null until then, so every getter needs
	 * the injection done first.
	 */
	@Annotations.DeviceInject
	private SimpleRawValues simpleRawValues;

    @Annotations.ParameterGetter(EnumParameters.CURRENTVALUE)
    public final IPrimitiveParameterValue getCurrentValue(IPrimitiveParameterValue parametervalue) {
        parametervalue.setValue(simpleRawValues.getCurrentValue());
        // Volume readings are given in cubic metres.
        parametervalue.setUnit(Units.CUBIC_METRE);
        return parametervalue;
    }

    @Annotations.ParameterGetter(EnumParameters.CURRENTVALUEBACKWARD)
    public final IPrimitiveParameterValue getCurrentValueBackward(IPrimitiveParameterValue parametervalue) {

        parametervalue.setValue(simpleRawValues.getCurrentValueBackward());
        parametervalue.setUnit(Units.CUBIC_METRE);
        return parametervalue;

    }

    @Annotations.ParameterGetter(EnumParameters.CURRENTVALUEFLOW)
    public final IPrimitiveParameterValue getCurrentValueFlow(IPrimitiveParameterValue parametervalue) {

        parametervalue.setValue(simpleRawValues.getCurrentValueFlow());
        // The flow unit is built as cubic metre divided by hour, which is m³/h.
        parametervalue.setUnit(Units.CUBIC_METRE.divide(Units.HOUR));
        return parametervalue;

    }

    @Annotations.ParameterGetter(EnumParameters.CURRENTVALUEFORWARD)
    public final IPrimitiveParameterValue getCurrentValueForward(IPrimitiveParameterValue parametervalue) {

        parametervalue.setValue(simpleRawValues.getCurrentValueForward());
        parametervalue.setUnit(Units.CUBIC_METRE);
        return parametervalue;

    }

	@Annotations.ParameterGetter(EnumParameters.DUEDATEINTEVAL)
	public final ISingleSelectionParameterValue<EnumDueDateReadingInterval> getDueDateInteval(
	        ISingleSelectionParameterValue<EnumDueDateReadingInterval> parameterValue ) {

        // Clearing first keeps repeated calls from piling up duplicate choices in the shared list.
        parameterValue.getPossibleValues().clear();

        // Exactly three choices are offered, in this order: year, month, week.
        parameterValue.getPossibleValues().add(EnumDueDateReadingInterval.YEAR);
        parameterValue.getPossibleValues().add(EnumDueDateReadingInterval.MONTH);
        parameterValue.getPossibleValues().add(EnumDueDateReadingInterval.WEEK);

        // The selection comes from the raw values and is set after the choices are filled.
        parameterValue.setSelection(simpleRawValues.getDueDateInteval());
		return parameterValue;
	}
}
