/*
 * Holds the cipher data of an XML-Encryption structure as either an inline CipherValue text or a
 * CipherReference pointing elsewhere. Both elements are optional to the library, so nothing here
 * enforces that exactly one of them is set.
 */
package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.xmlenc;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = { "CipherValue", "CipherReference" })
@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
@Root(name = "CipherDataType")
public class CipherDataType {
	// The cipher value stays as the element text, with no decoding.
	@Element(name = "CipherValue", required = false)
	@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
	private String cipherValue;
	@Element(name = "CipherReference", required = false)
	@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
	private CipherReferenceType cipherReference;

	public String getCipherValue() {
		return cipherValue;
	}

	public void setCipherValue(String value) {
		this.cipherValue = value;
	}

	public CipherReferenceType getCipherReference() {
		return cipherReference;
	}

	public void setCipherReference(CipherReferenceType value) {
		this.cipherReference = value;
	}
}
