/*
 * Lists the RAM positions of the device data; each is found in the RAM cache under its bare
 * constant name with no group prefix, such as ECOSCANPERIOD.
 */
package com.evnevan.device.module.izar.re.acm.eco;

import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;

/**
 * RAM variables of the izar.re.acm.eco device model, one for each RAM position of the device data.
 * IRamData binds its getters and setters to these constants; the RAM cache finds a constant by its
 * unique id, the name of the RAM position, which is the constant's name.
 */
public enum EnumRamVariables implements IEnumParameters {

    CURDUEDATE,
    CURRENTDATE,
    CURRENTTIMEHOUR,
    CURRENTTIMEMIN,
    CURRENTTIMESEC,
    DUEDATEINTERVAL,
    DUEDATEVALUE,
    ECOSCANPERIOD,
    INDEX,
    INSTALLTELTO,
    LIFETIME,
    NEXTDUEDATE,
    OSNHEADER,
    OWNERSHIPNO,
    RFBASEPERIOD,
    RFCFGFLAGS,
    RFMODE,
    RFONOFF,
    RFPATTERNBITS,
    RFR3PATTERN,
    RFR4PATTERN,
    RFSTANDBY,
    RFSYNCTELPER,
    RFUSEINTERNALOSN,
    /**
     * RF_SEQUENCELEN keeps its underscore, unlike the other RF positions, and its id keeps it too.
     */
    RF_SEQUENCELEN;

    @Override
    public String getUniqueId() {
        return name();
    }
}
