/*
 * Lists the parameters of this device model; each unique id is "PARAMETER." plus the constant
 * name, such as PARAMETER.DUEDATETYPE, so a renamed constant no longer matches its model entry.
 */
package com.evnevan.device.module.izar.ra.ehz;

import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;

/**
 * Parameters of the izar.ra.ehz device model. The annotations of SimpleRawValues, SimpleParameterValues
 * and the context classes bind their methods to these constants; the model initialisation finds a
 * constant by its unique id, the "group.parameter" name of the device model: the parameters sit in
 * the model's default group PARAMETER under the constant's name.
 */
public enum EnumParameters implements IEnumParameters {

    CONNECTEDDEVICE,
    CURRENTDATE,
    /**
     * The ids copy the names as written, underscores included, so CURRENTDATE and CURRENT_TIME
     * must be spelled exactly as here.
     */
    CURRENT_TIME,
    DUEDATE,
    DUEDATETYPE,
    DUEDATEWEEKDAY,
    LIFETIME;

    @Override
    public String getUniqueId() {
        return "PARAMETER." + name();
    }
}
