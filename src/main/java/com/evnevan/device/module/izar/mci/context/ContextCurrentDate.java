/*
 * Exposes the date part of the device's current date-time value kept in RAM. The getter decodes
 * the stored bytes and returns only the date. The setter decodes the same bytes, replaces the
 * date, re-encodes them and writes them back. The time part therefore survives, and the time
 * context can edit the same stored value independently.
 */
package com.evnevan.device.module.izar.mci.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.izar.mci.Annotations;
import com.evnevan.device.module.izar.mci.EnumParameters;
import com.evnevan.device.module.izar.mci.IRamData;

/**
 * The current date and time value object. The setter sets the date only. The internals are stored in mbus format F.
 */
public final class ContextCurrentDate {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.CURRENT_DATE)
    public DatePoint getRawValue() {
        HexString hexDate = ramData.getCurrentDateValue();
        return hexDate.getTypeF(false).getDate();
    }

    @Annotations.RawSetter(EnumParameters.CURRENT_DATE)
    public void setRawValue(final DatePoint value) {
        // store only the date part
        HexString hexDate = ramData.getCurrentDateValue();
        // Reading the whole stored value first preserves the time fields; for example, a stored
        // time of 12:30 is still 12:30 after a new date is set.
        DateTimePoint date = hexDate.getTypeF(false);
        date.setDate(value);
        hexDate.setTypeF(date, false);
        ramData.setCurrentDateValue(hexDate);
    }

    @SuppressWarnings("rawtypes")
    @Annotations.ParameterGetter(EnumParameters.CURRENT_DATE)
    public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {
        IPrimitiveParameterValue parametervalue = value;
        // The parameter is always reported as editable, and its value is decoded freshly from RAM
        // on every call.
        parametervalue.setReadOnly(false);
        parametervalue.setValue(getRawValue());
        return parametervalue;
    }

}
