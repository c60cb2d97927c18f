package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmReceptionFilter")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"manufacturer", "medium", "version", "pass"})

public class DmReceptionFilter {
	
	//Elements
    @Element(name = "manufacturer", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String manufacturer;
    // medium and version are plain strings. No format or range is checked here.
    @Element(name = "medium", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String medium;
    @Element(name = "version", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String version;
    // Boolean wrapper with three states: true, false, or null when the element is absent. Check
    // for null before unboxing.
    @Element(name = "pass", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean pass;
    
    /**
     * Gets the value of the manufacturer property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getManufacturer() {
        return manufacturer;
    }

    /**
     * Sets the value of the manufacturer property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setManufacturer(String value) {
        this.manufacturer = value;
    }

    /**
     * Gets the value of the medium property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMedium() {
        return medium;
    }

    /**
     * Sets the value of the medium property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMedium(String value) {
        this.medium = value;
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

    /**
     * Gets the value of the pass property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getPass() {
        // May return null; see the pass field.
        return pass;
    }

    /**
     * Sets the value of the pass property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setPass(Boolean value) {
        this.pass = value;
    }

}
