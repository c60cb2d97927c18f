package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Export capabilities. Only capacity is required and all other fields may be null. A null Boolean
 * means the element was absent, not false.
 */
@Namespace(
    reference = "http://www.bridetra-metering.com/"
)
@Order(
    elements = {"capacity", "exportTypes", "dataLogging", "fallbackConnector", "connectorTypes", "retries", "delay", "compression", "encryption"},
    attributes = {}
)
@Root(
    name = "DmConfigDataExportsCapabilities"
)
public class DmConfigDataExportsCapabilities
{

    // Required and held as a Byte, so only -128 to 127 can be read or written; an input of 128
    // fails to parse. It must be set before writing.
    @Element(
        name = "capacity",
        required = true
    )
    @Namespace(
        reference = "http://www.bridetra-metering.com/"
    )
    private Byte capacity;

    // Inline list of DmExportType, with one "exportTypes" element per entry and no wrapper.
    @ElementList(
        inline = true,
        name = "exportTypes",
        entry = "exportTypes",
        required = false
    )
    @Namespace(
        reference = "http://www.bridetra-metering.com/"
    )
    private List<DmExportType> exportTypes;

    // A Boolean wrapper, so absence (null) stays distinct from false. Unboxing a null to boolean
    // throws NullPointerException, so check before using it in a condition.
    @Element(
        name = "dataLogging",
        required = false
    )
    @Namespace(
        reference = "http://www.bridetra-metering.com/"
    )
    private Boolean dataLogging;

    // Optional flag with the same null-versus-false rule as dataLogging.
    @Element(
        name = "fallbackConnector",
        required = false
    )
    @Namespace(
        reference = "http://www.bridetra-metering.com/"
    )
    private Boolean fallbackConnector;

    // Inline list in which each connector is a separate "connectorTypes" element. The entry type
    // is shared with DmConfigDataImportsCapapilities.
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

    // Only a flag, so whether retries apply is recorded but no count is held here.
    @Element(
        name = "retries",
        required = false
    )
    @Namespace(
        reference = "http://www.bridetra-metering.com/"
    )
    private Boolean retries;

    // Only a flag; no delay length is held here.
    @Element(
        name = "delay",
        required = false
    )
    @Namespace(
        reference = "http://www.bridetra-metering.com/"
    )
    private Boolean delay;

    @Element(
        name = "compression",
        required = false
    )
    @Namespace(
        reference = "http://www.bridetra-metering.com/"
    )
    private Boolean compression;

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
     *     Gets the value of the exportTypes property.
     * 
     * <p>
     *     This accessor method returns a reference to the live list,
     *     not a snapshot. Therefore any modification you make to the
     *     returned list will be present inside this object.
     * 
     * <p>
     *     For example, to add a new item, do as follows:
     *     <PRE>
     *         getExportTypes().add(newItem);
     *     </PRE>
     * 
     * @return list of <code>DmExportType</code>
     */
    public List<DmExportType> getExportTypes() {
        // Lazy creation, so callers can add export types without a null check.
        if(exportTypes == null) {
            exportTypes = new ArrayList<>();
        }
        return exportTypes;
    }

    /**
     * Sets the given list to the <code>ExportTypes</code> object.
     * 
     * @param value list of <code>DmExportType</code>
     */
    public void setExportTypes(
        List<DmExportType> value) {
        // Keeps the caller's list by reference, so later changes to it are visible here.
        this.exportTypes = value;
    }

    /**
     * Gets the value of the dataLogging property.
     * 
     * @return possible object is <code>Boolean</code>
     */
    public Boolean getDataLogging() {
        return dataLogging;
    }

    /**
     * Sets the given value to the <code>DataLogging</code> object.
     * 
     * @param value boolean object to be set
     */
    public void setDataLogging(
        Boolean value) {
        this.dataLogging = value;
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
        // Lazy creation, so getConnectorTypes never returns null.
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
        // Keeps the caller's list by reference; null is reset to an empty list on the next get.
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
     * Gets the value of the compression property.
     * 
     * @return possible object is <code>Boolean</code>
     */
    public Boolean getCompression() {
        return compression;
    }

    /**
     * Sets the given value to the <code>Compression</code> object.
     * 
     * @param value boolean object to be set
     */
    public void setCompression(
        Boolean value) {
        this.compression = value;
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
