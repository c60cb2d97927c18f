package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.xmlenc;

import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.xmldsig.TransformType;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

// <xsd:complexType name="TransformsType">
// <xsd:sequence>
// <xsd:element ref="ds:Transform" maxOccurs="unbounded" />
// </xsd:sequence>
// </xsd:complexType>

@Root(name = "TransformsType")
@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
@Order(elements = {"Transform"}, attributes = {})
public class TransformsType {

    // Inline list: each entry is written as a Transform element directly under this one, with no
    // wrapping element, in the xmldsig namespace rather than xmlenc.
    @ElementList(name = "Transform", inline = true, entry = "Transform", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private List<TransformType> transform;

    /**
     * Gets the Transform.
     * <br>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     *
     * @return a reference to the live list.
     */
    public List<TransformType> getTransform() {
        // A null list is replaced by an empty one here, so callers can add entries without a null
        // check.
        if (transform == null) {
            transform = new ArrayList<>();
        }
        return transform;
    }

    /**
     * Setter for the list of transforms.
     *
     * @param value the list of transforms to set.
     */
    public void setTransform(List<TransformType> value) {
        // Stores the given list itself, not a copy. Null is allowed, and the getter then yields a
        // new empty list.
        transform = value;
    }
}
