package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.xmldsig;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "SignatureType")
@Order(attributes = {"Id"}, elements = { "SignedInfo", "SignatureValue", "KeyInfo", "Object" })
@Namespace(reference="http://www.w3.org/2000/09/xmldsig#")
public class SignatureType {

	// Inline, so each ObjectType is written as a direct Object child with no wrapping element. The
	// list may be absent entirely.
	@ElementList(name = "Object", entry = "Object", inline = true, required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private List<ObjectType> object;

	// Required, like SignatureValue, so reading fails without it and it must be set before
	// writing.
	@Element(name = "SignedInfo", required = true)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private SignedInfoType signedInfo;

	/**
	 * @return the signedInfo
	 */
	public SignedInfoType getSignedInfo() {
		return signedInfo;
	}

	/**
	 * @param signedInfo the signedInfo to set
	 */
	public void setSignedInfo(SignedInfoType signedInfo) {
		this.signedInfo = signedInfo;
	}

	@Element(name = "SignatureValue", required = true)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private SignatureValueType signatureValue;

	/**
	 * @return the signatureValue
	 */
	public SignatureValueType getSignatureValue() {
		return signatureValue;
	}

	/**
	 * @param signatureValue the signatureValue to set
	 */
	public void setSignatureValue(SignatureValueType signatureValue) {
		this.signatureValue = signatureValue;
	}

	@Element(name = "KeyInfo", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private KeyInfoType keyInfo;

	/**
	 * @return the keyInfo
	 */
	public KeyInfoType getKeyInfo() {
		return keyInfo;
	}

	/**
	 * @param keyInfo the keyInfo to set
	 */
	public void setKeyInfo(KeyInfoType keyInfo) {
		this.keyInfo = keyInfo;
	}

	/**
	 * @return list of object
	 */
	public List<ObjectType> getObject() {
		// The list is created on first access so callers can add to it directly. After
		// setObject(null), the next call returns a fresh empty list.
		if (this.object == null) {
			this.object = new ArrayList<ObjectType>();
		}

		return this.object;
	}

	/**
	 * @param value
	 *            the Object list to set
	 */
	public void setObject(final List<ObjectType> value) {
		this.object = value;
	}

	@Attribute(name = "Id", required = false)
	private String id;

	/**
	 * @return the id
	 */
	public String getId() {
		return this.id;
	}

	/**
	 * @param value
	 *            the id to set
	 */
	public void setId(final String value) {
		this.id = value;
	}

}
