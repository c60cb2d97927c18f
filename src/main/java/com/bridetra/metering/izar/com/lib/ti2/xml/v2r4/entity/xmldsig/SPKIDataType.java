/*
 * Holds an SPKIData element as a single required SPKISexp child kept as raw text.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Entity for full names "ds:SPKIDataType"
 */
@Root(name = "SPKIDataType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(elements = { "SPKISexp" }, attributes = { })
public class SPKIDataType {

	// Required: an SPKIData with no SPKISexp child fails to read rather than yielding a null
	// value.
	@Element(name = "SPKISexp", required = true)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String spkiSexp;

	public String getSpkiSexp() {
		return spkiSexp;
	}

	public void setSpkiSexp(final String spkiSexp) {
		this.spkiSexp = spkiSexp;
	}
}
