/*
 * Maps the XML-DSig KeyValue element, which holds a DSA or an RSA key value in its own child
 * element. Both are optional: if both are set, DSAKeyValue is written before RSAKeyValue, and if
 * both are null the element is written empty.
 */
package com.bridetra.metering.izar.com.lib.g5tertiary.registration.v1.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = { "DSAKeyValue", "RSAKeyValue" }, attributes = {})
@Root(name = "KeyValueType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
public class KeyValueType {

	@Element(name = "DSAKeyValue", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private DSAKeyValueType dsaKeyValue;

	@Element(name = "RSAKeyValue", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private RSAKeyValueType rsaKeyValue;

	public DSAKeyValueType getDsaKeyValue() {
		return dsaKeyValue;
	}

	public void setDsaKeyValue(DSAKeyValueType value) {
		this.dsaKeyValue = value;
	}

	public RSAKeyValueType getRsaKeyValue() {
		return rsaKeyValue;
	}

	public void setRsaKeyValue(RSAKeyValueType value) {
		this.rsaKeyValue = value;
	}
}
