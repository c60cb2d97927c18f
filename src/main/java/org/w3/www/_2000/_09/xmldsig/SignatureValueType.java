/*
 * Binds an XML-DSig signature value element for Simple XML. The element text goes into value and
 * an optional Id attribute goes into id, and the element has no children. The getters and setters
 * only read and write these two fields.
 */
package org.w3.www._2000._09.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * Maps an element that has an optional Id attribute and text content, but no child elements.
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = "Id", elements = {})
@Root(name = "SignatureValueType")
public class SignatureValueType {

    // Optional, so it stays null when the element has no Id attribute, and it is left out on write
    // while null.
    @Attribute(name = "Id", required = false)
    private String id;

    // The text content is required. It is kept as the raw text, with no decoding in this class.
    @Text(required = true)
    private String value;

	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param value the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}

    /**
     * Gets the value of the id property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setId(String value) {
        this.id = value;
    }
 
}
