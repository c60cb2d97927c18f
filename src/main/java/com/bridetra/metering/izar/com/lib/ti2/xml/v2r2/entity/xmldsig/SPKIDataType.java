package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <complexType name="SPKIDataType">
 *  <sequence maxOccurs="unbounded">
 *   <element name="SPKISexp" type="base64Binary"/>
 *   <any namespace="##other" minOccurs="0"/>
 *  </sequence>
 * </complexType>
 *
 *
 */

@Root(name = "SPKIDataType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = {},elements = {"SPKISexp"})
public class SPKIDataType {

    // SPKISexp is required on read and on write. This class holds only a single value, kept as
    // undecoded base64 text.
    @Element(name = "SPKISexp", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String spkiSexp;

    //TODO associate the element SPKISexp with maxOccurs=”unbounded” and with namespace=”##other”


    /**
     * Gets the value of the spkiSexp property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSpkiSexp() {
        return spkiSexp;
    }

    /**
     * Sets the value of the spkiSexp property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSpkiSexp(String value) {
        this.spkiSexp = value;
    }

}
