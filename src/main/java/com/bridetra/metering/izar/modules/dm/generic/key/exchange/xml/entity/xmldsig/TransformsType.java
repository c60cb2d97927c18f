/*
 * Wraps a sequence of Transform elements. The list is inline, so each TransformType is written
 * directly as a Transform child of this element.
 */
package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.xmldsig;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = { "Transform" })
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "TransformsType")
public class TransformsType {
	@ElementList(entry = "Transform", inline = true, name = "Transform", required = true)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private List<TransformType> transform;

	// Creates an empty list when none is set, so the result is never null and entries can be added
	// in place before writing.
	public List<TransformType> getTransform() {
		if (transform == null) {
			transform = new ArrayList<TransformType>();
		}
		return transform;
	}

	public void setTransform(List<TransformType> value) {
		this.transform = value;
	}
}
