package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Both attributes are optional. An element with neither is still read, leaving reason and
 * furtherDescription null.
 */
@Root(name = "DmReplacementFailure")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"reason", "furtherDescription"})

public class DmReplacementFailure {

	//Attributes
    @Attribute(name = "reason", required = false)
    private DmReplacementFailedReason reason;
    // Free text beside the reason value. No length or content rule is applied here.
    @Attribute(name = "furtherDescription", required = false)
    private String furtherDescription;
    
    /**
     * Gets the value of the reason property.
     * 
     * @return
     *     possible object is
     *     {@link DmReplacementFailedReason }
     *     
     */
    public DmReplacementFailedReason getReason() {
        return reason;
    }

    /**
     * Sets the value of the reason property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmReplacementFailedReason }
     *     
     */
    public void setReason(DmReplacementFailedReason value) {
        this.reason = value;
    }

    /**
     * Gets the value of the furtherDescription property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFurtherDescription() {
        return furtherDescription;
    }

    /**
     * Sets the value of the furtherDescription property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFurtherDescription(String value) {
        this.furtherDescription = value;
    }

}
