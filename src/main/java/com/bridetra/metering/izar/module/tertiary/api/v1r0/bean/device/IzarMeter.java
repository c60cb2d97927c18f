/*
 * Mutable meter record: several string identifiers and a device type, plus two append-only lists
 * of IzarEnhancedKey objects and historic readings. Only the serial number is supplied at
 * construction; every other scalar starts as null and is filled in through its setter. Both lists
 * are exposed read-only, so through this class entries can only be added, never removed or
 * replaced.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.device;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumIzarDeviceType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarBaseType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.IzarEnhancedKey;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarHistoricMeterReading;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Keep
public class IzarMeter extends IzarBaseType {

    /**
     * Both lists are created in the constructor and never reassigned, so getKeys and
     * getHistoricMeterReadings never return null.
     */
    private final List<IzarEnhancedKey>             keys;
    private final List<IzarHistoricMeterReading>    historicMeterReadings;

    private String           dinAddress;
    private String           manufacturer;
    private String           version;
    private String           storageId;
    private String           deviceId;
    private String           serialNo;
    private String           meterNumber;
    private String           spdeNumber;
    /**
     * Held as a plain string apart from the keys list; this class does not link or synchronise the
     * two.
     */
    private String           deviceKey;
    private EnumIzarDeviceType     deviceType;
    /**
     * Separate from the inherited additionalData map: this is one string, while the map holds
     * tagged objects.
     */
    private String           additionalInfo;

    /**
     * The serial number may be null and can be changed later with setSerialNo; nothing checks its
     * format.
     */
    public IzarMeter(String serialNo) {
        this.keys = new ArrayList<IzarEnhancedKey>();
        this.historicMeterReadings = new ArrayList<IzarHistoricMeterReading>();
        this.serialNo = serialNo;
    }

    public String getDinAddress() {
        return dinAddress;
    }

    public void setDinAddress(String dinAddress) {
        this.dinAddress = dinAddress;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getStorageId() {
        return storageId;
    }

    public void setStorageId(String storageId) {
        this.storageId = storageId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getMeterNumber() {
        return meterNumber;
    }

    public void setMeterNumber(String meterNumber) {
        this.meterNumber = meterNumber;
    }

    public String getSpdeNumber() {
        return spdeNumber;
    }

    public void setSpdeNumber(String spdeNumber) {
        this.spdeNumber = spdeNumber;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public EnumIzarDeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(EnumIzarDeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    /**
     * A read-only view over the live list, so it shows keys added later; calling add on the view
     * throws UnsupportedOperationException, so use addKey instead.
     */
    public List<IzarEnhancedKey> getKeys() {
        return Collections.unmodifiableList(keys);
    }

    public void addKey(IzarEnhancedKey key) {
        keys.add(key);
    }

    /**
     * Appends without checking for duplicates or null.
     */
    public void addHistoricReading(IzarHistoricMeterReading historicMeterReading) {
        historicMeterReadings.add(historicMeterReading);
    }

    /**
     * Same view behaviour as getKeys; readings appear in the order they were added.
     */
    public List<IzarHistoricMeterReading> getHistoricMeterReadings() {
        return Collections.unmodifiableList(historicMeterReadings);
    }

}
