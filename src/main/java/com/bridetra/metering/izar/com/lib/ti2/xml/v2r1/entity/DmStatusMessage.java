package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Status reply with a numeric code and a text. Both are required child elements, so reading fails
 * if either is missing.
 */
@Root(name = "DmStatusMessage")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"code", "message"})

public class DmStatusMessage {

	//Elements
    @Element(name = "code", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer code;
    @Element(name = "message", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String message;

    /**
     * Gets the value of the code property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCode() {
        // Integer wrapper: null until set or read. No range is enforced here.
        return code;
    }

    /**
     * Sets the value of the code property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCode(Integer value) {
        this.code = value;
    }

    /**
     * Gets the value of the message property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMessage() {
        return message;
    }

    /**
     * Sets the value of the message property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMessage(String value) {
        this.message = value;
    }

}
