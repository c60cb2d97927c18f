/*
 * Binds an SPKI data element that holds one SPKISexp child, whose text is kept as an unparsed
 * string.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = {}, elements = {"SPKISexp"})
@Root(name = "SPKIDataType")
public class SPKIDataType {

    // Marked required, so reading fails when SPKISexp is absent and writing fails while the field
    // is null.
    @Element(name = "SPKISexp", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String spkiSexp;

    /**
     * 
     * @return
     *     The spkiSexp
     */
    public String getSpkiSexp() {
        return spkiSexp;
    }

    /**
     * 
     * @param spkiSexp
     *     The SPKISexp
     */
    public void setSpkiSexp(String spkiSexp) {
        this.spkiSexp = spkiSexp;
    }

}
