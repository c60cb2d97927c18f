package com.bridetra.metering.izar.com.lib.ti2.xml.v1.pdp.entity;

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
 *       &lt;attribute name="time" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="source" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="target" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="subtype" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 */
@Order(attributes = {
	"time", "source", "target", "subtype",
}, elements = {
})
@Root(name = "info")
public class Info 
{

    // All four attributes are optional and kept as raw text. An absent one reads as null, and a
    // null one is not written. @Order fixes their write order as time, source, target, subtype.
    @Attribute(name = "time", required = false)
    private String time;
    // Nothing here checks source against target or links the two.
    @Attribute(name = "source", required = false)
    private String source;
    @Attribute(name = "target", required = false)
    private String target;
    @Attribute(name = "subtype", required = false)
    private String subtype;

    /**
     * Gets the value of the time property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getTime() {
        // The text is returned as read, with no date or time parsing, or null when absent.
        return time;
    }

    /**
     * Sets the value of the time property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setTime(String value) {
	this.time = value;
    }

    /**
     * Gets the value of the source property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getSource() {
        // May return null when the attribute was absent.
        return source;
    }

    /**
     * Sets the value of the source property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setSource(String value) {
	this.source = value;
    }

    /**
     * Gets the value of the target property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getTarget() {
        // May return null when the attribute was absent.
        return target;
    }

    /**
     * Sets the value of the target property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setTarget(String value) {
	this.target = value;
    }

    /**
     * Gets the value of the subtype property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getSubtype() {
        // May return null when the attribute was absent.
        return subtype;
    }

    /**
     * Sets the value of the subtype property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setSubtype(String value) {
	this.subtype = value;
    }

}
