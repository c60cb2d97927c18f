package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.xmlenc;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.xmldsig.TransformType;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>
 * <br>
 * <b>Java class for TransformsType complex type.</b> <br>
 * <br>
 * The following schema fragment specifies the expected content contained within
 * this class.<br>
 * <br>
 *
 * <pre>
 * &lt;complexType name="TransformsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.w3.org/2000/09/xmldsig#}Transform" maxOccurs="unbounded"/>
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
		elements = { "Transform" })
@Root(name = "TransformsType")
public class TransformsType {

	// The list entries use the xmldsig namespace, while the class itself is in xmlenc. The list is
	// inline, so each Transform is written directly under this element without a wrapper.
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	@ElementList(
			entry = "Transform",
			inline = true,
			name = "Transform",
			required = true)
	private List<TransformType> transform;

	/**
	 * Gets the value of the transform property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside this object.
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getTransform().add(newItem);
	 * </pre>
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TransformType }
	 *
	 *
	 */
	public List<TransformType> getTransform() {
		// The list is created on first access, so callers can add to it without a null check, even
		// after setTransform(null).
		if (transform == null) {
			transform = new ArrayList<TransformType>();
		}
		return this.transform;
	}

	// This keeps the caller's list reference, so later changes to that list show here.
	public void setTransform(List<TransformType> transform) {
		this.transform = transform;
	}

}
