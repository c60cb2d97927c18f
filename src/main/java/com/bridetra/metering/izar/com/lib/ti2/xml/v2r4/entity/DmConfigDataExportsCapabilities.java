package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmConfigDataExportsCapabilities")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(
		attributes = {},
		elements = {"capacity", "exportTypes", "exportVersions", "timeFrame", "fallbackConnector", "connectorTypes", "retries", "delay", "compression", "encryption", "description"} 
)
public class DmConfigDataExportsCapabilities {

    // This element is required, so Simple rejects a document that lacks capacity on read. Because
    // it is held as an Integer, it is null on a new instance until it is set or read.
    @Element(name = "capacity", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer capacity;
    
    @Element(name = "exportTypes", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmExportTypes exportTypes;
    
    @Element(name = "exportVersions", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmExportVersions exportVersions;
    
    // An optional flag: null means the element was absent, which differs from an explicit false.
    // The same holds for every Boolean field below.
    @Element(name = "timeFrame", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean timeFrame;
    
    @Element(name = "fallbackConnector", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean fallbackConnector;
    
    // Required, like capacity, exportTypes and exportVersions. The DmExportImportConnectors type
    // is shared with the data-import capabilities.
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
    
    // This is a Boolean support flag, not description text; per the getter comment, false means
    // descriptions are unsupported.
    @Element(name = "description", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean description;

    // Returns the boxed value as stored. It is null on a freshly constructed instance, so unboxing
    // it into an int can throw NullPointerException.
    public Integer getCapacity() {
        return capacity;
    }
    
    public void setCapacity(Integer value) {
        this.capacity = value;
    }

    /*
     * List of export types
     */
    public DmExportTypes getExportTypes() {
        return exportTypes;
    }
    
    // Stores the reference as given, with no copy and no null check, so later changes to the
    // passed object show through here.
    public void setExportTypes(DmExportTypes value) {
        this.exportTypes = value;
    }

    /*
     * List of versions
     */
    public DmExportVersions getExportVersions() {
        return exportVersions;
    }
    
    public void setExportVersions(DmExportVersions value) {
        this.exportVersions = value;
    }

    /*
     * 'false': time frame not supported
     */
    public Boolean getTimeFrame() {
        // Returns null, not false, when the element was absent;
        // Boolean.TRUE.equals(getTimeFrame()) treats both cases as unsupported.
        return timeFrame;
    }
    
    public void setTimeFrame(Boolean value) {
        this.timeFrame = value;
    }

    /*
     * 'false': fall back connector not supported
     */
    public Boolean getFallbackConnector() {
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
     * 'false': compression not supported
     */
    public Boolean getCompression() {
        return compression;
    }
    
    public void setCompression(Boolean value) {
        this.compression = value;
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
