package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.xmlenc;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>
 * <br>
 * <b>Java class for CipherReferenceType complex type.</b> <br>
 * <br>
 * The following schema fragment specifies the expected content contained within
 * this class.<br>
 * <br>
 *
 * <pre>
 * &lt;complexType name="CipherReferenceType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Transforms" type="{http://www.w3.org/2001/04/xmlenc#}TransformsType" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="URI" use="required" type="{http://www.w3.org/2001/XMLSchema}anyURI" />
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
		attributes = "URI",
		elements = "Transforms")
@Root(name = "CipherReferenceType")
public class CipherReferenceType {

	/**
	 * Transforms is optional. When it is absent on read, the field stays null and getTransforms
	 * returns null. Its child elements use the xmldsig namespace, as set in TransformsType.
	 */
	@Element(
			name = "Transforms",
			required = false)
	@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
	private TransformsType transforms;

	/**
	 * URI is required, so reading fails when the attribute is missing, and writing fails while
	 * this field is null. The attribute carries no namespace of its own, unlike the Transforms
	 * element.
	 */
	@Attribute(
			name = "URI",
			required = true)
	private String uri;

	/**
	 * Gets the value of the transforms property.
	 *
	 * @return possible object is {@link TransformsType }
	 *
	 */
	public TransformsType getTransforms() {
		return transforms;
	}

	/**
	 * Sets the value of the transforms property.
	 *
	 * @param value
	 *            allowed object is {@link TransformsType }
	 *
	 */
	public void setTransforms(TransformsType value) {
		this.transforms = value;
	}

	/**
	 * Gets the value of the uri property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getUri() {
		return uri;
	}

	/**
	 * Sets the value of the uri property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setUri(String value) {
		this.uri = value;
	}

}
