/*
 * Exposes the time part of the device's current date-time value kept in RAM. The getter decodes
 * the stored bytes and returns only the time. The setter decodes the same bytes, replaces the
 * time, re-encodes them and writes them back. The date part therefore survives, and the date
 * context can edit the same stored value independently.
 */
package com.evnevan.device.module.izar.mci.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.izar.mci.Annotations;
import com.evnevan.device.module.izar.mci.EnumParameters;
import com.evnevan.device.module.izar.mci.IRamData;

/**
 * The current date/time value object. The setter sets the time only. The internals are stored in mbus format F.
 */
public final class ContextCurrentTime {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.CURRENT_TIME)
    public TimePoint getRawValue() {
        HexString hexDate = ramData.getCurrentDateValue();
        return hexDate.getTypeF(false).getTime();
    }

    @Annotations.RawSetter(EnumParameters.CURRENT_TIME)
    public void setRawValue(final TimePoint value) {
        // store only the time part
        HexString hexDate = ramData.getCurrentDateValue();
        // Reading the whole stored value first preserves the date fields; for example, a stored
        // date of the 5th stays the 5th after a new time is set.
        DateTimePoint date = hexDate.getTypeF(false);
        date.setTime(value);
        hexDate.setTypeF(date, false);
        ramData.setCurrentDateValue(hexDate);
    }

    @SuppressWarnings("rawtypes")
    @Annotations.ParameterGetter(EnumParameters.CURRENT_TIME)
    public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {
        IPrimitiveParameterValue parametervalue = value;
        // The parameter is always reported as editable, and its value is decoded freshly from RAM
        // on every call.
        parametervalue.setReadOnly(false);
        parametervalue.setValue(getRawValue());
        return parametervalue;
    }

}
