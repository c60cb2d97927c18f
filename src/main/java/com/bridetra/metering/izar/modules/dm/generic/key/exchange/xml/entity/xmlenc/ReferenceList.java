package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.xmlenc;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = { "DataReference", "KeyReference" })
@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
@Root(name = "ReferenceList")
public class ReferenceList {
	// Single fields, not lists, so at most one DataReference and one KeyReference are held. Both
	// use ReferenceType and are told apart only by element name.
	@Element(name = "DataReference", required = false)
	@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
	private ReferenceType dataReference;
	@Element(name = "KeyReference", required = false)
	@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
	private ReferenceType keyReference;

	public ReferenceType getDataReference() {
		return dataReference;
	}

	public void setDataReference(ReferenceType value) {
		this.dataReference = value;
	}

	public ReferenceType getKeyReference() {
		return keyReference;
	}

	public void setKeyReference(ReferenceType value) {
		this.keyReference = value;
	}
}
