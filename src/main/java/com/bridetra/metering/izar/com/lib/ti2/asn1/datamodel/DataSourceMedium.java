package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * Item used by a data source of type DEVICE_TYPE. A null medium is written to the profile as
 * "no-mbus". The Lombok getter returns the stored array itself.
 */
@Getter
@EqualsAndHashCode(callSuper = true)
public class DataSourceMedium extends AbstractDataSourceItem {

    /**
     * Reference to the transmitting medium.
     */
    private byte[] medium = null;

    /**
     * Constructor.
     *
     * @param alarmFlag Send alarm or event messages
     */
    public DataSourceMedium(final boolean alarmFlag) {
        super(alarmFlag);
    }

    /**
     * Constructor.
     *
     * @param mediumArg Reference to the transmitting medium
     * @param alarmFlag Alarm
     */
    public DataSourceMedium(final byte[] mediumArg,
                            final boolean alarmFlag) {
        super(alarmFlag);
        // The caller's array is copied, so later changes to it do not alter this item.
        this.medium = mediumArg == null ? null : mediumArg.clone();
    }

    /**
     * Sets the media.
     *
     * @param mediumBasedOnMedium The media to set
     */
    public void setMedium(final byte[] mediumBasedOnMedium) {
        // Null is allowed and selects the "no-mbus" marker in the profile.
        this.medium = mediumBasedOnMedium == null ? null : mediumBasedOnMedium.clone();
        setDirty(true);
    }
}
