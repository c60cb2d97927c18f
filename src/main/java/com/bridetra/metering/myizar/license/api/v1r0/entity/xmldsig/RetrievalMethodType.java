/*
 * Maps an xmldsig RetrievalMethod element for Simple XML: a URI and Type pair plus optional
 * transforms. Every part is optional, so a missing part never makes reading fail. The accessors
 * store and return values unchanged, with no checks.
 */
package com.bridetra.metering.myizar.license.api.v1r0.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * URI and Type are optional attributes and Transforms is an optional child. An empty
 * RetrievalMethod element reads with all three null.
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = {"URI", "Type"}, elements = {"Transforms"})
@Root(name = "RetrievalMethodType")
public class RetrievalMethodType {

    // A null value leaves the Transforms child out on write.
    @Element(name = "Transforms", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private TransformsType transforms;
    // The URI is stored as text only. This class does not resolve or fetch it.
    @Attribute(name = "URI", required = false)
    private String uri;
    // Read as raw text; nothing here checks it against known type identifiers.
    @Attribute(name = "Type", required = false)
    private String type;

    /**
     * Gets the value of the transforms property.
     *
     * @return
     *     possible object is
     *     {@link TransformsType }
     *
     */
    public TransformsType getTransforms() {
        // Returns the held object itself, not a copy.
        return transforms;
    }

    /**
     * Sets the value of the transforms property.
     *
     * @param value
     *     allowed object is
     *     {@link TransformsType }
     *
     */
    public void setTransforms(TransformsType value) {
        this.transforms = value;
    }

    /**
     * Gets the value of the uri property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getUri() {
        return uri;
    }

    /**
     * Sets the value of the uri property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setUri(String value) {
        // No check that the value is a well-formed URI.
        this.uri = value;
    }

    /**
     * Gets the value of the type property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setType(String value) {
        this.type = value;
    }
}
