/*
 * Static battery-status helpers for an ICommunicationPlugin that ignore their plugin argument.
 */
package com.bridetra.metering.izar.mobile.core.bean.plugin;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmBatteryStatus;

public abstract class ICommunicationPlugin$ implements IPlugin<EnumCommunicationStatus, ICommunicationPluginListener> {


    /**
     * Returns null for any plugin.
     */
    public static DmBatteryStatus getBatteryStatus(ICommunicationPlugin currentPlugin) {
        return null;
    }

    /**
     * Empty body, so the status passed is not stored.
     */
    public static void setBatteryStatus(ICommunicationPlugin currentPlugin, DmBatteryStatus batteryStatus) {
    }

}
