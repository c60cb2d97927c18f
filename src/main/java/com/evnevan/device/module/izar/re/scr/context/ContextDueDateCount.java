/*
 * Exposes the DUE_DATE_COUNT parameter. Its value is read from RAM value B, and its unit is
 * derived from the RAM VIF through vtCalculator. Any change to the parameter or to its RAM data
 * resets value B to zero.
 */
package com.evnevan.device.module.izar.re.scr.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.rc.pulse.VtCalculator;
import com.evnevan.device.module.izar.re.scr.Annotations;
import com.evnevan.device.module.izar.re.scr.EnumParameters;
import com.evnevan.device.module.izar.re.scr.EnumRamVariables;
import com.evnevan.device.module.izar.re.scr.IRamData;

import javax.measure.Unit;

/**
 * The function defines the getter and the reset for the parameter DueDateCount.
 */
public final class ContextDueDateCount {

    @Annotations.DeviceInject
    private VtCalculator<EnumRamVariables> vtCalculator;

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.DUE_DATE_COUNT)
    @SuppressWarnings("unused")
    private Long getRawValue() {
        // The count is decoded from value B on every call, so it always reflects the current RAM
        // contents.
        return ramData.getValueB().getTypeB(false);
    }

    public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue aValue) {
        final IPrimitiveParameterValue value = aValue;
        value.setValue(getRawValue());
        @SuppressWarnings("rawtypes")
        final Unit unit = vtCalculator.getUnit(ramData.getVIF());
        value.setUnit(unit);

        return value;
    }

    /**
     * The function is triggered whenever a property of the parameter changes.
     * It sets the raw value to 0.
     */
    @Annotations.RamChange(EnumParameters.DUE_DATE_COUNT)
    @Annotations.ParameterChange(EnumParameters.DUE_DATE_COUNT)
    @SuppressWarnings("unused")
    public void propertyChange() {
        // Whatever the change was, value B is overwritten with four zero bytes, so the count
        // restarts from 0.
        final HexString hValue = new HexString("00000000", 4);
        ramData.setValueB(hValue);
    }
}
