package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.mobile;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarBaseType;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * DTO for information about current tour. This is part of the status information about the connected device.
 */
@Keep
public class IzarTourInfo extends IzarBaseType {

    private String tourName;
    private String storageId;
    /**
     * The counters are stored unchecked. Negative values are accepted, and nothing ties readCount
     * or alarmCount to totalCount, so any such relation must be kept by whoever fills this bean.
     */
    private int totalCount;
    private int readCount;
    private int alarmCount;
    /**
     * The status stays null until setStatus is called, so readers of getStatus must handle null.
     */
    private EnumIzarTourStatus status;
    /**
     * This defaults to false, so a tour reports as not ad-hoc unless setAdhoc(true) is called.
     */
    private boolean adhoc;

    public String getTourName() {
        return this.tourName;
    }

    public void setTourName(final String tourName) {
        this.tourName = tourName;
    }

    public String getStorageId() {
        return this.storageId;
    }

    public void setStorageId(final String storageId) {
        this.storageId = storageId;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public void setTotalCount(final int totalCount) {
        this.totalCount = totalCount;
    }

    public int getReadCount() {
        return this.readCount;
    }

    public void setReadCount(final int readCount) {
        this.readCount = readCount;
    }

    public int getAlarmCount() {
        return this.alarmCount;
    }

    public void setAlarmCount(final int alarmCount) {
        this.alarmCount = alarmCount;
    }

    public EnumIzarTourStatus getStatus() {
        return this.status;
    }

    public void setStatus(final EnumIzarTourStatus status) {
        this.status = status;
    }

    /**
     * Indicates if this tour is an Ad-hoc reading session.
     *
     * @return {@code true} if an Ad-hoc tour was started on the reading unit
     */
    public boolean isAdhoc() {
        return this.adhoc;
    }

    /**
     * Sets or resets the ad-hoc indicator tag.
     *
     * @param adhoc {@code true} if an Ad-hoc tour was started on the reading unit
     */
    public void setAdhoc(final boolean adhoc) {
        this.adhoc = adhoc;
    }
}
