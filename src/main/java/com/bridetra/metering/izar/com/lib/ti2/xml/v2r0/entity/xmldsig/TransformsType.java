package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity.xmldsig;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * TransformsType complex type.
 * 
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "TransformsType")
@Order(elements = {"Transform"}, attributes = {})
public class TransformsType {

    // Inline and required: Transform entries sit directly inside this element with no wrapper, and
    // input with none of them is rejected on read.
    @ElementList(name = "Transform", inline = true, entry = "Transform", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private List<TransformType> transform;

    /**
     * Gets the value of the transform property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Any modification made to the returned list is present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getTransform().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link TransformType }
     * 
     * 
     */
    public List<TransformType> getTransform() {
        // Created on first access, so callers never see null and can add through the returned live
        // list.
        if (transform == null) {
            transform = new ArrayList<TransformType>();
        }
        return this.transform;
    }

    /**
     * Sets the value of the transform property.
     */
    public void setTransform(List<TransformType> transforms) {
        this.transform = transforms;
    }
}
