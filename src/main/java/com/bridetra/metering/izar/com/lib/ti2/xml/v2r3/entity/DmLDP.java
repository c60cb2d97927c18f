package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/** This element contains the licenses for the device.
 * 
 * <p>Java class for DmLDP complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="DmLDP">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="licenses" type="{http://www.bridetra-metering.com/}DmLicense" maxOccurs="unbounded"/>
 *       </sequence>
 *       <attribute name="expired" use="required" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *       <attribute name="version" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="targetDeviceId" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="created" use="required" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *       <attribute name="fileKey" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 */
@Root(name = "DmLDP")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "licenses" }, attributes = { "expired", "version", "targetDeviceId", "created", "fileKey" })
public class DmLDP {

    // All five attributes are required. Reading fails if one is missing, and writing fails while
    // any is null. expired and created are typed dateTime in the schema but kept as Strings, so
    // their text is neither parsed nor compared here.
    @Attribute(name = "expired", required = true)
    private String expired;
    @Attribute(name = "version", required = true)
    private String version;
    @Attribute(name = "targetDeviceId", required = true)
    private String targetDeviceId;
    @Attribute(name = "created", required = true)
    private String created;
    @Attribute(name = "fileKey", required = true)
    private String fileKey;

    /**
     * The licenses property.
     * <p>
     * The getter returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list
     * will be present inside this object.
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getLicenses().add(newItem);
     * </pre>
     * 
     * Objects of the following type(s) are allowed in the list {@link DmLicense }
     * 
     */
    @ElementList(name = "licenses", entry = "licenses", inline = true, required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmLicense> licenses;

	// Creates and stores an empty list on first call when none is set, so callers never get null
	// and can add to the result directly. Simple reads and writes the field itself, not this
	// getter. An object whose list was never touched therefore still holds null when written, and
	// the required list then fails. Being inline, each license appears as its own licenses element
	// directly under DmLDP, with no wrapper.
	public List<DmLicense> getLicenses() {
        if (licenses == null) {
            licenses = new ArrayList<DmLicense>();
        }
        return this.licenses;
    }

	// Stores the given list itself without copying, so later changes by the caller show up here.
	// Passing null makes the next getLicenses call replace it with a new empty list.
	public void setLicenses(List<DmLicense> licenses) {
        this.licenses = licenses;
    }
	
    /**
     * Gets the value of the expired property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getExpired() {
        return expired;
    }

    /**
     * Sets the value of the expired property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setExpired(String value) {
        this.expired = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the targetDeviceId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTargetDeviceId() {
        return targetDeviceId;
    }

    /**
     * Sets the value of the targetDeviceId property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setTargetDeviceId(String value) {
        this.targetDeviceId = value;
    }

    /**
     * Gets the value of the created property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCreated() {
        return created;
    }

    /**
     * Sets the value of the created property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCreated(String value) {
        this.created = value;
    }

    /**
     * Gets the value of the fileKey property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getFileKey() {
        return fileKey;
    }

    /**
     * Sets the value of the fileKey property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setFileKey(String value) {
        this.fileKey = value;
    }

}
