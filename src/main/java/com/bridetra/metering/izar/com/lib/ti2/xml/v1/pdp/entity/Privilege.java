package com.bridetra.metering.izar.com.lib.ti2.xml.v1.pdp.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java class for anonymous complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;attribute name="right" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="privilegeKey" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 */
@Order(attributes = {
	"right", "privilegeKey",
}, elements = {
})
@Root(name = "privilege")
public class Privilege 
{

    // Both attributes are optional and kept as raw text. Absent ones read as null, and null ones
    // are not written.
    @Attribute(name = "right", required = false)
    private String right;
    // Nothing here checks that privilegeKey and right are set together.
    @Attribute(name = "privilegeKey", required = false)
    private String privilegeKey;

    /**
     * Gets the value of the right property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getRight() {
        // May return null. The text is not matched against any fixed set of rights here.
        return right;
    }

    /**
     * Sets the value of the right property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setRight(String value) {
	this.right = value;
    }

    /**
     * Gets the value of the privilegeKey property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getPrivilegeKey() {
        return privilegeKey;
    }

    /**
     * Sets the value of the privilegeKey property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setPrivilegeKey(String value) {
	this.privilegeKey = value;
    }

}
