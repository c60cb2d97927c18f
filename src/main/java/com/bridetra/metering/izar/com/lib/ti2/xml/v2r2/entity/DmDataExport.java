package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDataExport")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"id", "exportType", "sourceId", "timerId",
        "connectorIdPri", "connectorIdSec", "connectorType", "retries",
        "delay", "compression", "encryption", "encryptionKey",
        "description"
}, attributes = {})

public class DmDataExport {

    // A Byte holds -128 to 127, so an id of 128 or more in the XML fails to parse rather than
    // wrapping. The element is required: reading fails if it is missing, and writing fails if the
    // field is null.
    @Element(required = true, name = "id")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Byte id;
    @Element(required = true, name = "exportType")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmExportType exportType;
    // Links this export to a DmDataSource by that source's id. The same Byte range of -128 to 127
    // applies.
    @Element(required = true, name = "sourceId")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Byte sourceId;
    @Element(required = true, name = "timerId")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Byte timerId;
    @Element(required = true, name = "connectorIdPri")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Byte connectorIdPri;
    // Optional here, unlike in DmDataImport, where the secondary connector is required. When null,
    // the element is left out on write, and it stays null after reading a document without it.
    @Element(required = false, name = "connectorIdSec")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Byte connectorIdSec;
    @Element(required = true, name = "connectorType")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmExportImportConnector connectorType;
    // retries and delay are optional Bytes, so 127 is the largest value that can be read or
    // written.
    @Element(required = false, name = "retries")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Byte retries;
    @Element(required = false, name = "delay")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Byte delay;
    // A wrapper Boolean, so null means the element was absent. Unboxing it to boolean without a
    // check throws a NullPointerException.
    @Element(required = false, name = "compression")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean compression;
    @Element(required = false, name = "encryption")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean encryption;
    // Independent of encryption: either element may appear without the other. The key is kept
    // exactly as the element's text.
    @Element(required = false, name = "encryptionKey")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String encryptionKey;
    @Element(required = false, name = "description")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String description;

    /**
     * Id
     *
     * @return
     * possible object is
     * {@link Byte }
     */
    public Byte getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is
     *              {@link Byte }
     */
    public void setId(Byte value) {
        id = value;
    }

    /**
     * Type of export element
     *
     * @return
     * possible object is
     * {@link DmExportType }
     */
    public DmExportType getExportType() {
        return exportType;
    }

    /**
     * Sets the value of the exportType property.
     *
     * @param value allowed object is
     *              {@link DmExportType }
     */
    public void setExportType(DmExportType value) {
        exportType = value;
    }

    /**
     * ID of linked source
     *
     * @return
     * possible object is
     * {@link Byte }
     */
    public Byte getSourceId() {
        return sourceId;
    }

    /**
     * Sets the value of the sourceId property.
     *
     * @param value allowed object is
     *              {@link Byte }
     */
    public void setSourceId(Byte value) {
        sourceId = value;
    }

    /**
     * ID of linked timer
     *
     * @return
     * possible object is
     * {@link Byte }
     */
    public Byte getTimerId() {
        return timerId;
    }

    /**
     * Sets the value of the timerId property.
     *
     * @param value allowed object is
     *              {@link Byte }
     */
    public void setTimerId(Byte value) {
        timerId = value;
    }

    /**
     * ID of primary connector
     *
     * @return
     * possible object is
     * {@link Byte }
     */
    public Byte getConnectorIdPri() {
        return connectorIdPri;
    }

    /**
     * Sets the value of the connectorIdPri property.
     *
     * @param value allowed object is
     *              {@link Byte }
     */
    public void setConnectorIdPri(Byte value) {
        connectorIdPri = value;
    }

    /**
     * ID of secondary connector
     *
     * @return
     * possible object is
     * {@link Byte }
     */
    public Byte getConnectorIdSec() {
        return connectorIdSec;
    }

    /**
     * Sets the value of the connectorIdSec property.
     *
     * @param value allowed object is
     *              {@link Byte }
     */
    public void setConnectorIdSec(Byte value) {
        connectorIdSec = value;
    }

    /**
     * Connector type enum
     *
     * @return
     * possible object is
     * {@link DmExportImportConnector }
     */
    public DmExportImportConnector getConnectorType() {
        return connectorType;
    }

    /**
     * Sets the value of the connectorType property.
     *
     * @param value allowed object is
     *              {@link DmExportImportConnector }
     */
    public void setConnectorType(DmExportImportConnector value) {
        connectorType = value;
    }

    /**
     * Connector retries
     *
     * @return
     * possible object is
     * {@link Byte }
     */
    public Byte getRetries() {
        return retries;
    }

    /**
     * Sets the value of the retries property.
     *
     * @param value allowed object is
     *              {@link Byte }
     */
    public void setRetries(Byte value) {
        retries = value;
    }

    /**
     * Connector delay
     *
     * @return
     * possible object is
     * {@link Byte }
     */
    public Byte getDelay() {
        return delay;
    }

    /**
     * Sets the value of the delay property.
     *
     * @param value allowed object is
     *              {@link Byte }
     */
    public void setDelay(Byte value) {
        delay = value;
    }

    /**
     * use compression
     *
     * @return
     * possible object is
     * {@link Boolean }
     */
    public Boolean getCompression() {
        return compression;
    }

    /**
     * Sets the value of the compression property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setCompression(Boolean value) {
        compression = value;
    }

    /**
     * use encryption
     *
     * @return
     * possible object is
     * {@link Boolean }
     */
    public Boolean getEncryption() {
        // Returns null when the element was absent, so callers must check before unboxing.
        return encryption;
    }

    /**
     * Sets the value of the encryption property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setEncryption(Boolean value) {
        encryption = value;
    }

    /**
     * Encryption key
     *
     * @return
     * possible object is
     * {@link String }
     */
    public String getEncryptionKey() {
        return encryptionKey;
    }

    /**
     * Sets the value of the encryptionKey property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setEncryptionKey(String value) {
        encryptionKey = value;
    }

    /**
     * Optional data export description
     *
     * @return
     * possible object is
     * {@link String }
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDescription(String value) {
        description = value;
    }

}
