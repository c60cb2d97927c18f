/*
 * Mutable bean describing an M-Bus center, filled field by field through unchecked setters, as
 * returned by the center identification calls. Besides plain identity, version and mode values, it
 * owns an Fcb object that each new instance creates for itself. getFcb hands out that live object
 * rather than a copy, so inc() calls made through it advance this center's toggle state for later
 * calls.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus;

import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * M-Bus center data with device id, MAC address, Fcb and status
 */
@Keep
public final class MBusCenterDevice {
    private Identifiable deviceId;
    private String macAddress;
    private byte version;
    /**
     * Starts uninitialized, so its first inc() yields 0x00. setFcb can replace it with another
     * object or with null, and getFcb then returns that value.
     */
    private Fcb fcb = new Fcb();
    private String firmware;

    private boolean memory;
    private boolean maintenanceModeActive;
    /**
     * Stays 0 until setMBusBaudrate is called.
     */
    private int mBusBaudrate;// here for IC

    public Identifiable getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(final Identifiable deviceId) {
        this.deviceId = deviceId;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(final String macAddress) {
        this.macAddress = macAddress;
    }

    public byte getVersion() {
        return version;
    }

    public void setVersion(final byte version) {
        this.version = version;
    }

    /**
     * Returns the shared object, so code that toggles it changes what every other holder of this
     * center sees.
     */
    public Fcb getFcb() {
        return fcb;
    }

    public void setFcb(final Fcb fcb) {
        this.fcb = fcb;
    }

    public boolean isMemory() {
        return memory;
    }

    public boolean isMaintenanceModeActive() {
        return maintenanceModeActive;
    }

    public int getMBusBaudrate() {
        return mBusBaudrate;
    }

    public void setMemory(final boolean memory) {
        this.memory = memory;
    }

    public void setMaintenanceModeActive(final boolean maintenanceModeActive) {
        this.maintenanceModeActive = maintenanceModeActive;
    }

    public void setMBusBaudrate(final int baudrate) {
        this.mBusBaudrate = baudrate;
    }

    public String getFirmware() {
        return firmware;
    }

    public void setFirmware(final String firmware) {
        this.firmware = firmware;
    }
}
