/*
 * Binds an XML element that carries a required version attribute and four optional children,
 * written in this order: softwareVersion text, softwareBuildNumber text, repeated tourStatus
 * entries mapped to DmTourInfo, and one position mapped to DmPositionWgs84. The Simple XML
 * framework fills the fields from the annotations.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = {
    "softwareVersion",
    "softwareBuildNumber",
    "tourStatus",
    "position"
}, attributes = {
    "version"
})
@Root(name = "DmDSP")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmDSP {

    // The version and build number are kept as element text without parsing, so a value such as
    // "2.3.1" stays a string. Either one is null when its element is missing.
    @Element(name = "softwareVersion", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String softwareVersion;
    @Element(name = "softwareBuildNumber", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String softwareBuildNumber;
    // The list is inline, so each DmTourInfo is written as a sibling tourStatus element with no
    // wrapper.
    @ElementList(entry = "tourStatus", inline = true, name = "tourStatus", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTourInfo> tourStatus;
    // This element is optional; the field is null when no position element was read.
    @Element(name = "position", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmPositionWgs84 position;
    // Required, like the version on the sibling element classes: a missing value fails the read,
    // and null fails the write.
    @Attribute(required = true, name = "version")
    private String version;

    /**
     * 
     * @return
     *     The softwareVersion
     */
    public String getSoftwareVersion() {
        return softwareVersion;
    }

    /**
     * 
     * @param softwareVersion
     *     The softwareVersion
     */
    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    /**
     * 
     * @return
     *     The softwareBuildNumber
     */
    public String getSoftwareBuildNumber() {
        return softwareBuildNumber;
    }

    /**
     * 
     * @param softwareBuildNumber
     *     The softwareBuildNumber
     */
    public void setSoftwareBuildNumber(String softwareBuildNumber) {
        this.softwareBuildNumber = softwareBuildNumber;
    }

    /**
     * 
     * @return
     *     The tourStatus
     */
    public List<DmTourInfo> getTourStatus() {
        // Guarantees a non-null list by creating an empty one on first use, so callers can add
        // entries directly.
        if (tourStatus == null) {
            tourStatus = new ArrayList<DmTourInfo>();
        }
        return tourStatus;
    }

    /**
     * 
     * @param tourStatus
     *     The tourStatus
     */
    public void setTourStatus(List<DmTourInfo> tourStatus) {
        this.tourStatus = tourStatus;
    }

    /**
     * 
     * @return
     *     The position
     */
    public DmPositionWgs84 getPosition() {
        return position;
    }

    /**
     * 
     * @param position
     *     The position
     */
    public void setPosition(DmPositionWgs84 position) {
        // Stores the reference as given; null removes the position element from written output.
        this.position = position;
    }

    /**
     * 
     * @return
     *     The version
     */
    public String getVersion() {
        return version;
    }

    /**
     * 
     * @param version
     *     The version
     */
    public void setVersion(String version) {
        this.version = version;
    }

}
