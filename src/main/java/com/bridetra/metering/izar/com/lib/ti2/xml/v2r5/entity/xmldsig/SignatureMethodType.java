/*
 * Names the signing algorithm through a required Algorithm attribute and may carry an optional
 * HMACOutputLength child for HMAC-based methods.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "SignatureMethodType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = { "Algorithm" }, elements = { "HMACOutputLength" })
public class SignatureMethodType {

    // Kept as a string, so the length is not parsed or range-checked; a caller needing a number
    // must convert it and handle bad text.
    @Element(name = "HMACOutputLength", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String hmacOutputLength;
	
	// Required: a SignatureMethod without Algorithm fails to read.
	@Attribute(name = "Algorithm", required = true)
    private String algorithm;

	public String getHmacOutputLength() {
        return this.hmacOutputLength;
	}
	
	public void setHmacOutputLength(String newValue) {
        this.hmacOutputLength = newValue;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(String newValue) {
        this.algorithm = newValue;
	}
	
}
