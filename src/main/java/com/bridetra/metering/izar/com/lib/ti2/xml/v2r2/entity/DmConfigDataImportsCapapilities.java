package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmConfigDataImportsCapapilities")
@Order(elements = {"capacity", "fallbackConnector", "connectorTypes", "retries", "delay", "description"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigDataImportsCapapilities {

    // Byte range is -128 to 127, and a larger capacity value in the document makes the read fail.
    // Nothing rejects zero or negative values.
    @Element(name = "capacity", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Byte capacity;
    // Boolean wrapper, so absence stays null and is distinct from an explicit false.
    @Element(name = "fallbackConnector", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean fallbackConnector;
    // Same DmExportImportConnectors type as in the exports capabilities, so changes to it affect
    // both.
    @Element(name = "connectorTypes", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmExportImportConnectors connectorTypes;
    @Element(name = "retries", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean retries;
    @Element(name = "delay", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean delay;
    // A true/false flag element, not a text description.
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
        this.capacity = value;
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
