/*
 * Wraps the Transform elements of an XML Signature Transforms element. The entries are written
 * inline, each as its own Transform element, with no wrapper element around them.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.xmldsig;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = {}, elements = { "Transform" })
@Root(name = "TransformsType")
public class TransformsType {
    @ElementList(entry = "Transform", inline = true, name = "Transform", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private List<TransformType> transform;

    public TransformsType() {
    }

    // Creates an empty list on first access, so callers can add to the returned list directly
    // without a null check.
    public List<TransformType> getTransform() {
        if (transform == null) {
            transform = new ArrayList<TransformType>();
        }
        return this.transform;
    }

    public void setTransform(final List<TransformType> value) {
        transform = value;
    }
}
