/*
 * Mutable holder of a MAC address string, kept exactly as given with no format check.
 */
package com.bridetra.metering.izar.module.internal.readout.address;

/**
 * Value class for MAC Addresses.
 */
public class MACAddress {

    private String macAddress;

    public MACAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }
}
