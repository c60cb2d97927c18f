/*
 * Names the encryption algorithm through a required Algorithm attribute, with optional KeySize and
 * OAEPparams children written in that order.
 */
package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.xmlenc;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = { "KeySize", "OAEPparams" }, attributes = { "Algorithm" })
@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
@Root(name = "EncryptionMethodType")
public class EncryptionMethodType {
	// KeySize is kept as a string, so no number parsing happens when reading. Callers that convert
	// it must handle non-numeric text themselves.
	@Element(name = "KeySize", required = false)
	@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
	private String keySize;
	// OAEPparams is stored as raw element text, without decoding.
	@Element(name = "OAEPparams", required = false)
	@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
	private String oaePparams;
	// Required, so reading an element without an Algorithm attribute fails in the library.
	@Attribute(name = "Algorithm", required = true)
	private String algorithm;

	public String getKeySize() {
		return keySize;
	}

	public void setKeySize(String value) {
		this.keySize = value;
	}

	public String getOaePparams() {
		return oaePparams;
	}

	public void setOaePparams(String value) {
		this.oaePparams = value;
	}

	public String getAlgorithm() {
		return algorithm;
	}

	public void setAlgorithm(String value) {
		this.algorithm = value;
	}
}
