/*
 * Groups any number of EncryptionProperty entries, written inline as sibling elements, together
 * with an optional Id attribute.
 */
package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.xmlenc;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = { "EncryptionProperty" }, attributes = { "Id" })
@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
@Root(name = "EncryptionPropertiesType")
public class EncryptionPropertiesType {
	// Marked required. The getter below still lets code start from an empty list and add entries
	// to it.
	@ElementList(entry = "EncryptionProperty", inline = true, name = "EncryptionProperty", required = true)
	@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
	private List<EncryptionPropertyType> encryptionProperty;
	@Attribute(name = "Id", required = false)
	private String id;

	// Creates and keeps an empty list when the field is null. The result is never null, and
	// additions go straight into the list that will be written.
	public List<EncryptionPropertyType> getEncryptionProperty() {
		if (encryptionProperty == null) {
			encryptionProperty = new ArrayList<EncryptionPropertyType>();
		}
		return encryptionProperty;
	}

	public void setEncryptionProperty(List<EncryptionPropertyType> value) {
		this.encryptionProperty = value;
	}

	public String getId() {
		return id;
	}

	public void setId(String value) {
		this.id = value;
	}
}
