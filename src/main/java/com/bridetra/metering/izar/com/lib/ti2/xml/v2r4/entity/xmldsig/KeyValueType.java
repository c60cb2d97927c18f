/*
 * Holds a KeyValue element whose content is either a DSAKeyValue or an RSAKeyValue child, each
 * bound to its own entity class. Both are optional here, and @Order writes the DSA child ahead of
 * the RSA one.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Entity for full names "ds:KeyValueType"
 */
@Root(name = "KeyValueType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(elements = { "DSAKeyValue", "RSAKeyValue" }, attributes = { })
public class KeyValueType {

	// Nothing here enforces that exactly one of the two children is set; an instance may hold both
	// or neither, so callers choose which to use.
	@Element(name = "DSAKeyValue", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private DSAKeyValueType dsaKeyValue;

	@Element(name = "RSAKeyValue", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private RSAKeyValueType rsaKeyValue;

	public DSAKeyValueType getDsaKeyValue() {
		return dsaKeyValue;
	}

	public void setDsaKeyValue(final DSAKeyValueType dsaKeyValue) {
		this.dsaKeyValue = dsaKeyValue;
	}

	public RSAKeyValueType getRsaKeyValue() {
		return rsaKeyValue;
	}

	public void setRsaKeyValue(final RSAKeyValueType rsaKeyValue) {
		this.rsaKeyValue = rsaKeyValue;
	}
}
