/*
 * Maps an XML-Signature SignedInfo element to a Java object through Simple XML annotations. The
 * library fills the fields when reading and writes them in a fixed order: CanonicalizationMethod,
 * SignatureMethod, then the Reference entries, with an optional Id attribute. The object's state
 * is just these four fields. The accessors only get and set them, except that the Reference list
 * is created on demand.
 */
package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.xmldsig;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = { "CanonicalizationMethod", "SignatureMethod", "Reference" }, attributes = { "Id" })
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "SignedInfoType")
public class SignedInfoType {

	@Element(name = "CanonicalizationMethod", required = true)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private CanonicalizationMethodType canonicalizationMethod;
	@Element(name = "SignatureMethod", required = true)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private SignatureMethodType signatureMethod;
	// Inline, so each ReferenceType is written as a sibling Reference element with no wrapper
	// element around the list.
	@ElementList(entry = "Reference", inline = true, name = "Reference", required = true)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private List<ReferenceType> reference;
	@Attribute(name = "Id", required = false)
	private String id;

	public CanonicalizationMethodType getCanonicalizationMethod() {
		return canonicalizationMethod;
	}

	public void setCanonicalizationMethod(CanonicalizationMethodType value) {
		this.canonicalizationMethod = value;
	}

	public SignatureMethodType getSignatureMethod() {
		return signatureMethod;
	}

	public void setSignatureMethod(SignatureMethodType value) {
		this.signatureMethod = value;
	}

	// Creates an empty list the first time the field is found null, so the result is never null
	// and callers can add references to it directly. A null passed to setReference is replaced by
	// a new empty list on the next call here.
	public List<ReferenceType> getReference() {
		if (this.reference == null) {
			this.reference = new ArrayList<ReferenceType>();
		}
		return this.reference;
	}

	public void setReference(List<ReferenceType> value) {
		this.reference = value;
	}

	public String getId() {
		return id;
	}

	public void setId(String value) {
		this.id = value;
	}
}
