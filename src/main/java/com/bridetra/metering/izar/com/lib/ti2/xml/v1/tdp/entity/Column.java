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
 *       &lt;attribute name="userLabel" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="textKey" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 */
@Order(attributes = {
	"userLabel", "textKey",
}, elements = {
})
@Root(name = "column")
public class Column 
{

    // Both attributes are optional and kept as raw text. Absent ones read as null, and null ones
    // are not written.
    @Attribute(name = "userLabel", required = false)
    private String userLabel;
    // textKey and userLabel are independent. Nothing here picks one over the other.
    @Attribute(name = "textKey", required = false)
    private String textKey;

    /**
     * Gets the value of the userLabel property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getUserLabel() {
        // May return null when the attribute was absent.
        return userLabel;
    }

    /**
     * Sets the value of the userLabel property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setUserLabel(String value) {
	this.userLabel = value;
    }

    /**
     * Gets the value of the textKey property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getTextKey() {
        // May return null. The key is returned as text and is not looked up here.
        return textKey;
    }

    /**
     * Sets the value of the textKey property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setTextKey(String value) {
	this.textKey = value;
    }

}
