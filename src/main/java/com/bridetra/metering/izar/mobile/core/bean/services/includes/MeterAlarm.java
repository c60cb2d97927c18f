/*
 * Mutable holder for one alarm from a message channel device: module id, timestamp, raw telegram
 * and optional radio quality values.
 */
package com.bridetra.metering.izar.mobile.core.bean.services.includes;

/**
 * Container for the data of a alarm of a message channel device
 */
public final class MeterAlarm {
    /**
     * dqr, rssi and snr are boxed so null can mean absent; hasDqr, hasRssi and hasSnr test exactly
     * that, and unboxing a null one to int would throw NullPointerException.
     */
    private Integer dqr;
    private int moduleId;
    /**
     * Held by reference, so changes to the array after setRawTelegram are visible through
     * getRawTelegram.
     */
    private byte[] rawTelegram;
    private Integer rssi;
    private Integer snr;
    /**
     * Plain long that stays 0 until set, so unlike the radio values it cannot be absent.
     */
    private long timestamp;

    public MeterAlarm() {
    }

    public void setDqr(final Integer dqr) {
        this.dqr = dqr;
    }

    public void setModuleId(final int moduleId) {
        this.moduleId = moduleId;
    }

    public void setRawTelegram(final byte[] rawTelegram) {
        this.rawTelegram = rawTelegram;
    }

    public void setRssi(final Integer rssi) {
        this.rssi = rssi;
    }

    public void setSnr(final Integer snr) {
        this.snr = snr;
    }

    public void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
    }

    public byte[] getRawTelegram() {
        return this.rawTelegram;
    }

    public Integer getRssi() {
        return this.rssi;
    }

    public Integer getDqr() {
        return this.dqr;
    }

    public Integer getSnr() {
        return this.snr;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getModuleId() {
        return this.moduleId;
    }

    public boolean hasRssi() {
        return rssi != null;
    }

    public boolean hasSnr() {
        return snr != null;
    }

    public boolean hasDqr() {
        return dqr != null;
    }
}
