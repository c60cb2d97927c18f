package com.evnevan.device.module.ray6;

import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;

/**
 * RAM variables of the ray6 device model, one for each RAM position of the device data. IRamData
 * binds its getters and setters to these constants; the RAM cache finds a constant by its unique
 * id, the name of the RAM position, which is the constant's name.
 */
public enum EnumRamVariables implements IEnumParameters {

    CALIBRATION_DATE_DAY,
    CALIBRATION_DATE_MONTH,
    CALIBRATION_DATE_YEAR;

    @Override
    public String getUniqueId() {
        return name();
    }
}
