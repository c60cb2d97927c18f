/*
 * Binds a signature value element whose text content is the value itself, with an optional Id
 * attribute.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = {"Id"}, elements = {})
@Root(name = "SignatureValueType")
public class SignatureValueType {

    // Mapped to the element's own text rather than to a child element, which is why @Order lists
    // no elements for this class.
    @Text(required = true)
    private String value;

    // Optional; when null, the Id attribute is left off the element.
    @Attribute(name = "Id", required = false)
    private String id;

    /**
     * 
     * @return
     *     The value
     */
    public String getValue() {
        return value;
    }

    /**
     * 
     * @param value
     *     The value
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The Id
     */
    public void setId(String id) {
        this.id = id;
    }

}
