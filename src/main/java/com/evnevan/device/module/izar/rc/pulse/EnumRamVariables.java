/*
 * Lists the RAM positions of the device data, each found by its bare constant name with no group
 * prefix, unlike the parameter ids. getUniqueId returns name(), so a renamed constant stops
 * matching its RAM cache entry.
 */
package com.evnevan.device.module.izar.rc.pulse;

import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;

/**
 * RAM variables of the izar.rc.pulse device model, one for each RAM position of the device data.
 * IRamData binds its getters and setters to these constants; the RAM cache finds a constant by its
 * unique id, the name of the RAM position, which is the constant's name.
 */
public enum EnumRamVariables implements IEnumParameters {

    ALARM,
    ALARMHOLDTIME,
    ALARMREQUESTRANDOMIZEREPETITION,
    ALRESLIFETIME,
    AVGSENSORCONSUMPTION,
    BACKFLOW,
    BACKFLOWCOUNT,
    BLOCKEDDURATION,
    BLOCKEDDURATIONCOUNTER,
    CIFIELD,
    CONFIGDATE,
    CONSUMPTIONOEMLONG,
    CONSUMPTIONOEMNORMAL,
    CONSUMPTIONOEMSTANDBY,
    CURRENTDATE,
    /**
     * The current time is held in two positions, one for hours and one for minutes.
     */
    CURRENTTIMEHOURS,
    CURRENTTIMEMINUTES,
    DATALOGGINGPERIOD,
    DAYOFWEEK,
    DENOMINATORPI,
    FABRICATIONNUMBER,
    INITCELLCAPACITY,
    INTENSITYCORRECTIONFACTOR,
    LEAKDURATION,
    LEAKDURATIONTIMER,
    LEAKRATE,
    LEAKRATETIMERS,
    METERGENERATION,
    METERMANUFACTURER,
    METERMEDIUM,
    METERSERIALNR,
    NUMERATORPI,
    OPTIONS,
    OPTIONSHISTORY,
    OVERFLOWDURATION,
    OVERFLOWDURATIONCOUNTEROVERFLOW,
    OVERFLOWRATE,
    RANDOMTABLE,
    REMAININGLIFETIME,
    RFKEY,
    UNDERFLOWDURATION,
    UNDERFLOWDURATIONCOUNTER,
    UNDERFLOWPULSESCOUNTER,
    UNDERFLOWRATE,
    USERPASSWORD,
    VALUEA,
    VALUEB,
    VALUEC,
    VALUED,
    VIF;

    @Override
    public String getUniqueId() {
        // No prefix is added, so LEAKRATE is looked up as LEAKRATE.
        return name();
    }
}
