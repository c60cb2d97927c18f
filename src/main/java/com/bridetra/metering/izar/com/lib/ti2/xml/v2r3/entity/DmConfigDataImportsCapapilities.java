package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Import counterpart of DmConfigDataExportsCapabilities, without export types, data logging or
 * compression. The class and root element name are spelled "Capapilities" and must match input
 * documents exactly as written.
 */
@Namespace(
    reference = "http://www.bridetra-metering.com/"
)
@Order(
    elements = {"capacity", "fallbackConnector", "connectorTypes", "retries", "delay", "encryption"},
    attributes = {}
)
@Root(
    name = "DmConfigDataImportsCapapilities"
)
public class DmConfigDataImportsCapapilities
{

    // Required Byte with a valid range of -128 to 127. A missing capacity element, or a value such
    // as 300, fails the read.
    @Element(
        name = "capacity",
        required = true
    )
    @Namespace(
        reference = "http://www.bridetra-metering.com/"
    )
    private Byte capacity;

    // Optional flags use Boolean so that null marks an absent element; callers must check for null
    // before unboxing.
    @Element(
        name = "fallbackConnector",
        required = false
    )
    @Namespace(
        reference = "http://www.bridetra-metering.com/"
    )
    private Boolean fallbackConnector;

    // Inline list with one "connectorTypes" element per entry and no wrapper element.
    @ElementList(
        inline = true,
        name = "connectorTypes",
        entry = "connectorTypes",
        required = false
    )
    @Namespace(
        reference = "http://www.bridetra-metering.com/"
    )
    private List<DmExportImportConnector> connectorTypes;

    @Element(
        name = "retries",
        required = false
    )
    @Namespace(
        reference = "http://www.bridetra-metering.com/"
    )
    private Boolean retries;

    @Element(
        name = "delay",
        required = false
    )
    @Namespace(
        reference = "http://www.bridetra-metering.com/"
    )
    private Boolean delay;

    @Element(
        name = "encryption",
        required = false
    )
    @Namespace(
        reference = "http://www.bridetra-metering.com/"
    )
    private Boolean encryption;

    
    /**
     * Gets the value of the capacity property.
     * 
     * @return possible object is <code>Byte</code>
     */
    public Byte getCapacity() {
        return capacity;
    }

    /**
     * Sets the given value to the <code>Capacity</code> object.
     * 
     * @param value byte object to be set
     */
    public void setCapacity(
        Byte value) {
        this.capacity = value;
    }

    /**
     * Gets the value of the fallbackConnector property.
     * 
     * @return possible object is <code>Boolean</code>
     */
    public Boolean getFallbackConnector() {
        return fallbackConnector;
    }

    /**
     * Sets the given value to the <code>FallbackConnector</code> object.
     * 
     * @param value boolean object to be set
     */
    public void setFallbackConnector(
        Boolean value) {
        this.fallbackConnector = value;
    }

    /**
     *     Gets the value of the connectorTypes property.
     * 
     * <p>
     *     This accessor method returns a reference to the live list,
     *     not a snapshot. Therefore any modification you make to the
     *     returned list will be present inside this object.
     * 
     * <p>
     *     For example, to add a new item, do as follows:
     *     <PRE>
     *         getConnectorTypes().add(newItem);
     *     </PRE>
     * 
     * @return list of <code>DmExportImportConnector</code>
     */
    public List<DmExportImportConnector> getConnectorTypes() {
        // Created on first access, so the returned list is never null.
        if(connectorTypes == null) {
            connectorTypes = new ArrayList<>();
        }
        return connectorTypes;
    }

    /**
     * Sets the given list to the <code>ConnectorTypes</code> object.
     * 
     * @param value list of <code>DmExportImportConnector</code>
     */
    public void setConnectorTypes(
        List<DmExportImportConnector> value) {
        // Stores the reference without copying; null is reset to an empty list on the next get.
        this.connectorTypes = value;
    }

    /**
     * Gets the value of the retries property.
     * 
     * @return possible object is <code>Boolean</code>
     */
    public Boolean getRetries() {
        return retries;
    }

    /**
     * Sets the given value to the <code>Retries</code> object.
     * 
     * @param value boolean object to be set
     */
    public void setRetries(
        Boolean value) {
        this.retries = value;
    }

    /**
     * Gets the value of the delay property.
     * 
     * @return possible object is <code>Boolean</code>
     */
    public Boolean getDelay() {
        return delay;
    }

    /**
     * Sets the given value to the <code>Delay</code> object.
     * 
     * @param value boolean object to be set
     */
    public void setDelay(
        Boolean value) {
        this.delay = value;
    }

    /**
     * Gets the value of the encryption property.
     * 
     * @return possible object is <code>Boolean</code>
     */
    public Boolean getEncryption() {
        return encryption;
    }

    /**
     * Sets the given value to the <code>Encryption</code> object.
     * 
     * @param value boolean object to be set
     */
    public void setEncryption(
        Boolean value) {
        this.encryption = value;
    }

}
