/*
 * Top of the signature entity tree: a required SignedInfo and SignatureValue, an optional KeyInfo,
 * any number of Object elements and an optional Id attribute. Reading fills the nested
 * SignedInfoType, SignatureValueType, KeyInfoType and ObjectType instances recursively through
 * their own annotations. @Order writes SignedInfo, SignatureValue, KeyInfo and then the Object
 * entries. The Object list is created lazily by its getter, so callers can append to it without
 * checking for null.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.xmldsig;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Entity for full names "ds:SignatureType"
 */
@Root(name = "SignatureType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(elements = { "SignedInfo", "SignatureValue", "KeyInfo", "Object" }, attributes = { "Id" })
public class SignatureType {

	// Required, like SignatureValue below; a signature missing either child fails to read.
	@Element(name = "SignedInfo", required = true)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private SignedInfoType signedInfo;

	@Element(name = "SignatureValue", required = true)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private SignatureValueType signatureValue;

	@Element(name = "KeyInfo", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private KeyInfoType keyInfo;

	// inline = true puts each ObjectType directly inside the signature as a repeated Object
	// sibling with no wrapping list element; required = false lets a signature with no Object at
	// all still read.
	@ElementList(name = "Object", inline = true, required = false, entry = "Object")
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private List<ObjectType> object;

	@Attribute(name = "Id", required = false)
	private String id;

	public SignedInfoType getSignedInfo() {
		return signedInfo;
	}

	public void setSignedInfo(final SignedInfoType signedInfo) {
		this.signedInfo = signedInfo;
	}

	public SignatureValueType getSignatureValue() {
		return signatureValue;
	}

	public void setSignatureValue(final SignatureValueType signatureValue) {
		this.signatureValue = signatureValue;
	}

	public KeyInfoType getKeyInfo() {
		return keyInfo;
	}

	public void setKeyInfo(final KeyInfoType keyInfo) {
		this.keyInfo = keyInfo;
	}

	// Replaces a null field with a new empty ArrayList and returns the field itself, so items
	// added to the result belong to this instance.
	public List<ObjectType> getObject() {
		if (this.object == null) {
			this.object = new ArrayList<>();
		}

		return this.object;
	}

	// Keeps the caller's list reference rather than copying it; passing null makes the next
	// getObject call start a new empty list.
	public void setObject(final List<ObjectType> object) {
		this.object = object;
	}

	public String getId() {
		return id;
	}

	public void setId(final String id) {
		this.id = id;
	}
}
