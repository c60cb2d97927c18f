/*
 * Binds a transform chain: a list of TransformType entries, written in list order as repeated
 * Transform elements directly inside this element.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.xmldsig;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = {}, elements = {"Transform"})
@Root(name = "TransformsType")
public class TransformsType {

    @ElementList(name = "Transform", inline = true, entry = "Transform", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private List<TransformType> transform;

    /**
     * 
     * @return
     *     The transform
     */
    public List<TransformType> getTransform() {
    	// Creates the list on first access and keeps it, so callers can append transforms straight
    	// to the result without a null check.
    	if(this.transform == null) this.transform = new ArrayList<TransformType>();
        return transform;
    }

    /**
     * 
     * @param transform
     *     The Transform
     */
    public void setTransform(List<TransformType> transform) {
        this.transform = transform;
    }

}
