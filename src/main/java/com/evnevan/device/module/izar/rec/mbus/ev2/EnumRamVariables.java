package com.evnevan.device.module.izar.rec.mbus.ev2;

import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;

/**
 * RAM variables of the izar.rec.mbus.ev2 device model, one for each RAM position of the device
 * data. IRamData binds its getters and setters to these constants; the RAM cache finds a constant
 * by its unique id, the name of the RAM position, which is the constant's name.
 */
public enum EnumRamVariables implements IEnumParameters {

    LEDSTATUS,
    MBRFWVERSIONMAIN,
    MBRFWVERSIONPATCH,
    MBRFWVERSIONSUB,
    MBRRFCONTROLLER,
    RFDEVICE0CONTROL,
    RFDEVICE0GENERATION,
    RFDEVICE0MANID,
    RFDEVICE0MEDIUM,
    RFDEVICE0PRIMARYADDRESS,
    RFDEVICE0SERIALNR,
    RFDEVICE1CONTROL,
    RFDEVICE1GENERATION,
    RFDEVICE1MANID,
    RFDEVICE1MEDIUM,
    RFDEVICE1PRIMARYADDRESS,
    RFDEVICE1SERIALNR,
    RFDEVICE2CONTROL,
    RFDEVICE2GENERATION,
    RFDEVICE2MANID,
    RFDEVICE2MEDIUM,
    RFDEVICE2PRIMARYADDRESS,
    RFDEVICE2SERIALNR,
    RFDEVICE3CONTROL,
    RFDEVICE3GENERATION,
    RFDEVICE3MANID,
    RFDEVICE3MEDIUM,
    RFDEVICE3PRIMARYADDRESS,
    RFDEVICE3SERIALNR,
    TELEGRAMLIFETIME;

    @Override
    public String getUniqueId() {
        return name();
    }
}
