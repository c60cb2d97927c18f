package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumHyTertiaryType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.IDataSchema;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Describes the basic information about a data package received from the devices.
 */
@Keep
public final class IzarDataPackageInfo {

    /**
     * The schema of the package.
     */
    private IDataSchema<?> dataSchema;
    /**
     * The source unique id.
     */
    private String sourceUid;
    /**
     * The type of the source device.
     */
    private String sourceType;
    /**
     * The type description of the souce device.
     */
    private String sourceTypeDesc;
    /**
     * The name of the source device.
     */
    private String sourceName;
    /**
     * The hardware version of the source device.
     */
    private String sourceVersionHw;
    /**
     * The software version of the source device.
     */
    private String sourceVersionSw;
    /**
     * The serial number of the source device.
     */
    private String sourceSn;
    /**
     * The target unique id (this agent).
     */
    private String targetUid;
    /**
     * The timestamp of the package.
     */
    private String timestamp;
    /**
     * The message unique id.
     */
    private String messageUid;
    /**
     * {@code true} if the data package can be parsed otherwise {@code false}.
     */
    private boolean parseable;
    /**
     * The way of life of the data package sender.
     */
    private String wayOfLife;
    /**
     * The content type of the data package.
     */
    private EnumHyTertiaryType contentType;

    /**
     * Default constructor.
     */
    public IzarDataPackageInfo() {
    }

    /**
     * Returns the schema of the package.
     *
     * @return the schema of the package, not {@code null}
     */
    public IDataSchema<?> getDataSchema() {
        // Every field starts out null, and parseable starts out false. The "not null" notes on
        // these getters hold only once the matching setter has been called with a non-null value,
        // because nothing in this class checks them.
        return dataSchema;
    }

    /**
     * Sets the schema of the package.
     *
     * @param schema the schema, not {@code null}
     */
    public void setDataSchema(IDataSchema<?> schema) {
        // The setters store the given reference exactly as passed. They do not validate or
        // null-check it, so callers must keep the documented not-null contract themselves.
        this.dataSchema = schema;
    }

    /**
     * Returns the source unique id.
     *
     * @return the source unique id, not {@code null}
     */
    public String getSourceUid() {
        return sourceUid;
    }

    /**
     * Sets the source unique id.
     *
     * @param sourceUid the source unique id, not {@code null}
     */
    public void setSourceUid(String sourceUid) {
        this.sourceUid = sourceUid;
    }

    /**
     * Returns the type of the source device.
     *
     * @return the type of the source device, not {@code null}
     */
    public String getSourceType() {
        return sourceType;
    }

    /**
     * Sets the type of the source device.
     *
     * @param sourceType the type of the source device, not {@code null}
     */
    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Returns the type description of the source device.
     *
     * @return the type description of the source device, not {@code null}
     */
    public String getSourceTypeDesc() {
        return sourceTypeDesc;
    }

    /**
     * Sets the type description of the source device.
     *
     * @param sourceTypeDesc the type description of the source device, not {@code null}
     */
    public void setSourceTypeDesc(String sourceTypeDesc) {
        this.sourceTypeDesc = sourceTypeDesc;
    }

    /**
     * Returns the name of the source device.
     *
     * @return the name of the source device, not {@code null}
     */
    public String getSourceName() {
        return sourceName;
    }

    /**
     * Sets the name of the source device.
     *
     * @param sourceName the name of the source device, not {@code null}
     */
    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    /**
     * Returns the hardware version of the source device.
     *
     * @return the hardware version of the source device, not {@code null}
     */
    public String getSourceVersionHw() {
        return sourceVersionHw;
    }

    /**
     * Sets the version of the source device.
     *
     * @param sourceVersionHw the hardware version of the source device, not {@code null}
     */
    public void setSourceVersionHw(String sourceVersionHw) {
        this.sourceVersionHw = sourceVersionHw;
    }

    /**
     * Returns the software version of the source device.
     *
     * @return the software version of the source device, not {@code null}
     */
    public String getSourceVersionSw() {
        return sourceVersionSw;
    }

    /**
     * Sets the software version of the source device.
     *
     * @param sourceVersionSw the software version of the source device, not {@code null}
     */
    public void setSourceVersionSw(String sourceVersionSw) {
        this.sourceVersionSw = sourceVersionSw;
    }

    /**
     * Returns the serial number of the source device.
     *
     * @return the serial number of the source device, not {@code null}
     */
    public String getSourceSn() {
        return sourceSn;
    }

    /**
     * Sets the serial number of the source device.
     *
     * @param sourceSn the serial number of the source device, not {@code null}
     */
    public void setSourceSn(String sourceSn) {
        this.sourceSn = sourceSn;
    }

    /**
     * Returns the target unique id.
     *
     * @return the target unique id, not {@code null}
     */
    public String getTargetUid() {
        return targetUid;
    }

    /**
     * Sets the target unique id.
     *
     * @param targetUid the target id, not {@code null}
     */
    public void setTargetUid(String targetUid) {
        this.targetUid = targetUid;
    }

    /**
     * Returns the timestamp of the package.
     *
     * @return the timestamp of the package or {@code null} if unknown
     */
    public String getTimestamp() {
        // The timestamp is kept as an opaque String. This class never parses it or checks its
        // format, so any ordering or comparison is up to the consumer.
        return timestamp;
    }

    /**
     * Sets the timestamp of the package.
     *
     * @param timestamp the timestamp, not {@code null}
     */
    public void setTimestamp(String timestamp) {
        // The Javadoc asks for a non-null value, but the getter explicitly allows null for an
        // unknown timestamp. A package with no timestamp is therefore expected to leave this
        // setter uncalled.
        this.timestamp = timestamp;
    }

    /**
     * Returns the message unique id.
     *
     * @return the message unique id or {@code null} if unknown
     */
    public String getMessageUid() {
        return messageUid;
    }

    /**
     * Sets the message unique id.
     *
     * @param messageUid the message unique id, not {@code null}
     */
    public void setMessageUid(String messageUid) {
        this.messageUid = messageUid;
    }

    /**
     * Returns {@code true} if the data package can be parsed otherwise {@code false}.
     *
     * @return {@code true} if the data package can be parsed otherwise {@code false}
     */
    public boolean isParseable() {
        // A primitive field, so it can never be null. A new instance reports false until
        // setParseable(true) is called.
        return parseable;
    }

    /**
     * Sets the parseable property.
     *
     * @param parseable {@code true} if the data package can be parsed otherwise {@code false}
     */
    public void setParseable(boolean parseable) {
        this.parseable = parseable;
    }

    /**
     * Returns the way of life of the data package sender.
     *
     * @return the way of life of the data package sender or {@code null} if unknown
     */
    public String getWayOfLife() {
        // Like timestamp and messageUid, this may legitimately be null when the sender's way of
        // life is unknown.
        return wayOfLife;
    }

    /**
     * Sets the way of the data package sender.
     *
     * @param wayOfLife the way of life, not {@code null}
     */
    public void setWayOfLife(String wayOfLife) {
        this.wayOfLife = wayOfLife;
    }

    /**
     * Returns the content type of the data package.
     *
     * @return  the content type of the data package, not {@code null}
     */
    public EnumHyTertiaryType getContentType() {
        // The content type is stored as given. It is independent of the dataSchema field, and this
        // class does not check that the two agree.
        return contentType;
    }

    /**
     * Sets the content type of the data package.
     *
     * @param contentType the content type of the data package, not {@code null}
     */
    public void setContentType(EnumHyTertiaryType contentType) {
        this.contentType = contentType;
    }

    /**
     * The output starts with the label "HyTertiaryInfo", not the class name. It lists every field
     * except wayOfLife, so wayOfLife never shows up in logs produced from this method.
     */
    @Override
    public String toString() {
        // Null fields are printed as the text "null" through string concatenation, so this method
        // cannot throw on a partly filled instance.
        return "HyTertiaryInfo{" +
                "dataSchema=" + dataSchema +
                ", sourceUid=" + sourceUid +
                ", sourceType=" + sourceType +
                ", sourceTypeDesc=" + sourceTypeDesc +
                ", sourceName=" + sourceName +
                ", sourceVersionHw=" + sourceVersionHw +
                ", sourceVersionSw=" + sourceVersionSw +
                ", sourceSn=" + sourceSn +
                ", targetUid=" + targetUid +
                ", timestamp=" + timestamp +
                ", messageUid=" + messageUid +
                ", parseable=" + parseable +
                ", contentType=" + contentType +
                '}';
    }
}
