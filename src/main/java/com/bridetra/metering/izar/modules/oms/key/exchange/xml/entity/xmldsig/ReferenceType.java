package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java Klasse f端r ReferenceType complex type.
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser
 * Klasse enthalten ist.
 *
 * <pre>
 * &lt;complexType name="ReferenceType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.w3.org/2000/09/xmldsig#}Transforms" minOccurs="0"/>
 *         &lt;element ref="{http://www.w3.org/2000/09/xmldsig#}DigestMethod"/>
 *         &lt;element ref="{http://www.w3.org/2000/09/xmldsig#}DigestValue"/>
 *       &lt;/sequence>
 *       &lt;attribute name="Id" type="{http://www.w3.org/2001/XMLSchema}ID" />
 *       &lt;attribute name="URI" type="{http://www.w3.org/2001/XMLSchema}anyURI" />
 *       &lt;attribute name="Type" type="{http://www.w3.org/2001/XMLSchema}anyURI" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "ReferenceType")
public class ReferenceType {

    /**
     * Element fields carry the xmldsig namespace, so they are read and written as qualified
     * children. Transforms may be absent and then stays null.
     */
    @Element(name = "Transforms", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private TransformsType transforms;
    /**
     * DigestMethod and DigestValue are required. A Reference lacking either fails to read, and
     * writing with either left null fails as well.
     */
    @Element(name = "DigestMethod", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private DigestMethodType digestMethod;
    /**
     * The digest stays the base64 text found in the document. Nothing here decodes or checks it.
     */
    @Element(name = "DigestValue", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String digestValue;
    /**
     * Attributes carry no namespace annotation, so they are read and written unprefixed. All three
     * are optional and stay null when absent.
     */
    @Attribute(name = "Id", required = false)
    private String id;
    @Attribute(name = "URI", required = false)
    private String uri;
    @Attribute(name = "Type", required = false)
    private String type;

    /**
     * Ruft den Wert der transforms-Eigenschaft ab.
     *
     * @return possible object is
     * {@link TransformsType }
     *
     */
    public TransformsType getTransforms() {
        return transforms;
    }

    /**
     * Legt den Wert der transforms-Eigenschaft fest.
     *
     * @param transforms possible object is
     * {@link TransformsType }
     *
     */
    public void setTransforms(TransformsType transforms) {
        this.transforms = transforms;
    }

    /**
     * Ruft den Wert der digestMethod-Eigenschaft ab.
     *
     * @return possible object is
     * {@link DigestMethodType }
     *
     */
    public DigestMethodType getDigestMethod() {
        return digestMethod;
    }

    /**
     * Legt den Wert der digestMethod-Eigenschaft fest.
     *
     * @param value allowed object is
     * {@link DigestMethodType }
     *
     */
    public void setDigestMethod(DigestMethodType value) {
        this.digestMethod = value;
    }

    /**
     * Ruft den Wert der digestValue-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDigestValue() {
        return digestValue;
    }

    /**
     * Legt den Wert der digestValue-Eigenschaft fest.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setDigestValue(String value) {
        this.digestValue = value;
    }

    /**
     * Ruft den Wert der uri-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getUri() {
        return uri;
    }

    /**
     * Legt den Wert der uri-Eigenschaft fest.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setUri(String value) {
        this.uri = value;
    }

    /**
     * Ruft den Wert der id-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getId() {
        return id;
    }

    /**
     * Legt den Wert der id-Eigenschaft fest.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Ruft den Wert der type-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getType() {
        return type;
    }

    /**
     * Legt den Wert der type-Eigenschaft fest.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setType(String value) {
        this.type = value;
    }

}
