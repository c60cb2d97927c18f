/*
 * Binds a status document with optional software version and build number text, any number of tour
 * status entries, an optional position and a required version attribute. Children are written in
 * the order softwareVersion, softwareBuildNumber, tourStatus, position. The required version
 * attribute and the optional softwareVersion element are two separate values, read and set
 * independently.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDSP")
@Order(
    elements = {"softwareVersion",
                "softwareBuildNumber",
                "tourStatus",
                "position"},
    attributes = {"version"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmDSP {
                 
    // Both values are stored as text, so version and build strings keep their exact form; nothing
    // here compares or parses them.
    @Element(name = "softwareVersion", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")                 
    private String softwareVersion;
    @Element(name = "softwareBuildNumber", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")                 
    private String softwareBuildNumber;
    // Each DmTourInfo becomes its own tourStatus element directly under the root, repeated once
    // per entry with no wrapping element.
    @ElementList(entry = "tourStatus", inline = true, name = "tourStatus", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")                 
    private List<DmTourInfo> tourStatus;
    // The position stays null when the document carries none.
    @Element(name = "position", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")                 
    private DmPositionWgs84 position;
    @Attribute(name = "version", required = true)
    private String version;
    
    
    public String getSoftwareVersion() {
        return softwareVersion;
    }
    
    public void setSoftwareVersion(String value) {
        this.softwareVersion = value;
    }
    
    public String getSoftwareBuildNumber() {
        return softwareBuildNumber;
    }
    
    public void setSoftwareBuildNumber(String value) {
        this.softwareBuildNumber = value;
    }
    
    // Returns the live list, creating an empty one if needed, so a caller that adds tours changes
    // what will be written.
    public List<DmTourInfo> getTourStatus() {
        if (tourStatus == null) {
            tourStatus = new ArrayList<DmTourInfo>();
        }
        
        return tourStatus;
    }
    
    public void setTourStatus(List<DmTourInfo> value) {
        this.tourStatus = value;
    }
    
    public DmPositionWgs84 getPosition() {
        return position;
    }
    
    public void setPosition(DmPositionWgs84 value) {
        this.position = value;
    }
    
    public String getVersion() {
        return version;
    }
    
    public void setVersion(String value) {
        this.version = value;
    }
    
}
