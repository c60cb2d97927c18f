package com.bridetra.metering.izar.com.lib.g5tertiary.registration.v1.entity.xmldsig;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Wrapper holding only Transform children and no attributes.
 */
@Root(name = "TransformsType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(elements = { "Transform" }, attributes = { })
public class  TransformsType
{

    // Inline and required: Transform elements sit directly under this element, and reading fails
    // when none is present.
    @ElementList(name = "Transform", entry = "Transform", inline = true, required = true)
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
        // Never returns null. A missing list is replaced by a kept empty list that callers can add
        // to.
        if (transform == null) {
            transform = new ArrayList<TransformType>();
        }
        return this.transform;
    }

    /**
     * Sets the value of the transform property.
     * 
     * @param value
     *     allowed object is
     *     {@link List<TransformType> }
     *     
     */
    public void setTransform(List<TransformType> value) {
        this.transform = value;
    }

}
