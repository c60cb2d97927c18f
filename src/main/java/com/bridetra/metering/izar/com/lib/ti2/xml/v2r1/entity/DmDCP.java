package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <pre>
 * &lt;xs:complexType name="dmDCP">
 *   &lt;xs:sequence>
 *     &lt;xs:element name="profiles" type="<link to="#dmProfile">dmProfile</link>" maxOccurs="unbounded" minOccurs="0"/>
 *   &lt;/xs:sequence>
 *   &lt;xs:attribute name="version" type="xs:string">
 * &lt;/xs:complexType>
 * </pre>
 * 
 */
@Root(name = "DmDCP")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "version" }, elements = { "profiles" })
public class DmDCP {

    // Inline: each DmProfile is written directly under DmDCP as its own profiles element, with no
    // wrapping element. Optional, so a document with no profiles reads, and an unset list
    // writes nothing.
    @ElementList(entry = "profiles", inline = true, name = "profiles", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmProfile> profiles;
    // Required: a missing version fails the read, and a null one fails the write.
    @Attribute(name = "version", required = true)
    private String version;

    /**
     * Gets the value of the profiles property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Any modification you make to the returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getProfiles().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmProfile }
     * 
     * 
     */
    public List<DmProfile> getProfiles() {
        // Created on first access, so callers always get a list to add to. It is the stored list
        // itself, not a copy.
        if (profiles == null) {
            profiles = new ArrayList<DmProfile>();
        }
        return this.profiles;
    }

    public void setProfiles(List<DmProfile> profiles) {
        // Keeps the caller's list itself, so later changes to it show here. Passing null makes the
        // next getProfiles call start a fresh empty list.
        this.profiles = profiles;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     * 
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *              allowed object is
     *              {@link String }
     * 
     */
    public void setVersion(String value) {
        this.version = value;
    }

}
