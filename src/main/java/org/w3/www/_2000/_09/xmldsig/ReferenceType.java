/*
 * Maps one signed reference. It holds what the reference points at through the URI, Id and Type
 * attributes, the optional transforms applied to that data, the digest method and the digest
 * value. Simple XML fills the fields straight from the element while reading. On output it writes
 * attributes and children in the @Order sequence and skips null optional ones. The getters hand
 * back the stored child objects themselves, so edits to a returned TransformsType or
 * DigestMethodType change this reference.
 */
package org.w3.www._2000._09.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Attributes are written as URI, Id, Type and children as Transforms, DigestMethod, DigestValue,
 * whatever the field order.
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = {"URI", "Id", "Type"}, elements = {"Transforms", "DigestMethod", "DigestValue"})
@Root(name = "ReferenceType")
public class ReferenceType {

    // Optional: without Transforms the element is absent and this field is null.
    @Element(name = "Transforms", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private TransformsType transforms;
    // DigestMethod and DigestValue are required, so a Reference lacking either fails to read.
    @Element(name = "DigestMethod", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private DigestMethodType digestMethod;
    // Kept as the raw element text. No decoding happens in this class, and no comparison with any
    // computed digest.
    @Element(name = "DigestValue", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String digestValue;
    // All three attributes are optional and read as null when absent. Null ones are omitted on
    // output.
    @Attribute(name = "URI", required = false)
    private String uri;
    // Id and Type are stored as text, with no check of their form.
    @Attribute(name = "Id", required = false)
    private String id;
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
        // Null when the Reference had no Transforms element.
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
        // Setting null removes the Transforms element from the next write.
        this.transforms = value;
    }

    /**
     * Gets the value of the digestMethod property.
     *
     * @return
     *     possible object is
     *     {@link DigestMethodType }
     *
     */
    public DigestMethodType getDigestMethod() {
        // Never null after a successful read, since DigestMethod is required.
        return digestMethod;
    }

    /**
     * Sets the value of the digestMethod property.
     *
     * @param value
     *     allowed object is
     *     {@link DigestMethodType }
     *
     */
    public void setDigestMethod(DigestMethodType value) {
        // A null here makes writing fail.
        this.digestMethod = value;
    }

    /**
     * Gets the value of the digestValue property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDigestValue() {
        // Returns the raw text exactly as read.
        return digestValue;
    }

    /**
     * Sets the value of the digestValue property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDigestValue(String value) {
        // Stores the text as given. Nothing ties it to the algorithm named in the digest method.
        this.digestValue = value;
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
        // The text is stored unchanged. Nothing here resolves or fetches it.
        this.uri = value;
    }

    /**
     * Gets the value of the id property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setId(String value) {
        this.id = value;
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
        // Setting null drops the Type attribute from output.
        this.type = value;
    }
}
