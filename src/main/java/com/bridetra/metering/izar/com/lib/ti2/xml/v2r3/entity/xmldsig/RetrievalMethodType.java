/*
 * Maps an XML-Signature retrieval method element to a plain bean for the Simple XML framework. It
 * holds an optional URI attribute, an optional Type attribute and an optional Transforms child
 * that carries the transform chain. All three are optional, so any of them may be null after
 * reading, and null ones are left out on writing.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = {"URI" ,"Type"}, elements = {"Transforms"})
@Root(name = "RetrievalMethodType")
public class RetrievalMethodType {

    // Qualified with the xmldsig namespace like the class, so the child is read and written in
    // that namespace.
    @Element(name = "Transforms", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private TransformsType transforms;
    @Attribute(name = "URI", required = false)
    private String uri;
    @Attribute(name = "Type", required = false)
    private String type;

    /**
     * 
     * @return
     *     The transforms
     */
    public TransformsType getTransforms() {
        return transforms;
    }

    /**
     * 
     * @param transforms
     *     The Transforms
     */
    public void setTransforms(TransformsType transforms) {
        this.transforms = transforms;
    }

    /**
     * 
     * @return
     *     The uri
     */
    public String getUri() {
        return uri;
    }

    /**
     * 
     * @param uri
     *     The URI
     */
    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * 
     * @return
     *     The type
     */
    public String getType() {
        return type;
    }

    /**
     * 
     * @param type
     *     The Type
     */
    public void setType(String type) {
        this.type = type;
    }

}
