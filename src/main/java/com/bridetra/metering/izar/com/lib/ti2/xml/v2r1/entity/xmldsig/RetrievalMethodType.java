/*
 * Maps a retrieval method element to an optional nested TransformsType and two optional string
 * attributes, each stored and returned unchanged through its getter and setter.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Only an optional Transforms child and the optional URI and Type attributes are mapped. An empty
 * RetrievalMethod element is therefore valid for this mapping and reads with all fields null.
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(
        attributes = {
                "URI",
                "Type"
        },
        elements = {
                "Transforms"
        }
)
@Root(name = "RetrievalMethodType")
public class RetrievalMethodType {

    // Null when no Transforms child was read. When set, it is written as the only child element,
    // in this type's namespace.
    @Element(name = "Transforms", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private TransformsType transforms;
    // Attribute names are case sensitive, so URI and Type must match both the XML and the @Order
    // list. A null value leaves the attribute out.
    @Attribute(name = "URI", required = false)
    private String uri;
    // Kept as raw text. Nothing here checks it against any list of known types.
    @Attribute(name = "Type", required = false)
    private String type;

    // Returns the same TransformsType object that was read or set, not a copy.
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

    // Returns the URI text as read. No resolution or fetch happens in this type.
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

    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is {@link String }
     */
    public void setType(String value) {
        this.type = value;
    }

}
