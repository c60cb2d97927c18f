package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.xmlenc;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "CipherDataType")
@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
@Order(elements = {"CipherValue", "CipherReference"}, attributes = {})
public class CipherDataType {

    // The cipher value is kept as text, exactly as it appears in the document; decoding is left to
    // the caller.
    @Element(name = "CipherValue", required = false)
    @Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
    private String cipherValue;

    // Points to cipher data held elsewhere instead of inline.
    @Element(name = "CipherReference", required = false)
    @Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
    private CipherReferenceType cipherReference;

    /**
     * Gets the value of the cipherValue property.
     *
     * @return possible object is {@link String }
     */
    public String getCipherValue() {
        return cipherValue;
    }

    /**
     * Sets the value of the cipherValue property.
     *
     * @param value allowed object is {@link String }
     */
    public void setCipherValue(String value) {
        this.cipherValue = value;
    }

    /**
     * Gets the value of the cipherReference property.
     *
     * @return possible object is {@link CipherReferenceType }
     */
    public CipherReferenceType getCipherReference() {
        return cipherReference;
    }

    /**
     * Sets the value of the cipherReference property.
     *
     * @param value allowed object is {@link CipherReferenceType }
     */
    public void setCipherReference(CipherReferenceType value) {
        this.cipherReference = value;
    }

}
