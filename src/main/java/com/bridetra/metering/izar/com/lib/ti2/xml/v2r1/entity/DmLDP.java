/*
 * Describes a file with five required string attributes and a list of licenses entries written
 * directly under the root element. Because expired, version, targetDeviceId, created and fileKey
 * are plain strings, no dates or versions are parsed here. getLicenses creates the list lazily, so
 * callers can build it before serialization.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmLDP")
@Order(attributes = {"expired", "version", "targetDeviceId", "created", "fileKey"}, elements = {"licenses"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmLDP {

    // All five attributes are required, and a missing one makes reading fail. They are written in
    // the Order annotation's sequence, which here matches declaration order.
    @Attribute(required = true)
    private String expired;
    @Attribute(required = true)
    private String version;
    @Attribute(required = true)
    private String targetDeviceId;
    @Attribute(required = true)
    private String created;
    @Attribute(required = true)
    private String fileKey;
    // Inline, so each DmLicense becomes its own licenses element with no enclosing wrapper.
    @ElementList(entry = "licenses", inline = true, required = true, name = "licenses")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmLicense> licenses;

    // Never returns null. An empty ArrayList is stored on the first call and returned from then
    // on.
    public List<DmLicense> getLicenses() {
        if (licenses == null) {
            licenses = new ArrayList<DmLicense>();
        }
        return licenses;
    }

    public void setLicenses(List<DmLicense> value) {
        this.licenses = value;
    }

    public String getExpired() {
        return expired;
    }

    public void setExpired(String value) {
        this.expired = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

    public String getTargetDeviceId() {
        return targetDeviceId;
    }

    public void setTargetDeviceId(String value) {
        this.targetDeviceId = value;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String value) {
        this.created = value;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String value) {
        this.fileKey = value;
    }

}
