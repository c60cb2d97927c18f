package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.xmlenc;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Uses the xmlenc TransformsType from this package, not the xmldsig class of the same name.
 */
@Root(name = "CipherReferenceType")
@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
@Order(elements = {"Transforms"}, attributes = "URI")
public class CipherReferenceType {

    // Required attribute: reading fails without URI, and it must be set before writing.
    @Attribute(name = "URI", required = true)
    private String uri;

    // Optional; when null, no Transforms element is written.
    @Element(name = "Transforms", required = false)
    @Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
    private TransformsType transforms;

    /**
     * Gets the value of the transforms property.
     *
     * @return possible object is {@link TransformsType }
     */
    public TransformsType getTransforms() {
        return transforms;
    }

    /**
     * Sets the value of the transforms property.
     *
     * @param value allowed object is {@link TransformsType }
     */
    public void setTransforms(TransformsType value) {
        this.transforms = value;
    }

    /**
     * Gets the value of the uri property.
     *
     * @return possible object is {@link String }
     */
    public String getUri() {
        return uri;
    }

    /**
     * Sets the value of the uri property.
     *
     * @param value allowed object is {@link String }
     */
    public void setUri(String value) {
        this.uri = value;
    }

}
