/*
 * Wraps a key value that may hold a DSA part, an RSA part, both or neither. The two children are
 * independent optional fields, so nothing here enforces that exactly one is present. On write, a
 * DSA value precedes an RSA value, and a null part is omitted.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "KeyValueType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(elements = {"DSAKeyValue", "RSAKeyValue"}, attributes = {})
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
