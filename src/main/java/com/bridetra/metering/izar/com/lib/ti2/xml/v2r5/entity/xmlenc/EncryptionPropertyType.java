/*
 * Maps an xmlenc EncryptionProperty entry for the Simple XML framework, carrying only the optional
 * Id and Target attributes and no child elements; EncryptionPropertiesType holds a list of these.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.xmlenc;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "EncryptionPropertyType")
@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
@Order(elements = {}, attributes = {"Id", "Target"})
public class EncryptionPropertyType {

    // Optional, so it stays null when the attribute is absent on read.
    @Attribute(name = "Id", required = false)
    private String id;

    @Attribute(name = "Target", required = false)
    private String target;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

}
