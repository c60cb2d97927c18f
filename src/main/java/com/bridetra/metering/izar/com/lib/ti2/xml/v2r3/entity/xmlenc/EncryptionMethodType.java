package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.xmlenc;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>
 * <br>
 * <b>Java class for EncryptionMethodType complex type.</b> <br>
 * <br>
 * The following schema fragment specifies the expected content contained within
 * this class.<br>
 * <br>
 *
 * <pre>
 * &lt;complexType name="EncryptionMethodType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="KeySize" type="{http://www.w3.org/2001/04/xmlenc#}KeySizeType" minOccurs="0"/>
 *         &lt;element name="OAEPparams" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="Algorithm" use="required" type="{http://www.w3.org/2001/XMLSchema}anyURI" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 * <p>
 * <br>
 *
 */
@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
@Order(
		attributes = { "Algorithm" },
		elements = { "KeySize", "OAEPparams" })
@Root(name = "EncryptionMethodType")
public class EncryptionMethodType {

	// KeySize is held as text, so no numeric range is checked, and a value that is not a number
	// still reads without error.
	@Element(
			name = "KeySize",
			required = false)
	@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
	private String keySize;

	// OAEPparams stays in its base64 text form, and nothing here decodes it. Per @Order, it is
	// written after KeySize.
	@Element(
			name = "OAEPparams",
			required = false)
	@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
	private String oaePparams;

	// Algorithm is the one required member: reading fails without it, and writing fails while it
	// is null. Its value is kept as given and is not matched against any list of algorithms.
	@Attribute(
			name = "Algorithm",
			required = true)
	private String algorithm;

	/**
	 * Gets the value of the keySize property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getKeySize() {
		return keySize;
	}

	/**
	 * Sets the value of the keySize property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setKeySize(String value) {
		this.keySize = value;
	}

	/**
	 * Gets the value of the oaePparams property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getOaePparams() {
		return oaePparams;
	}

	/**
	 * Sets the value of the oaePparams property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setOaePparams(String value) {
		this.oaePparams = value;
	}

	/**
	 * Gets the value of the algorithm property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getAlgorithm() {
		return algorithm;
	}

	/**
	 * Sets the value of the algorithm property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setAlgorithm(String value) {
		this.algorithm = value;
	}

}
