package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.xmlenc;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>
 * <br>
 * <b>Java class for CipherDataType complex type.</b> <br>
 * <br>
 * The following schema fragment specifies the expected content contained within
 * this class.<br>
 * <br>
 *
 * <pre>
 * &lt;complexType name="CipherDataType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;choice>
 *           &lt;element name="CipherValue" type="{http://www.w3.org/2001/04/xmlenc#}CipherValueType" minOccurs="0"/>
 *           &lt;element name="CipherReference" type="{http://www.w3.org/2001/04/xmlenc#}CipherReferenceType" minOccurs="0"/>
 *         &lt;/choice>
 *       &lt;/sequence>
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
		attributes = {},
		elements = { "CipherValue", "CipherReference" })
@Root(name = "CipherDataType")
public class CipherDataType {

	// Both elements are optional, so a document carrying neither still reads and leaves both
	// fields null. The CipherValue text is kept as the raw string, and nothing here decodes it.
	@Element(
			name = "CipherValue",
			required = false)
	@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
	private String cipherValue;

	// When both are set, @Order on the class writes CipherValue before CipherReference. A null
	// field is left out of the written XML.
	@Element(
			name = "CipherReference",
			required = false)
	@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
	private CipherReferenceType cipherReference;

	/**
	 * Gets the value of the cipherValue property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getCipherValue() {
		return cipherValue;
	}

	/**
	 * Sets the value of the cipherValue property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setCipherValue(String value) {
		// Setting null removes the CipherValue element from the next write.
		this.cipherValue = value;
	}

	/**
	 * Gets the value of the cipherReference property.
	 *
	 * @return possible object is {@link CipherReferenceType }
	 *
	 */
	public CipherReferenceType getCipherReference() {
		return cipherReference;
	}

	/**
	 * Sets the value of the cipherReference property.
	 *
	 * @param value
	 *            allowed object is {@link CipherReferenceType }
	 *
	 */
	public void setCipherReference(CipherReferenceType value) {
		this.cipherReference = value;
	}

}
