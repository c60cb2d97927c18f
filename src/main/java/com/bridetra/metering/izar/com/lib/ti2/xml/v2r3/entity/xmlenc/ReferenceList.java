package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.xmlenc;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>
 * <br>
 * <b>Java class for ReferenceList complex type.</b> <br>
 * <br>
 * The following schema fragment specifies the expected content contained within
 * this class.<br>
 * <br>
 *
 * <pre>
 * &lt;complexType name="ReferenceList">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;choice maxOccurs="unbounded">
 *           &lt;element name="DataReference" type="{http://www.w3.org/2001/04/xmlenc#}ReferenceType"/>
 *           &lt;element name="KeyReference" type="{http://www.w3.org/2001/04/xmlenc#}ReferenceType"/>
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
		elements = { "DataReference", "KeyReference" })
@Root(name = "ReferenceList")
public class ReferenceList {

	// Each field maps every element of its name. Both are optional, and when neither is present
	// both getters return null.
	@ElementList(
			entry = "DataReference",
			inline = true,
			name = "DataReference",
			required = false)
	@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
	private List<ReferenceType> dataReference;

	// DataReference and KeyReference share ReferenceType, so each carries only a required URI
	// attribute. When both are set, @Order writes DataReference first.
	@ElementList(
			entry = "KeyReference",
			inline = true,
			name = "KeyReference",
			required = false)
	@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
	private List<ReferenceType> keyReference;

	/**
	 * Gets the value of the dataReference property.
	 *
	 * @return possible object is a list of {@link ReferenceType }
	 *
	 */
	public List<ReferenceType> getDataReference() {
		return dataReference;
	}

	/**
	 * Sets the value of the dataReference property.
	 *
	 * @param value
	 *            allowed object is a list of {@link ReferenceType }
	 *
	 */
	public void setDataReference(List<ReferenceType> value) {
		// Setting null drops DataReference from the next write.
		this.dataReference = value;
	}

	/**
	 * Gets the value of the keyReference property.
	 *
	 * @return possible object is a list of {@link ReferenceType }
	 *
	 */
	public List<ReferenceType> getKeyReference() {
		return keyReference;
	}

	/**
	 * Sets the value of the keyReference property.
	 *
	 * @param value
	 *            allowed object is a list of {@link ReferenceType }
	 *
	 */
	public void setKeyReference(List<ReferenceType> value) {
		this.keyReference = value;
	}

}
