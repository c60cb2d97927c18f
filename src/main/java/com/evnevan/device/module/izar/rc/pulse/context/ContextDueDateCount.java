package com.evnevan.device.module.izar.rc.pulse.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.evnevan.device.module.izar.rc.pulse.Annotations;
import com.evnevan.device.module.izar.rc.pulse.EnumParameters;
import com.evnevan.device.module.izar.rc.pulse.IRamData;

/**
 * Context listener handling the due date raw value B (amount of due dates).
 */
public final class ContextDueDateCount {

    /** Delegate for RAM variables. */
    @Annotations.DeviceInject
    private IRamData ramdata;

    /**
     * Getter for raw value of due dates.
     * @return The value of the corresponding RAM variable
     */
    @Annotations.RawGetter(EnumParameters.DUE_DATE_COUNT)
    public Long getRawValue() {
        final HexString date = ramdata.getValueB();
        // Register B holds the number of due dates, decoded as a type C integer.
        final Long longDate = date.getTypeC(false).longValue();
        return longDate;
    }

    /**
     * Reaction to a change of the due date count parameter: resets the due date counter (register B) to zero.
     */
    @Annotations.ParameterChange(EnumParameters.DUE_DATE_COUNT)
    public void onDueDatesChanged() {
        // Any change of the parameter resets the four-byte counter to zero, whatever the new value
        // is.
        final HexString hvalue = new HexString("", 4);
        hvalue.setTypeB(Long.valueOf(0L), false);
        ramdata.setValueB(hvalue);
    }
}
