package com.bridetra.metering.myizar.license.api.v1r0.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Java class for KeyValueType complex type.
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "KeyValueType")
@Order(elements = { "DSAKeyValue", "RSAKeyValue" }, attributes = {})
public class KeyValueType {

	/** The dsa key value. */
	@Element(required = false, name = "DSAKeyValue")
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private DSAKeyValueType dsaKeyValue;

	/** The rsa key value. */
	@Element(required = false, name = "RSAKeyValue")
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private RSAKeyValueType rsaKeyValue;

	/**
	 * Gets the dsa key value.
	 *
	 * @return the dsa key value
	 */
	public DSAKeyValueType getDsaKeyValue() {
		// Both elements are optional, and nothing here requires exactly one of them, so both
		// getters may return null.
		return dsaKeyValue;
	}

	/**
	 * Sets the dsa key value.
	 *
	 * @param value the new dsa key value
	 */
	public void setDsaKeyValue(final DSAKeyValueType value) {
		this.dsaKeyValue = value;
	}

	/**
	 * Gets the rsa key value.
	 *
	 * @return the rsa key value
	 */
	public RSAKeyValueType getRsaKeyValue() {
		// This returns null when no RSAKeyValue element is present.
		return rsaKeyValue;
	}

	/**
	 * Sets the rsa key value.
	 *
	 * @param value the new rsa key value
	 */
	public void setRsaKeyValue(final RSAKeyValueType value) {
		this.rsaKeyValue = value;
	}

}
