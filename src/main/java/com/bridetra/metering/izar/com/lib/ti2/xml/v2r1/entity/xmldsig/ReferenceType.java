/*
 * Maps a reference element to an optional Transforms list, the required digest method and digest
 * value, and three optional attributes: URI, Id and Type. On read, the fields are filled from
 * matching element and attribute names. On write, the non-null ones are emitted in the @Order
 * sequence. The digest value is held as the raw string, and nothing here decodes or compares it.
 * An object built in code can only be written once a DigestMethodType with a non-null algorithm
 * and a digest value have both been set.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Elements are written as Transforms, DigestMethod, DigestValue. The three attributes are optional
 * and unqualified.
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(
        attributes = {
                "URI",
                "Id",
                "Type"
        },
        elements = {
                "Transforms",
                "DigestMethod",
                "DigestValue"
        }
)
@Root(name = "ReferenceType")
public class ReferenceType {

    // Optional. When null, the reference is written without a Transforms element.
    @Element(name = "Transforms", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private TransformsType transforms;
    // DigestMethod and DigestValue are both required. Reading fails if either is missing, and
    // writing fails if either is null.
    @Element(name = "DigestMethod", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private DigestMethodType digestMethod;
    // Kept as the text read. Nothing here computes the digest or checks it against the referenced
    // data.
    @Element(name = "DigestValue", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String digestValue;
    // The field uri maps to the upper-case URI attribute. The @Attribute name, not the field name,
    // must match both the XML and the @Order entry.
    @Attribute(name = "URI", required = false)
    private String uri;
    // Id and Type, like URI, carry no namespace and are written unqualified. Each is left out when
    // null.
    @Attribute(name = "Id", required = false)
    private String id;
    @Attribute(name = "Type", required = false)
    private String type;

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

    // Returns the nested object. Its Algorithm must also be non-null for this reference to be
    // written.
    public DigestMethodType getDigestMethod() {
        return digestMethod;
    }

    /**
     * Sets the value of the digestMethod property.
     *
     * @param value allowed object is {@link DigestMethodType }
     */
    public void setDigestMethod(DigestMethodType value) {
        this.digestMethod = value;
    }

    public String getDigestValue() {
        return digestValue;
    }

    /**
     * Sets the value of the digestValue property.
     *
     * @param value allowed object is {@link String }
     */
    public void setDigestValue(String value) {
        this.digestValue = value;
    }

    // Returns the URI text as read, with no resolution or parsing here.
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

    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is {@link String }
     */
    public void setId(String value) {
        this.id = value;
    }

    // Returns null when the Type attribute was absent or never set.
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
