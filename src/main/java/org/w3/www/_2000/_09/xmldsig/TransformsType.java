/*
 * Binds the XML-DSig Transforms element for Simple XML as an ordered list of Transform children
 * with no attributes. Callers read or build the list through getTransform, which creates it when
 * it is missing. They can also replace it whole through setTransform. Both methods work on the
 * same stored list object.
 */
package org.w3.www._2000._09.xmldsig;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Eine Liste von Transformationen, die angewendet werden, bevor der Digestwert berechnet wird. Die Transformationen werden aufeinanderfolgend angewendet.
 *
 * <p>Java-Klasse für TransformsType complex type.
 *
 * <p>
 */
@Order(attributes = { }, elements = {
        "Transform"
})
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "TransformsType")
public class TransformsType {
    // Transforms are repeated inline Transform children with no wrapper element. Their list order
    // is the order in which they are applied before the digest, so it must be kept.
    @ElementList(name = "Transform", inline = true, entry = "Transform", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private List<TransformType> transform;

    /**
     * Gets the value of the transform property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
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
     */
    public List<TransformType> getTransform() {
        // The list is created on first access, so getTransform().add(...) works on a fresh object.
        // The returned list is the stored one, and a null set through setTransform is replaced
        // here.
        if (transform == null) {
            // ArrayList keeps insertion order, and that order is the order in which the transforms
            // are applied.
            transform = new ArrayList<>();
        }
        return this.transform;
    }

    // Stores the given list itself, so later changes the caller makes to that list show up in this
    // object and in what gets written.
    public void setTransform(List<TransformType> transform) {
        this.transform = transform;
    }
}
