/*
 * Maps an xmldsig SPKIData element for Simple XML, with accessors that pass the SPKISexp text
 * through unchanged.
 */
package com.bridetra.metering.myizar.license.api.v1r0.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Holds a single SPKISexp, which is required, so an SPKIData without it fails to read. The value
 * is kept as raw text.
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = {}, elements = {"SPKISexp"})
@Root(name = "SPKIDataType")
public class SPKIDataType {

    // Mapped as a String, so the S-expression is never parsed here.
    @Element(name = "SPKISexp", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String spkiSexp;

    /**
     * Gets the value of the spkiSexp property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSpkiSexp() {
        // Never null after a successful read, since the child is required.
        return spkiSexp;
    }

    /**
     * Sets the value of the spkiSexp property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSpkiSexp(String value) {
        // A null value leaves the object unwritable, as the child is required.
        this.spkiSexp = value;
    }
}
