/*
 * Exposes the due-date counter in RAM value B as a numeric parameter and resets it on change. The
 * getter reads value B and takes its unit from the VtCalculator for the device VIF. The change
 * handler is bound to both parameter and RAM changes of this parameter and writes zero back.
 */
package com.evnevan.device.module.izar.re.scr.om.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.rc.pulse.VtCalculator;
import com.evnevan.device.module.izar.re.scr.om.Annotations;
import com.evnevan.device.module.izar.re.scr.om.EnumParameters;
import com.evnevan.device.module.izar.re.scr.om.EnumRamVariables;
import com.evnevan.device.module.izar.re.scr.om.IRamData;

import javax.measure.Unit;

public final class ContextDueDateCount {

    @Annotations.DeviceInject
    private IRamData                       ramData;
    @Annotations.DeviceInject
    private VtCalculator<EnumRamVariables> vtCalculator;

    @Annotations.RawGetter(EnumParameters.DUE_DATE_COUNT)
    private Long getRawValue() {
        return ramData.getValueB().getTypeB(false);
    }

    @Annotations.ParameterGetter(EnumParameters.DUE_DATE_COUNT)
    public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {

        // set parameter value
        value.setValue(getRawValue());

        // The unit follows the VIF currently in RAM, so a VIF change alters the unit shown without
        // touching the count.
        value.setUnit(vtCalculator.getUnit(ramData.getVIF()));

        return value;
    }

    @Annotations.ParameterChange(EnumParameters.DUE_DATE_COUNT)
    @Annotations.RamChange(EnumParameters.DUE_DATE_COUNT)
    public void propertyChange() {

        // reset counter
        final HexString hvalue = new HexString("00000000", 4);
        // Any change notification overwrites value B with a four-byte zero value, so the next read
        // reports 0.
        ramData.setValueB(hvalue);
    }
}
