package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.xmldsig;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java class for TransformsType complex type.
 *
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = {}, elements = "Transform")
@Root(name = "TransformsType")
public class TransformsType {

    // Inline, so the Transform elements sit directly inside this element with no extra wrapper.
    // Required, so reading fails when there is none.
    @ElementList(entry = "Transform", inline = true, name = "Transform", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private List<TransformType> transform;

    /**
     * Gets the value of the transform property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside this object.
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getTransform().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link TransformType }
     *
     *
     */
    public List<TransformType> getTransform() {
        // Created on first access, so get never returns null. A new instance holds an empty list
        // until entries are added.
        if (transform == null) {
            transform = new ArrayList<TransformType>();
        }
        return this.transform;
    }

    /**
     * Sets the value of the transform property.
     *
     * @param transform
     *     allowed object is a list of
     *     {@link TransformType }
     *
     */
    public void setTransform(List<TransformType> transform) {
        // Stores the passed list itself, not a copy, so later changes to it show here.
        this.transform = transform;
    }

}
