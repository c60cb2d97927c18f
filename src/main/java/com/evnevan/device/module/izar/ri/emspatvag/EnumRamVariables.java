package com.evnevan.device.module.izar.ri.emspatvag;

import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;

/**
 * RAM variables of the izar.ri.emspatvag device model, one for each RAM position of the device
 * data. IRamData binds its getters and setters to these constants; the RAM cache finds a constant
 * by its unique id, the name of the RAM position, which is the constant's name.
 */
public enum EnumRamVariables implements IEnumParameters {

    ACCESSNO,
    DATEDAY,
    DATEMONTH,
    DATEYEAR,
    DEVICETYPE,
    EGZFLOWRATE,
    EGZINTEGRATIONCOUNTER,
    EGZSERIALNUM,
    EGZSTATUS,
    EGZTEMPERATURE,
    EGZUNITS,
    EGZVOLUME,
    ENCRYPTIONMODE,
    GENERATION,
    IDENTNR,
    LIFEDAYSLEFT,
    MANUFACTURER,
    RFAESKEY,
    RFDESKEY,
    RFPERIOD,
    SERIALNO,
    SIGNATURE,
    STATUS,
    TIMEHOURS,
    TIMEMINUTES,
    TIMESECONDS,
    UARTSCANTIMER,
    VERSIONMAIN,
    VERSIONPATCH,
    VERSIONSUB;

    @Override
    public String getUniqueId() {
        return name();
    }
}
