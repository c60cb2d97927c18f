package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * One key/value pair. The key is an attribute and the value is the element's own text content. It
 * is used as the entry type of DmAdditionalFields.
 */
@Root(name = "DmAdditionalField")
@Order(
    elements = {

    },
    attributes = {
        "key"
    }
)
@Namespace(
    reference = "http://www.bridetra-metering.com/"
)
public class DmAdditionalField {
	// Holds the text content, not a child element. Because the class maps text, any further data
	// added here has to be an attribute.
	@Text(required = false)
	private String value;
	// Optional. An entry without a key reads with null here, so lookups by key must allow for
	// null.
	@Attribute(
	        name = "key",
	        required = false
	    )
	    private String key;

	    /**
	     * Gets the value of the value property.
	     * 
	     * @return
	     *     possible object is
	     *     {@link String }
	     *     
	     */
	    public String getValue() {
	        return value;
	    }

	    /**
	     * Sets the value of the value property.
	     * 
	     * @param value
	     *     allowed object is
	     *     {@link String }
	     *     
	     */
	    public void setValue(String value) {
	        this.value = value;
	    }

	    /**
	     * Gets the value of the key property.
	     * 
	     * @return
	     *     possible object is
	     *     {@link String }
	     *     
	     */
	    public String getKey() {
	        return key;
	    }

	    /**
	     * Sets the value of the key property.
	     * 
	     * @param value
	     *     allowed object is
	     *     {@link String }
	     *     
	     */
	    public void setKey(String value) {
	        this.key = value;
	    }
	}
