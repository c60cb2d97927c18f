/*
 * Wraps SPKI key data as a single required SPKISexp text child in the XML Signature namespace,
 * used by KeyInfoType as its SPKIData child.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "SPKIDataType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = {}, elements = { "SPKISexp" })
public class SPKIDataType {

    // Only one SPKISexp is mapped; reading fails if it is missing.
    @Element(name = "SPKISexp", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String spkiSexp;

    public String getSpkiSexp() {
        return this.spkiSexp;
	}
	
	public void setSpkiSexp(String newValue) {
        this.spkiSexp = newValue;
    }

}
