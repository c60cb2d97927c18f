/*
 * Maps an XML-DSig SignedInfo element for the Simple XML framework, tying together the
 * canonicalization method, the signature method and the Reference entries under an optional Id
 * attribute. The Order annotation fixes the written child sequence as CanonicalizationMethod, then
 * SignatureMethod, then the references.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.xmldsig;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "SignedInfoType")
@Order(attributes = {"Id"}, elements = {"CanonicalizationMethod", "SignatureMethod", "Reference"})
@Namespace(reference="http://www.w3.org/2000/09/xmldsig#")
public class SignedInfoType {

	// Both method elements are required, so reading input that lacks either one fails instead of
	// leaving the field null.
	@Element(name = "CanonicalizationMethod", required = true)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private CanonicalizationMethodType canonicalizationMethod;

	/**
	 * @return the canonicalizationMethod
	 */
	public CanonicalizationMethodType getCanonicalizationMethod() {
		return canonicalizationMethod;
	}

	/**
	 * @param canonicalizationMethod the canonicalizationMethod to set
	 */
	public void setCanonicalizationMethod(
			CanonicalizationMethodType canonicalizationMethod) {
		this.canonicalizationMethod = canonicalizationMethod;
	}

	@Element(name = "SignatureMethod", required = true)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private SignatureMethodType signatureMethod;

	/**
	 * @return the signatureMethod
	 */
	public SignatureMethodType getSignatureMethod() {
		return signatureMethod;
	}

	/**
	 * @param signatureMethod the signatureMethod to set
	 */
	public void setSignatureMethod(SignatureMethodType signatureMethod) {
		this.signatureMethod = signatureMethod;
	}

	// Inline means each ReferenceType is written as a sibling Reference element directly under
	// SignedInfo, with no wrapping list element.
	@ElementList(name = "Reference", entry = "Reference", inline = true, required = true)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private List<ReferenceType> reference;

	/**
	 * @return list of reference
	 */
	public List<ReferenceType> getReference() {
		// Creates the list on first access so callers can add references through the returned live
		// list without calling the setter. A null passed to setReference is replaced here by a new
		// empty list.
		if (this.reference == null) {
			this.reference = new ArrayList<ReferenceType>();
		}

		return this.reference;
	}

	/**
	 * @param value
	 *            the Reference list to set
	 */
	public void setReference(final List<ReferenceType> value) {
		this.reference = value;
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
