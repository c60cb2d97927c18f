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
 *       &lt;attribute name="value" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="acqType" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="timestamp" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="semanticId" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="unit" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 */
@Order(attributes = {
	"value", "acqType", "timestamp", "semanticId", "unit",
}, elements = {
})
@Root(name = "historicValue")
public class HistoricValue 
{

    // Raw attribute text with no number parsing. For example "12.50" stays "12.50" rather than
    // becoming 12.5, and decimal separators pass through as written.
    @Attribute(name = "value", required = false)
    private String value;
    // Optional, kept as text. Nothing here restricts it to a fixed set of values.
    @Attribute(name = "acqType", required = false)
    private String acqType;
    // A string, so no date parsing or time-zone handling happens here. The caller interprets the
    // format.
    @Attribute(name = "timestamp", required = false)
    private String timestamp;
    // Optional, kept as text and not resolved here.
    @Attribute(name = "semanticId", required = false)
    private String semanticId;
    // Kept apart from value. Nothing here converts between units or checks that both are present.
    @Attribute(name = "unit", required = false)
    private String unit;

    /**
     * Gets the value of the value property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getValue() {
        // May return null when the attribute was absent.
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setValue(String value) {
	this.value = value;
    }

    /**
     * Gets the value of the acqType property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getAcqType() {
        return acqType;
    }

    /**
     * Sets the value of the acqType property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setAcqType(String value) {
	this.acqType = value;
    }

    /**
     * Gets the value of the timestamp property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getTimestamp() {
        // Returns the timestamp text as read, or null.
        return timestamp;
    }

    /**
     * Sets the value of the timestamp property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setTimestamp(String value) {
	this.timestamp = value;
    }

    /**
     * Gets the value of the semanticId property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getSemanticId() {
        return semanticId;
    }

    /**
     * Sets the value of the semanticId property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setSemanticId(String value) {
	this.semanticId = value;
    }

    /**
     * Gets the value of the unit property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getUnit() {
        return unit;
    }

    /**
     * Sets the value of the unit property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setUnit(String value) {
	this.unit = value;
    }

}
