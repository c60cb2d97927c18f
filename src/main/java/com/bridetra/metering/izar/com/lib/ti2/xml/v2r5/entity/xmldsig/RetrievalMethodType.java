/*
 * Points to key information held elsewhere through optional URI and Type attributes, with optional
 * Transforms applied to what the URI yields; KeyInfoType uses it as its RetrievalMethod child.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "RetrievalMethodType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = { "URI", "Type" }, elements = { "Transforms" })
public class RetrievalMethodType {

    // Shares TransformsType with ReferenceType, so a change to that class alters both element
    // shapes.
    @Element(name = "Transforms", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private TransformsType transforms;

    // All three parts are optional, so an empty RetrievalMethod element is accepted.
    @Attribute(name = "URI", required = false)
    private String uri;

    @Attribute(name = "Type", required = false)
    private String type;

    public TransformsType getTransforms() {
        return transforms;
    }

    public void setTransforms(TransformsType newValue) {
        this.transforms = newValue;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String newValue) {
        this.uri = newValue;
    }

    public String getType() {
        return type;
    }

    public void setType(String newValue) {
        this.type = newValue;
    }

}
