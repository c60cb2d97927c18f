package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <complexType name="RetrievalMethodType">
 * <sequence>
 * <element ref="ds:Transforms" minOccurs="0"/>
 * </sequence>
 * <attribute name="URI" type="anyURI"/>
 * <attribute name="Type" type="anyURI" use="optional"/>
 * </complexType>
 */


@Root(name = "RetrievalMethodType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = {"URI", "Type"}, elements = {"Transforms"})
public class RetrievalMethodType {

    //TODO define Type (anyURI) and use="optional"

    @Element(name = "Transforms", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private TransformsType transforms;

    // URI is optional here and omitted on write when null. The Transforms element above is
    // optional too. Attributes are written as URI then Type, following @Order.
    @Attribute(name = "URI", required = false)
    private String uri;

    /**
     * Gets the value of the transforms property.
     *
     * @return possible object is
     * {@link TransformsType }
     */
    public TransformsType getTransforms() {
        return transforms;
    }

    /**
     * Sets the value of the transforms property.
     *
     * @param value allowed object is
     *              {@link TransformsType }
     */
    public void setTransforms(TransformsType value) {
        this.transforms = value;
    }

    /**
     * Gets the value of the uri property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getUri() {
        return uri;
    }

    /**
     * Sets the value of the uri property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setUri(String value) {
        this.uri = value;
    }


    /**
     * Gets the value of the type property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setType(String value) {
        this.type = value;
    }

    // Type is declared at the end of the class, but binding depends only on the annotation, not on
    // field position.
    @Attribute(name = "Type", required = false)
    private String type;
}
