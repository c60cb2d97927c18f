package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Authentication block returned inside a DmCPP reply. It reports a role instead of login data.
 */
@Root(name = "DmAuthenticationInfo")
@Order(
    elements = {
        "role"
    },
    attributes = {

    }
)
@Namespace(
    reference = "http://www.bridetra-metering.com/"
)
public class DmAuthenticationInfo {
	
	// Required: a reply without a role fails to read, and writing fails while this field is null.
	@Element(
	        name = "role",
	        required = true
	    )
	    @Namespace(
	        reference = "http://www.bridetra-metering.com/"
	    )
	    private DmRole role;

	    /**
	     * Gets the value of the role property.
	     * 
	     * @return
	     *     possible object is
	     *     {@link DmRole }
	     *     
	     */
	    public DmRole getRole() {
	        return role;
	    }

	    /**
	     * Sets the value of the role property.
	     * 
	     * @param value
	     *     allowed object is
	     *     {@link DmRole }
	     *     
	     */
	    public void setRole(DmRole value) {
	        this.role = value;
	    }

}
