package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmConfigDataImportsCapapilities")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(
		attributes = {},
		elements = {"capacity", "fallbackConnector", "connectorTypes", "retries", "delay", "encryption", "description"} 
)
public class DmConfigDataImportsCapapilities {

    // A required element. The Integer stays null until it is set or read, so unboxing it early
    // throws NullPointerException.
    @Element(name = "capacity", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer capacity;
    
    // An optional flag: when the element is absent the field is null, which is distinct from
    // false. Retries, delay, encryption and description below behave the same way.
    @Element(name = "fallbackConnector", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean fallbackConnector;
    
    // Required, and uses the same DmExportImportConnectors type as the export capabilities.
    @Element(name = "connectorTypes", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmExportImportConnectors connectorTypes;
    
    @Element(name = "retries", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean retries;
    
    @Element(name = "delay", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean delay;
    
    @Element(name = "encryption", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean encryption;
    
    // A support flag, not description text.
    @Element(name = "description", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean description;

    /*
     * Capacity: maximum number of data import configurations supported.
     */
    public Integer getCapacity() {
        return capacity;
    }
    
    public void setCapacity(Integer value) {
        this.capacity = value;
    }

    /*
     * 'false': fall back connector not supported
     */
    public Boolean getFallbackConnector() {
        // Returns null when the element was absent, so test it with Boolean.TRUE.equals rather
        // than unboxing.
        return fallbackConnector;
    }
    
    public void setFallbackConnector(Boolean value) {
        this.fallbackConnector = value;
    }

    /*
     * List of connectors types
     */
    public DmExportImportConnectors getConnectorTypes() {
        return connectorTypes;
    }
    
    public void setConnectorTypes(DmExportImportConnectors value) {
        this.connectorTypes = value;
    }

    /*
     * 'false': retries not supported
     */
    public Boolean getRetries() {
        return retries;
    }
    
    public void setRetries(Boolean value) {
        this.retries = value;
    }

    /*
     * 'false': delay not supported
     */
    public Boolean getDelay() {
        return delay;
    }
    
    public void setDelay(Boolean value) {
        this.delay = value;
    }

    /*
     * 'false': encryption not supported
     */
    public Boolean getEncryption() {
        return encryption;
    }
    
    public void setEncryption(Boolean value) {
        this.encryption = value;
    }

    /*
     * 'false': description not supported
     */
    public Boolean getDescription() {
        return description;
    }
    
    public void setDescription(Boolean value) {
        this.description = value;
    }

}
