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
 *       &lt;attribute name="groupId" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 */
@Order(attributes = {
	"groupId",
}, elements = {
})
@Root(name = "member")
public class Member 
{

    // Optional and the only attribute of member. A null groupId is not written, so the element can
    // come out with no attributes.
    @Attribute(name = "groupId", required = false)
    private String groupId;

    /**
     * Gets the value of the groupId property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getGroupId() {
        // May return null when the attribute was absent.
        return groupId;
    }

    /**
     * Sets the value of the groupId property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setGroupId(String value) {
	this.groupId = value;
    }

}
