package com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Handle of a stored device profile or snapshot.
 */
@Keep
public interface IDeviceProfileHandle {

    /**
     * Kind of a stored device data item.
     */
    @Keep
    enum EnumProfileType {
        /** Profile holding all parameters. */
        FULL,
        /** Profile holding only the changed parameters. */
        INCREMENTAL,
        /** Snapshot of a device. */
        SNAPSHOT
    }

    /**
     * @return identification of the device the item was taken from
     */
    IDeviceIdentification getDeviceIdentification();

    /**
     * @return kind of the item
     */
    EnumProfileType getType();

    /**
     * @return name of a profile, empty for a snapshot
     */
    String getName();

    /**
     * @return creation time in milliseconds since the epoch
     */
    long getCreationTimeInMillis();
}
