/*
 * Mutable bean for one slave device as listed by an M-Bus center. It carries the device's
 * addresses, identity and customer data, readout settings and an optional data selection telegram.
 * All setters store values as given, without checks, so nulls and any numbers are kept. Lists of
 * these objects are what IApplicationLayerMBusCenter reads from a center and writes back to it.
 * toString turns the main fields into a readable multi-line dump for logs and debugging.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus;

import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * M-Bus device data with Mbus addresses, fabrication number etc.<br>
 * from an M-Bus center
 */
@Keep
public final class SlaveDevice {
    private Identifiable centerDeviceId;
    private Identifiable primaryAddress;
    private Identifiable secondaryAddress;
    /**
     * Zero until set, and toString prints the stored number unchanged.
     */
    private int mBusReadoutBaudrate;
    private String description;
    private String deviceKey;
    private String fabricationNumber;
    private String customerAddress;
    private String customerNumber;
    /**
     * Starts as EnumConfigureAbleStatus.N. The setter accepts null, which the getter then returns.
     */
    private EnumConfigureAbleStatus configureAble = EnumConfigureAbleStatus.N;

    /**
     * Zero until setIndex is called, and nothing in this class checks it for uniqueness.
     */
    private long index;

    /**
     * Defaults to 60, and toString labels the value as minutes, so a default device prints
     * 'Readout interval in minutes=60'.
     */
    private long readoutInterval = 60;

    /**
     * Stored and returned as the same reference. It may stay null, in which case toString prints
     * 'null' for it.
     */
    private HexString dataSelectionTelegram;

    public Identifiable getPrimaryAddress() {
        return primaryAddress;
    }

    public void setPrimaryAddress(final Identifiable primaryAddress) {
        this.primaryAddress = primaryAddress;
    }

    public Identifiable getSecondaryAddress() {
        return secondaryAddress;
    }

    public void setSecondaryAddress(final Identifiable secondaryAddress) {
        this.secondaryAddress = secondaryAddress;
    }

    public int getMBusReadoutBaudrate() {
        return mBusReadoutBaudrate;
    }

    public void setMBusReadoutBaudrate(final int mBusReadoutBaudrate) {
        this.mBusReadoutBaudrate = mBusReadoutBaudrate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public Identifiable getCenterDeviceId() {
        return centerDeviceId;
    }

    public void setCenterDeviceId(final Identifiable centerDeviceId) {
        this.centerDeviceId = centerDeviceId;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(final String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public EnumConfigureAbleStatus getConfigureAble() {
        return configureAble;
    }

    public void setConfigureAble(EnumConfigureAbleStatus configureAble) {
        this.configureAble = configureAble;
    }

    public long getIndex() {
        return index;
    }

    public void setIndex(final long index) {
        this.index = index;
    }

    public long getReadoutInterval() {
        return readoutInterval;
    }

    public void setReadoutInterval(final long readoutInterval) {
        this.readoutInterval = readoutInterval;
    }

    public HexString getDataSelectionTelegram() {
        return dataSelectionTelegram;
    }

    public void setDataSelectionTelegram(final HexString mbusDataSelectionTelegram) {
        this.dataSelectionTelegram = mbusDataSelectionTelegram;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(final String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(final String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public String getFabricationNumber() {
        return fabricationNumber;
    }

    public void setFabricationNumber(final String fabricationNumber) {
        this.fabricationNumber = fabricationNumber;
    }

    @Override
    public String toString() {
        // Builds an opening brace, then one 'label=value' line per field, then a closing brace and
        // a final newline. A device with only defaults therefore shows 'null' for each object
        // field, 0 for the baud rate and 60 for the interval.
        StringBuilder dumpBuilder = new StringBuilder();
        dumpBuilder.append('{');
        // The first line starts right after the '{' without a break. centerDeviceId, configureAble
        // and index are left out of the dump, so two devices that differ only in those fields
        // print the same text.
        dumpBuilder.append("Secondary address=").append(this.secondaryAddress).append('\n');
        dumpBuilder.append("Primary address=").append(this.primaryAddress).append('\n');
        dumpBuilder.append("Customer number=").append(this.customerNumber).append('\n');
        dumpBuilder.append("Customer address=").append(this.customerAddress).append('\n');
        dumpBuilder.append("Fabrication number=").append(this.fabricationNumber).append('\n');
        dumpBuilder.append("Description=").append(this.description).append('\n');
        dumpBuilder.append("Device key=").append(this.deviceKey).append('\n');
        dumpBuilder.append("Data selcetion telegramm=").append(this.dataSelectionTelegram).append('\n');
        dumpBuilder.append("MBus baudrate=").append(this.mBusReadoutBaudrate).append('\n');
        dumpBuilder.append("Readout interval in minutes=").append(this.readoutInterval).append('\n');
        dumpBuilder.append('}').append('\n');
        return dumpBuilder.toString();
    }
}
