package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for KeyValueType complex type.
 */
@Order(elements = { "DSAKeyValue", "RSAKeyValue" })
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "KeyValueType")
public class KeyValueType {

	// Both children are optional and independent. Nothing here enforces that exactly one of
	// DSAKeyValue or RSAKeyValue is present, so callers must handle both being null and both being
	// set.
	@Element(name = "DSAKeyValue", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private DSAKeyValueType dsaKeyValue;
	@Element(name = "RSAKeyValue", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private RSAKeyValueType rsaKeyValue;

	/**
	 * Gets the value of the dsaKeyValue property.
	 *
	 * @return possible object is {@link DSAKeyValueType }
	 *
	 */
	public DSAKeyValueType getDsaKeyValue() {
		return dsaKeyValue;
	}

	/**
	 * Sets the value of the dsaKeyValue property.
	 *
	 * @param value
	 *        allowed object is {@link DSAKeyValueType }
	 *
	 */
	public void setDsaKeyValue(final DSAKeyValueType value) {
		this.dsaKeyValue = value;
	}

	/**
	 * Gets the value of the rsaKeyValue property.
	 *
	 * @return possible object is {@link RSAKeyValueType }
	 *
	 */
	public RSAKeyValueType getRsaKeyValue() {
		return rsaKeyValue;
	}

	/**
	 * Sets the value of the rsaKeyValue property.
	 *
	 * @param value
	 *        allowed object is {@link RSAKeyValueType }
	 *
	 */
	public void setRsaKeyValue(final RSAKeyValueType value) {
		this.rsaKeyValue = value;
	}

}
