package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Definition of a license
 * 
 * <p>Java class for DmLicense complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="DmLicense">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <attribute name="storageId" use="required" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       <attribute name="volumeCalc" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="userRight" use="required" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       <attribute name="licenseType" use="required" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       <attribute name="privilegeKey" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="licenseValue" use="required" type="{http://www.w3.org/2001/XMLSchema}long" />
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 */
@Root(name = "DmLicense")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { }, attributes = { "storageId", "volumeCalc", "userRight", "licenseType", "privilegeKey", "licenseValue" })
public class DmLicense {

    // storageId, userRight, licenseType, privilegeKey and licenseValue are required; only
    // volumeCalc may be absent. A missing required attribute fails the read, and a null one fails
    // the write.
    @Attribute(name = "storageId", required = true)
    private Long storageId;
    // volumeCalc is optional text. Null omits the attribute on write.
    @Attribute(name = "volumeCalc", required = false)
    private String volumeCalc;
    @Attribute(name = "userRight", required = true)
    private Long userRight;
    // The Long fields accept only whole numbers within the signed 64-bit range. "1.5" or a value
    // above 9223372036854775807 fails the read.
    @Attribute(name = "licenseType", required = true)
    private Long licenseType;
    // privilegeKey is held as plain text. This class neither encodes nor checks it.
    @Attribute(name = "privilegeKey", required = true)
    private String privilegeKey;
    @Attribute(name = "licenseValue", required = true)
    private Long licenseValue;

    /**
     * Gets the value of the storageId property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getStorageId() {
        // May return null on an object built in code and not yet filled, even though the attribute
        // is required in XML. Unboxing it then throws NullPointerException.
        return storageId;
    }

    /**
     * Sets the value of the storageId property.
     * 
     * @param value allowed object is {@link Long }
     * 
     */
    public void setStorageId(Long value) {
        this.storageId = value;
    }

    /**
     * Gets the value of the volumeCalc property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getVolumeCalc() {
        return volumeCalc;
    }

    /**
     * Sets the value of the volumeCalc property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setVolumeCalc(String value) {
        this.volumeCalc = value;
    }

    /**
     * Gets the value of the userRight property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getUserRight() {
        return userRight;
    }

    /**
     * Sets the value of the userRight property.
     * 
     * @param value allowed object is {@link Long }
     * 
     */
    public void setUserRight(Long value) {
        this.userRight = value;
    }

    /**
     * Gets the value of the licenseType property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getLicenseType() {
        return licenseType;
    }

    /**
     * Sets the value of the licenseType property.
     * 
     * @param value allowed object is {@link Long }
     * 
     */
    public void setLicenseType(Long value) {
        this.licenseType = value;
    }

    /**
     * Gets the value of the privilegeKey property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPrivilegeKey() {
        return privilegeKey;
    }

    /**
     * Sets the value of the privilegeKey property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setPrivilegeKey(String value) {
        this.privilegeKey = value;
    }

    /**
     * Gets the value of the licenseValue property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getLicenseValue() {
        return licenseValue;
    }

    /**
     * Sets the value of the licenseValue property.
     * 
     * @param value allowed object is {@link Long }
     * 
     */
    public void setLicenseValue(Long value) {
        // Stores null without complaint. The required check only happens on write.
        this.licenseValue = value;
    }

}
