package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.xmldsig;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for SignatureType complex type.
 */
@Order(elements = { "SignedInfo", "SignatureValue", "KeyInfo", "Object" }, attributes = { "Id" })
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "SignatureType")
public class SignatureType {

	// SignedInfo and SignatureValue are required; KeyInfo, the Object list and Id are optional.
	@Element(name = "SignedInfo")
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private SignedInfoType signedInfo;
	@Element(name = "SignatureValue")
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private SignatureValueType signatureValue;
	@Element(name = "KeyInfo", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private KeyInfoType keyInfo;
	// Inline list: each Object element sits directly under the signature with no wrapping element,
	// and any number may appear, including none.
	@ElementList(entry = "Object", inline = true, required = false, name = "Object")
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private List<ObjectType> object;
	@Attribute(name = "Id", required = false)
	private String id;

	/**
	 * Gets the value of the signedInfo property.
	 *
	 * @return possible object is {@link SignedInfoType }
	 *
	 */
	public SignedInfoType getSignedInfo() {
		return signedInfo;
	}

	/**
	 * Sets the value of the signedInfo property.
	 *
	 * @param value
	 *        allowed object is {@link SignedInfoType }
	 *
	 */
	public void setSignedInfo(final SignedInfoType value) {
		this.signedInfo = value;
	}

	/**
	 * Gets the value of the signatureValue property.
	 *
	 * @return possible object is {@link SignatureValueType }
	 *
	 */
	public SignatureValueType getSignatureValue() {
		return signatureValue;
	}

	/**
	 * Sets the value of the signatureValue property.
	 *
	 * @param value
	 *        allowed object is {@link SignatureValueType }
	 *
	 */
	public void setSignatureValue(final SignatureValueType value) {
		this.signatureValue = value;
	}

	/**
	 * Gets the value of the keyInfo property.
	 *
	 * @return possible object is {@link KeyInfoType }
	 *
	 */
	public KeyInfoType getKeyInfo() {
		return keyInfo;
	}

	/**
	 * Sets the value of the keyInfo property.
	 *
	 * @param value
	 *        allowed object is {@link KeyInfoType }
	 *
	 */
	public void setKeyInfo(final KeyInfoType value) {
		this.keyInfo = value;
	}

	/**
	 * Gets the value of the object property, creating an empty list if none is set.
	 * 
	 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list
	 * will be present inside this object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getObject().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link ObjectType }
	 *
	 *
	 */
	public List<ObjectType> getObject() {
		// The field can be null after a read with no Object entries or after setObject(null). The
		// getter then installs an empty list, so callers never get null.
		if (this.object == null) {
			this.object = new ArrayList<ObjectType>();
		}
		// Returns the live list, not a copy, so items added through it are what gets written.
		return this.object;
	}

	// Stores the given list itself, so later changes by the caller show up here. Null is accepted
	// and is replaced by an empty list on the next getObject call.
	public void setObject(final List<ObjectType> object) {
		this.object = object;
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
	 *        allowed object is {@link String }
	 *
	 */
	public void setId(final String value) {
		this.id = value;
	}

}
