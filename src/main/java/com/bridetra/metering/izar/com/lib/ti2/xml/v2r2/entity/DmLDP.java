package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * License package made of the license entries plus five required attributes. All five attributes
 * must be non-null before writing, or writing fails.
 */
@Root(name = "DmLDP")
@Order(elements = "licenses", attributes = {"expired", "version", "targetDeviceId", "created", "fileKey"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmLDP {

    // Inline list: each license is written directly under DmLDP as its own licenses element, with
    // no wrapping container. It is marked required, unlike the optional list in DmMDP.
    @ElementList(entry = "licenses", inline = true, name = "licenses", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmLicense> licenses;

    // expired and created are raw text. No date parsing, and no check that one comes after the
    // other, is done here.
    @Attribute(name = "expired", required = true)
    private String expired;

    @Attribute(name = "version", required = true)
    private String version;

    @Attribute(name = "targetDeviceId", required = true)
    private String targetDeviceId;

    @Attribute(name = "created", required = true)
    private String created;

    // fileKey is stored and written exactly as given; nothing here checks its format.
    @Attribute(name = "fileKey", required = true)
    private String fileKey;

    /**
     * Gets LICENSES property.
     * Repeating = unbounded.
     *
     * @return value of the property
     */
    public List<DmLicense> getLicenses() {
        // Creates the list on first access so callers can add to it directly. This getter never
        // returns null, even after setLicenses(null).
        if(licenses == null) {
            licenses = new ArrayList<>();
        }
        return licenses;
    }

    /**
     * Sets LICENSES property.
     *
     * @param value value for the property
     */
    public void setLicenses(List<DmLicense> value) {
        // Stores the given list itself rather than a copy, so later changes made by the caller
        // show through here.
        this.licenses = value;
    }

    /**
     *
     * Property 'expired'
     * Can be null = false
     *
     *
     * @return
     *     value of the property
     */
    public String getExpired() {
        return expired;
    }

    /**
     * Sets EXPIRED property.
     *
     * @param value value for the property
     */
    public void setExpired(String value) {
        this.expired = value;
    }

    /**
     *
     * Property 'version'
     * Can be null = false
     *
     *
     * @return
     *     value of the property
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets VERSION property.
     *
     * @param value value for the property
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     *
     * Property 'targetDeviceId'
     * Can be null = false
     *
     *
     * @return
     *     value of the property
     */
    public String getTargetDeviceId() {
        return targetDeviceId;
    }

    /**
     * Sets TARGET DEVICE ID property.
     *
     * @param value value for the property
     */
    public void setTargetDeviceId(String value) {
        this.targetDeviceId = value;
    }

    /**
     *
     * Property 'created'
     * Can be null = false
     *
     *
     * @return
     *     value of the property
     */
    public String getCreated() {
        return created;
    }

    /**
     * Sets CREATED property.
     *
     * @param value value for the property
     */
    public void setCreated(String value) {
        this.created = value;
    }

    /**
     *
     * Property 'fileKey'
     * Can be null = false
     *
     *
     * @return
     *     value of the property
     */
    public String getFileKey() {
        return fileKey;
    }

    /**
     * Sets FILE KEY property.
     *
     * @param value value for the property
     */
    public void setFileKey(String value) {
        this.fileKey = value;
    }

}
