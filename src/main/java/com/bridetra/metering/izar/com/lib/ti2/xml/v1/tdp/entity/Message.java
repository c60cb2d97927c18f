package com.bridetra.metering.izar.com.lib.ti2.xml.v1.tdp.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java class for anonymous complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;attribute name="messageClass" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="furtherDescription" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 */
@Order(attributes = {
	"messageClass", "furtherDescription",
}, elements = {
})
@Root(name = "message")
public class Message 
{

    // Both attributes are optional and kept as raw text. Absent ones read as null, and null ones
    // are not written.
    @Attribute(name = "messageClass", required = false)
    private String messageClass;
    // furtherDescription may be set without messageClass. Nothing here ties them together.
    @Attribute(name = "furtherDescription", required = false)
    private String furtherDescription;

    /**
     * Gets the value of the messageClass property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getMessageClass() {
        // May return null. The class text is not matched against any fixed set here.
        return messageClass;
    }

    /**
     * Sets the value of the messageClass property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setMessageClass(String value) {
	this.messageClass = value;
    }

    /**
     * Gets the value of the furtherDescription property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getFurtherDescription() {
        // May return null when the attribute was absent.
        return furtherDescription;
    }

    /**
     * Sets the value of the furtherDescription property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setFurtherDescription(String value) {
	this.furtherDescription = value;
    }

}
