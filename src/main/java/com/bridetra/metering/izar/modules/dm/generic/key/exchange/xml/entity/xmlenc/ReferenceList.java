/*
 * Lists the DataReference and KeyReference entries of an XML-Encryption ReferenceList. When
 * written, all DataReference elements come before the KeyReference ones.
 */
package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.xmlenc;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = { "DataReference", "KeyReference" })
@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
@Root(name = "ReferenceList")
public class ReferenceList {
	// Inline lists, so any number of DataReference and KeyReference elements are held. Both use
	// ReferenceType and are told apart only by element name.
	@ElementList(entry = "DataReference", inline = true, name = "DataReference", required = false)
	@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
	private List<ReferenceType> dataReference;
	@ElementList(entry = "KeyReference", inline = true, name = "KeyReference", required = false)
	@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
	private List<ReferenceType> keyReference;

	// Unlike the lazily created lists elsewhere, this returns null when no DataReference was read
	// or set. Callers must check for null before iterating or adding.
	public List<ReferenceType> getDataReference() {
		return dataReference;
	}

	public void setDataReference(List<ReferenceType> value) {
		this.dataReference = value;
	}

	// Likewise returns null when there are no KeyReference entries, with no empty list created.
	public List<ReferenceType> getKeyReference() {
		return keyReference;
	}

	public void setKeyReference(List<ReferenceType> value) {
		this.keyReference = value;
	}
}
