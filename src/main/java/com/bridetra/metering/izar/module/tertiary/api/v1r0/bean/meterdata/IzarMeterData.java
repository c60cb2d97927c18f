/*
 * Abstract record of one meter reading. Subclasses supply its kind through getType and its raw
 * bytes through data, while this class holds the shared reception details as mutable fields filled
 * one setter at a time. The schema is the only value fixed at construction, and the no-argument
 * constructor leaves it null. Nothing checks the fields against each other, so transmission type,
 * encoding and telegram type may disagree unless whoever fills the record keeps them consistent.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata;

import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumTransmissionEncoding;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumTransmissionType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarBaseType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.IDataSchema;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.Collection;

/**
 * One record of meter data of a tertiary data package: the identification of the sending device, how and
 * when the data was received, and the data itself.
 */
@Keep
public abstract class IzarMeterData extends IzarBaseType {

    /**
     * Kind of a meter data record.
     */
    @Keep
    public enum Type {
        MBUS_RADIO,
        MBUS_WIRED,
        OPTICAL,
        LORA,
        MIOTY,
        SEMANTIC,
        CUSTOM,
        MANUAL_LEGACY,
        INVALID
    }

    private IDataSchema<?> schema;

    private String deviceId;

    /**
     * Kept apart from deviceId: a record may carry an identifier that is flagged invalid, and the
     * flag stays false until it is set.
     */
    private boolean deviceIdValid;

    private String gatewayDeviceId;

    private String manufacturer;

    private String medium;

    /**
     * A primitive int, so an unset module id reads as 0 rather than null.
     */
    private int moduleId;

    private EnumTelegramType telegramType;

    /**
     * A primitive long that defaults to 0, which as milliseconds since the epoch is
     * 1970-01-01T00:00:00Z; an unset timestamp therefore cannot be told apart from that instant.
     */
    private long timestamp;

    private EnumTransmissionEncoding transmissionEncoding;

    private EnumTransmissionType transmissionType;

    private String recType;

    /**
     * A boxed Double, so that absence (null) stays distinct from a measured 0.0; recType names
     * what the value measures.
     */
    private Double recVal;

    private String secondaryRecType;

    /**
     * The secondary pair works the same way and is set independently of the primary pair.
     */
    private Double secondaryRecVal;

    /**
     * Default constructor for deserialization.
     */
    protected IzarMeterData() {
    }

    /**
     * @param schema schema the destination requires
     */
    protected IzarMeterData(final IDataSchema<?> schema) {
        // Stored as given, null included; there is no setter, so a subclass chooses the schema
        // once, at construction.
        this.schema = schema;
    }

    /**
     * @return kind of the record
     */
    public abstract Type getType();

    /**
     * @return the raw data of the record
     */
    public abstract Collection<byte[]> data();

    public IDataSchema<?> getSchema() {
        return this.schema;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * No validation or normalisation; null and empty identifiers are kept as given.
     */
    public void setDeviceId(final String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isDeviceIdValid() {
        return this.deviceIdValid;
    }

    public void setDeviceIdValid(final boolean deviceIdValid) {
        this.deviceIdValid = deviceIdValid;
    }

    public String getGatewayDeviceId() {
        return this.gatewayDeviceId;
    }

    public void setGatewayDeviceId(final String gatewayDeviceId) {
        this.gatewayDeviceId = gatewayDeviceId;
    }

    public String getManufacturer() {
        return this.manufacturer;
    }

    public void setManufacturer(final String manufacturer) {
        this.manufacturer = manufacturer;
    }

    /**
     * @return M-Bus device type (medium) as hex string
     */
    public String getMedium() {
        return this.medium;
    }

    /**
     * Kept as free text; EnumIzarDeviceType.ofMBusHex can turn it into a device type, for example
     * "07" into WATER.
     */
    public void setMedium(final String medium) {
        this.medium = medium;
    }

    /**
     * @return id of the radio module that received the data
     */
    public int getModuleId() {
        return this.moduleId;
    }

    public void setModuleId(final int moduleId) {
        this.moduleId = moduleId;
    }

    public EnumTelegramType getTelegramType() {
        return this.telegramType;
    }

    public void setTelegramType(final EnumTelegramType telegramType) {
        this.telegramType = telegramType;
    }

    /**
     * @return reception time in milliseconds since the epoch
     */
    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
    }

    public EnumTransmissionEncoding getTransmissionEncoding() {
        return this.transmissionEncoding;
    }

    public void setTransmissionEncoding(final EnumTransmissionEncoding transmissionEncoding) {
        this.transmissionEncoding = transmissionEncoding;
    }

    public EnumTransmissionType getTransmissionType() {
        return this.transmissionType;
    }

    public void setTransmissionType(final EnumTransmissionType transmissionType) {
        // Type and encoding are set separately; EnumIzarRawDataType holds matching pairs that can
        // be copied over, for example MRT gives R3 with R3_T1.
        this.transmissionType = transmissionType;
    }

    /**
     * @return kind of the reception quality value, e.g. "RSSI"
     */
    public String getRecType() {
        return this.recType;
    }

    public void setRecType(final String recType) {
        this.recType = recType;
    }

    /**
     * @return reception quality value, or null when none was received
     */
    public Double getRecVal() {
        return this.recVal;
    }

    public void setRecVal(final Double recVal) {
        this.recVal = recVal;
    }

    /**
     * @return kind of the second reception quality value (RSSI beside a primary SNR), or null
     */
    public String getSecondaryRecType() {
        return this.secondaryRecType;
    }

    public void setSecondaryRecType(final String secondaryRecType) {
        this.secondaryRecType = secondaryRecType;
    }

    /**
     * @return second reception quality value, or null
     */
    public Double getSecondaryRecVal() {
        return this.secondaryRecVal;
    }

    public void setSecondaryRecVal(final Double secondaryRecVal) {
        this.secondaryRecVal = secondaryRecVal;
    }
}
