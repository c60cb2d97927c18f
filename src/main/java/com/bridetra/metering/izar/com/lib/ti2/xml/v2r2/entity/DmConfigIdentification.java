/*
 * Binds a configuration's identification element, holding a single required description text, to
 * XML through Simple XML annotations.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(attributes = {}, elements = {"description"})
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmConfigIdentification")
public class DmConfigIdentification {

	// Reading a document without a description element fails because it is required.
	@Element(required = true, name = "description")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String description;

	public String getDescription() {
		return description;
	}

	public void setDescription(String value) {
		this.description = value;
	}

}
