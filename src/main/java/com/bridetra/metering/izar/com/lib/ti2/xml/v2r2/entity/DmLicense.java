package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * One license entry with attributes only. All attributes except volumeCalc are required, so a null
 * in any other field makes writing fail.
 */
@Root(name = "DmLicense")
@Order(attributes = {"storageId", "volumeCalc", "userRight", "licenseType", "privilegeKey", "licenseValue"}, elements = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmLicense {

    // The numeric fields use Long so an unset value is null rather than zero. Non-numeric text, or
    // a value beyond the long range, makes reading fail.
    @Attribute(name = "storageId", required = true)
    private Long storageId;

    @Attribute(name = "volumeCalc", required = false)
    private String volumeCalc;

    @Attribute(name = "userRight", required = true)
    private Long userRight;

    @Attribute(name = "licenseType", required = true)
    private Long licenseType;

    // privilegeKey is plain text and is written as given; nothing here checks its format.
    @Attribute(name = "privilegeKey", required = true)
    private String privilegeKey;

    @Attribute(name = "licenseValue", required = true)
    private Long licenseValue;

    /**
     * Gets STORAGE ID property.
     *
     * @return value of the property
     */
    public Long getStorageId() {
        return storageId;
    }

    /**
     * Sets STORAGE ID property.
     *
     * @param value value for the property
     */
    public void setStorageId(Long value) {
        this.storageId = value;
    }

    /**
     *
     * Property 'volumeCalc'
     * Can be null = true
     *
     *
     * @return
     *     value of the property
     */
    public String getVolumeCalc() {
        return volumeCalc;
    }

    /**
     * Sets VOLUME CALC property.
     *
     * @param value value for the property
     */
    public void setVolumeCalc(String value) {
        this.volumeCalc = value;
    }

    /**
     *
     * Property 'userRight'
     * Can be null = false
     *
     *
     * @return
     *     value of the property
     */
    public Long getUserRight() {
        // Unboxing this into a long throws NullPointerException while the value is unset.
        return userRight;
    }

    /**
     * Sets USER RIGHT property.
     *
     * @param value value for the property
     */
    public void setUserRight(Long value) {
        this.userRight = value;
    }

    /**
     * Gets LICENSE TYPE property.
     *
     * @return value of the property
     */
    public Long getLicenseType() {
        return licenseType;
    }

    /**
     * Sets LICENSE TYPE property.
     *
     * @param value value for the property
     */
    public void setLicenseType(Long value) {
        this.licenseType = value;
    }

    /**
     *
     * Property 'privilegeKey'
     * Can be null = false
     *
     *
     * @return
     *     value of the property
     */
    public String getPrivilegeKey() {
        return privilegeKey;
    }

    /**
     * Sets PRIVILEGE KEY property.
     *
     * @param value value for the property
     */
    public void setPrivilegeKey(String value) {
        this.privilegeKey = value;
    }

    /**
     *
     * Property 'licenseValue'
     * Can be null = false
     *
     *
     * @return
     *     value of the property
     */
    public Long getLicenseValue() {
        return licenseValue;
    }

    /**
     * Sets LICENSE VALUE property.
     *
     * @param value value for the property
     */
    public void setLicenseValue(Long value) {
        this.licenseValue = value;
    }

}
