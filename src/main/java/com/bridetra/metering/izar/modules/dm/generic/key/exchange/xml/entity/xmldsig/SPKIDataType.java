package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for SPKIDataType complex type.
 */
@Order(elements = { "SPKISexp" })
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "SPKIDataType")
public class SPKIDataType {

	// Only one SPKISexp is held and it is required, so an SPKIData without it fails to read.
	@Element(name = "SPKISexp")
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String spkiSexp;

	/**
	 * Gets the value of the spkiSexp property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getSpkiSexp() {
		return spkiSexp;
	}

	/**
	 * Sets the value of the spkiSexp property.
	 *
	 * @param value
	 *        allowed object is {@link String }
	 *
	 */
	public void setSpkiSexp(final String value) {
		this.spkiSexp = value;
	}

}
