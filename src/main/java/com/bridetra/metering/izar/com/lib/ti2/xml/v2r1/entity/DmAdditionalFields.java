/*
 * Maps an element holding zero or more DmAdditionalField entries for Simple XML. Because
 * inline=true, the entries are written as sibling elements named fields, with no wrapping list
 * element.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmAdditionalFields")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "fields" }, attributes = {})
public class DmAdditionalFields {
	
	@ElementList(inline = true, entry = "fields", required = false, name = "fields")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmAdditionalField> fields;
	
	// Never returns null: a null list is replaced by an empty ArrayList that is stored, so entries
	// added to the result are kept and serialized.
	public List<DmAdditionalField> getFields() {
		if (fields == null) {
			fields = new ArrayList<DmAdditionalField>();
		}
		return this.fields;
	}
	
	public void setFields(List<DmAdditionalField> value) {
		this.fields = value;
	}
}
