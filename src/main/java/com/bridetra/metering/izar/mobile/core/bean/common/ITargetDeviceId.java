package com.bridetra.metering.izar.mobile.core.bean.common;

/**
 * Interface for device identification.
 *
 */
public interface ITargetDeviceId {

    /**
     * Get a "minimal" (=smallest possible) device-id; guaranteed to be unique in the network (...theoretically).
     *
     * @return device id, not null
     */
    String getDeviceId();

    /**
     * Get a human readable short name string for identification of a device.
     *
     * @return human readable device id, not null
     */
    String getDeviceIdHumanReadable();

    /**
     * Check, if two device-ids are logically the same.
     *
     * @param deviceIdToCompare
     *            id to compare with
     * @return true, if logical equals
     */
    boolean checkDeviceId(String deviceIdToCompare);

}
