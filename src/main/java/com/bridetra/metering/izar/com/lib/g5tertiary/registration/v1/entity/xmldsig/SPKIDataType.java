/*
 * Maps the XML-DSig SPKIData element as a single required SPKISexp text child kept as raw text, so
 * reading fails without it and writing fails while it is null.
 */
package com.bridetra.metering.izar.com.lib.g5tertiary.registration.v1.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = { "SPKISexp" }, attributes = {})
@Root(name = "SPKIDataType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
public class SPKIDataType {

	@Element(name = "SPKISexp", required = true)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String spkiSexp;

	public String getSpkiSexp() {
		return spkiSexp;
	}

	public void setSpkiSexp(String value) {
		this.spkiSexp = value;
	}
}
