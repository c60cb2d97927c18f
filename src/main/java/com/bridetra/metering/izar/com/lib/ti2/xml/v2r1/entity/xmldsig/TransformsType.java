/*
 * Holds the Transform entries of an XML-DSig Transforms element for the Simple XML framework.
 * Callers usually fill it by adding to the list returned by the getter.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.xmldsig;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "TransformsType")
@Order(attributes = {}, elements = { "Transform" })
@Namespace(reference="http://www.w3.org/2000/09/xmldsig#")
public class TransformsType {

	// Marked required, so at least one Transform element must be present when reading. Inline
	// writes each entry directly under the parent element.
	@ElementList(name = "Transform", entry = "Transform", inline = true, required = true)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private List<TransformType> transform;

	/**
	 * @return list of transform
	 */
	public List<TransformType> getTransform() {
		// Creates the list on first access, so the getter never returns null, even after
		// setTransform(null).
		if (this.transform == null) {
			this.transform = new ArrayList<TransformType>();
		}

		return this.transform;
	}

	/**
	 * @param value
	 *            the Transform list to set
	 */
	public void setTransform(final List<TransformType> value) {
		this.transform = value;
	}

}
