package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.xmlenc;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>
 * <br>
 * <b>Java class for EncryptionPropertiesType complex type.</b> <br>
 * <br>
 * The following schema fragment specifies the expected content contained within
 * this class.<br>
 * <br>
 *
 * <pre>
 * &lt;complexType name="EncryptionPropertiesType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.w3.org/2001/04/xmlenc#}EncryptionProperty" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="Id" type="{http://www.w3.org/2001/XMLSchema}ID" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 * <p>
 * <br>
 *
 */
@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
@Order(
		attributes = { "Id" },
		elements = { "EncryptionProperty" })
@Root(name = "EncryptionPropertiesType")
public class EncryptionPropertiesType {

	// This is an inline list, so each EncryptionProperty entry is written directly under this
	// element with no wrapping list element. The list is declared required, so at least one entry
	// is expected.
	@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
	@ElementList(
			entry = "EncryptionProperty",
			inline = true,
			name = "EncryptionProperty",
			required = true)
	private List<EncryptionPropertyType> encryptionProperty;

	@Attribute(
			name = "Id",
			required = false)
	private String id;

	/**
	 * Gets the value of the encryptionProperty property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside this object.
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getEncryptionProperty().add(newItem);
	 * </pre>
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link EncryptionPropertyType }
	 *
	 *
	 */
	public List<EncryptionPropertyType> getEncryptionProperty() {
		// The list is created on demand so this getter never returns null. This holds even after
		// setEncryptionProperty(null) or after a read that left the field unset.
		if (encryptionProperty == null) {
			encryptionProperty = new ArrayList<EncryptionPropertyType>();
		}
		return this.encryptionProperty;
	}

	// The given list reference is stored as is, so later changes the caller makes to it show here
	// too.
	public void setEncryptionProperty(List<EncryptionPropertyType> encryptionProperty) {
		this.encryptionProperty = encryptionProperty;
	}

	/**
	 * Gets the value of the id property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getId() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setId(String value) {
		this.id = value;
	}

}
