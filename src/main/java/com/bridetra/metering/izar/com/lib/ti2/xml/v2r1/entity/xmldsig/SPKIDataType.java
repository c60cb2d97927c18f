/*
 * Maps an SPKI data element to a single S-expression string, held in one field with a getter and
 * setter.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Only one SPKISexp child is mapped, and it is kept as a string. It is required, so a null value
 * makes writing fail and a missing one makes reading fail.
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(
        attributes = {},
        elements = {
                "SPKISexp"
        }
)
@Root(name = "SPKIDataType")
public class SPKIDataType {

    // Stored as raw text, and nothing here parses the expression.
    @Element(name = "SPKISexp", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String spkiSexp;

    // Returns null only on an object built in code without the value, because a successful read
    // always sets it.
    public String getSpkiSexp() {
        return spkiSexp;
    }

    /**
     * Sets the value of the spkiSexp property.
     *
     * @param value allowed object is {@link String }
     */
    public void setSpkiSexp(String value) {
        this.spkiSexp = value;
    }

}
