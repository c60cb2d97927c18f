package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.xmldsig;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "TransformsType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(elements = {"Transform"}, attributes = {})
public class TransformsType {

    // Inline list: each entry is written as a sibling Transform element with no wrapper, and
    // reading needs at least one of them.
    @ElementList(name = "Transform", entry = "Transform", inline = true, required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private List<TransformType> transform;

    /**
     * Gets the value of the transform property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot, creating an empty list on first access. Any modification you
     * make to the returned list will be present inside this object.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTransform().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TransformType }
     *
     *
     * @return the live list, never null
     */
    public List<TransformType> getTransform() {
        // The field is null after construction or after setTransform(null); the getter then puts a
        // fresh empty list in its place.
        if (transform == null) {
            transform = new ArrayList<>();
        }
        return this.transform;
    }

    // Stores the given list itself, so later changes the caller makes to it show up here.
    public void setTransform(List<TransformType> transform) {
        this.transform = transform;
    }

}
