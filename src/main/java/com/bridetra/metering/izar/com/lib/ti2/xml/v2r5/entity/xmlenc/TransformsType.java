package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.xmlenc;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.xmldsig.TransformType;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The container is in the XML Encryption namespace, but its entries keep the XML Signature
 * namespace and reuse the xmldsig TransformType.
 */
@Root(name = "TransformsType")
@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
@Order(elements = {"Transform"}, attributes = {})
public class TransformsType {

    // Inline list with no wrapper; reading needs at least one Transform element.
    @ElementList(inline = true, name = "Transform", entry = "Transform", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private List<TransformType> transform;

    /**
     * Gets the value of the transform property.
     *
     * This accessor method returns a reference to the live list, not a
     * snapshot, creating an empty list on first access. Any modification you
     * make to the returned list will be present inside this object.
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
     * Objects of the following type(s) are allowed in the list
     * {@link TransformType }
     *
     *
     * @return the live list, never null
     */
    public List<TransformType> getTransform() {
        if (transform == null) {
            transform = new ArrayList<>();
        }
        return this.transform;
    }

    // Stores the caller's list itself; passing null makes the getter create a new empty list.
    public void setTransform(List<TransformType> transform) {
        this.transform = transform;
    }

}
