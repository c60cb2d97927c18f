/*
 * Groups severity settings by device, and each constant holds a fixed list of sensor type names.
 * The constructor wraps its varargs in an unmodifiable list, and getDevices returns that same list
 * on every call.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.bean;

import com.bridetra.metering.izar.module.device.plugin.lora.stella.internal.status.MiuStatusMappingsProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Device groups of the severity settings. Each group lists the sensor type names of the status mappings whose
 * severities it edits. A group lists only the sensor types that the status interpreters of the tree name; a group
 * with none edits nothing.
 */
public enum EnumGroupDeviceForSeverities {

    /** Hydrus, versions 1.3 and 2 (the alarm data interpreters' sensor types). */
    HYDRUS("hydrus_r4", "hydrus_2"),
    /**
     * Declared without arguments, so its list is empty.
     */
    SHARKY,
    RCI_G4,
    /** The default sensor type of the IZAR status frame. */
    IZAR("izar"),
    /** The MIU and the third party devices behind it. */
    STELLA(MiuStatusMappingsProvider.MIU_SENSOR_TYPE_NAME, MiuStatusMappingsProvider.MIU_THIRD_PARTY_SENSOR_TYPE_NAME),
    RCI_G5;

    private final List<String> devices;

    /**
     * A constant given no arguments receives an empty array rather than null, so getDevices
     * returns an empty list for SHARKY, RCI_G4 and RCI_G5.
     */
    EnumGroupDeviceForSeverities(final String... devices) {
        this.devices = Collections.unmodifiableList(Arrays.asList(devices));
    }

    /**
     * @return the sensor type names of this group, never null
     */
    public List<String> getDevices() {
        return devices;
    }
}
