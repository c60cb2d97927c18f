package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDCP")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "profiles" }, attributes = { "version" })
public class DmDCP {

    // This is an optional inline list: each profile is a sibling element named profiles directly
    // under DmDCP.
    @ElementList(name = "profiles", entry = "profiles", inline = true, required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmProfile> profiles;

    // version is required on read and kept as text, so 2.0 and 2.00 are different values.
    @Attribute(name = "version", required = true)
    private String version;

    /**
     * Gets the value of the profiles property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getProfiles().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link DmProfile }
     *
     */
    public List<DmProfile> getProfiles() {
        if (profiles == null) {
            this.profiles = new ArrayList<>();
        }
        return this.profiles;
    }

    // This replaces the live list. Null is accepted here and becomes an empty list on the next
    // getProfiles().
    public void setProfiles(List<DmProfile> value) {
        this.profiles = value;
    }

    /**
     * Gets the value of the version property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setVersion(String value) {
        this.version = value;
    }

}
