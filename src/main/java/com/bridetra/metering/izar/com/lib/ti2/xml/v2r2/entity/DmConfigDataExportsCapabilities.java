package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmConfigDataExportsCapabilities")
@Order(elements = {"capacity", "exportTypes", "fallbackConnector", "connectorTypes", "retries", "delay", "compression", "encryption", "description"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigDataExportsCapabilities {

    // Parsed as a Byte, so only -128 to 127 can be read. A larger number in the document makes the
    // read fail.
    @Element(name = "capacity", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Byte capacity;
    @Element(name = "exportTypes", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmExportTypes exportTypes;
    // Boolean wrapper rather than boolean, so a missing element stays null instead of defaulting
    // to false. The same applies to retries, delay, compression, encryption and description.
    @Element(name = "fallbackConnector", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean fallbackConnector;
    // Uses the same DmExportImportConnectors type as the imports capabilities, so a change to that
    // type affects both.
    @Element(name = "connectorTypes", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmExportImportConnectors connectorTypes;
    @Element(name = "retries", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean retries;
    @Element(name = "delay", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean delay;
    @Element(name = "compression", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean compression;
    @Element(name = "encryption", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean encryption;
    // The element carries a true/false flag rather than description text.
    @Element(name = "description", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean description;

    /**
     * Gets the value of the capacity property.
     *
     * @return possible object is {@link Byte }
     */
    public Byte getCapacity() {
        return capacity;
    }

    /**
     * Sets the value of the capacity property.
     *
     * @param value allowed object is {@link Byte }
     */
    public void setCapacity(Byte value) {
        // No range check beyond the Byte type. Any Byte, including zero or a negative value, is
        // stored and written as given.
        this.capacity = value;
    }

    /**
     * Gets the value of the exportTypes property.
     *
     * @return possible object is
     * {@link DmExportTypes }
     */
    public DmExportTypes getExportTypes() {
        return exportTypes;
    }

    /**
     * Sets the value of the exportTypes property.
     *
     * @param value allowed object is {@link DmExportTypes }
     */
    public void setExportTypes(DmExportTypes value) {
        this.exportTypes = value;
    }

    /**
     * Gets the value of the fallbackConnector property.
     *
     * @return possible object is {@link Boolean }
     */
    public Boolean getFallbackConnector() {
        return fallbackConnector;
    }

    /**
     * Sets the value of the fallbackConnector property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setFallbackConnector(Boolean value) {
        this.fallbackConnector = value;
    }

    /**
     * Gets the value of the connectorTypes property.
     *
     * @return possible object is
     * {@link DmExportImportConnectors }
     */
    public DmExportImportConnectors getConnectorTypes() {
        return connectorTypes;
    }

    /**
     * Sets the value of the connectorTypes property.
     *
     * @param value allowed object is {@link DmExportImportConnectors }
     */
    public void setConnectorTypes(DmExportImportConnectors value) {
        this.connectorTypes = value;
    }

    /**
     * Gets the value of the retries property.
     *
     * @return possible object is {@link Boolean }
     */
    public Boolean getRetries() {
        return retries;
    }

    /**
     * Sets the value of the retries property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setRetries(Boolean value) {
        this.retries = value;
    }

    /**
     * Gets the value of the delay property.
     *
     * @return possible object is {@link Boolean }
     */
    public Boolean getDelay() {
        return delay;
    }

    /**
     * Sets the value of the delay property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setDelay(Boolean value) {
        this.delay = value;
    }

    /**
     * Gets the value of the compression property.
     *
     * @return possible object is {@link Boolean }
     */
    public Boolean getCompression() {
        return compression;
    }

    /**
     * Sets the value of the compression property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setCompression(Boolean value) {
        this.compression = value;
    }

    /**
     * Gets the value of the encryption property.
     *
     * @return possible object is {@link Boolean }
     */
    public Boolean getEncryption() {
        return encryption;
    }

    /**
     * Sets the value of the encryption property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setEncryption(Boolean value) {
        this.encryption = value;
    }

    /**
     * Gets the value of the description property.
     *
     * @return possible object is {@link Boolean }
     */
    public Boolean getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setDescription(Boolean value) {
        this.description = value;
    }

}
