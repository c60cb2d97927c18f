/*
 * Binds a SignedInfo element: a required CanonicalizationMethod, a required SignatureMethod and a
 * list of Reference entries, plus an optional Id attribute. The children map to
 * CanonicalizationMethodType, SignatureMethodType and ReferenceType, each filled by Simple from
 * its own annotations. @Order writes CanonicalizationMethod, then SignatureMethod, then every
 * Reference. SignatureType holds this as its SignedInfo child.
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
 * Entity for full names "ds:SignedInfoType"
 */
@Root(name = "SignedInfoType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(elements = { "CanonicalizationMethod", "SignatureMethod", "Reference" }, attributes = { "Id" })
public class SignedInfoType {

	// Required, as is SignatureMethod below, so a SignedInfo missing either child fails to read.
	@Element(name = "CanonicalizationMethod", required = true)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private CanonicalizationMethodType canonicalizationMethod;

	@Element(name = "SignatureMethod", required = true)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private SignatureMethodType signatureMethod;

	// The Reference entries appear inline as repeated Reference siblings with no wrapper, and
	// unlike the Object list in SignatureType this one is declared required.
	@ElementList(name = "Reference", inline = true, required = true, entry = "Reference")
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private List<ReferenceType> reference;

	@Attribute(name = "Id", required = false)
	private String id;

	public CanonicalizationMethodType getCanonicalizationMethod() {
		return canonicalizationMethod;
	}

	public void setCanonicalizationMethod(final CanonicalizationMethodType canonicalizationMethod) {
		this.canonicalizationMethod = canonicalizationMethod;
	}

	public SignatureMethodType getSignatureMethod() {
		return signatureMethod;
	}

	public void setSignatureMethod(final SignatureMethodType signatureMethod) {
		this.signatureMethod = signatureMethod;
	}

	// Creates an empty list on first access when none was read or set, and returns the field
	// itself, so callers add references straight onto this instance.
	public List<ReferenceType> getReference() {
		if (this.reference == null) {
			this.reference = new ArrayList<>();
		}

		return this.reference;
	}

	// Stores the given list as is, without copying; a later null here is replaced by a fresh empty
	// list on the next getReference call.
	public void setReference(final List<ReferenceType> reference) {
		this.reference = reference;
	}

	public String getId() {
		return id;
	}

	public void setId(final String id) {
		this.id = id;
	}
}
