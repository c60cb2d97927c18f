package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDataImport")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"id", "timerId",
        "connectorIdPri", "connectorIdSec", "connectorType", "retries",
        "delay", "description"
}, attributes = {})

public class DmDataImport {

    // The Byte range of -128 to 127 applies to every id in this class. Values outside it fail to
    // parse.
    @Element(required = true, name = "id")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Byte id;
    @Element(required = true, name = "timerId")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Byte timerId;
    @Element(required = true, name = "connectorIdPri")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Byte connectorIdPri;
    // Required here, so reading a document without a secondary connector fails, and writing fails
    // if this field is null.
    @Element(required = true, name = "connectorIdSec")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Byte connectorIdSec;
    @Element(required = true, name = "connectorType")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmExportImportConnector connectorType;
    // Optional and stays null when absent, so callers must check before unboxing. The largest
    // value that fits is 127.
    @Element(required = false, name = "retries")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Byte retries;
    @Element(required = false, name = "delay")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Byte delay;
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
     * Optional data import description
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
