package com.bridetra.metering.izar.com.lib.ti2.xml.v1.pdp.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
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
 *       &lt;sequence&gt;
 *         &lt;element ref="{}userGroup" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="expired" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="version" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="created" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 */
@Order(attributes = {
	"expired", "version", "created",
}, elements = {
	"userGroup",
})
@Root(name = "pdp")
public class Pdp 
{

    // Inline list: each entry is written as a userGroup child directly under pdp, with no wrapping
    // element. It is required, so reading fails when no userGroup child is present.
    @ElementList(entry = "userGroup", inline = true, name = "userGroup", required = true)
    private List<UserGroup> userGroup;
    @Attribute(name = "expired", required = false)
    private String expired;
    @Attribute(name = "version", required = false)
    private String version;
    @Attribute(name = "created", required = false)
    private String created;

    /**
     * @return the userGroup
     */
    public List<UserGroup> getUserGroup() {
	// Never returns null. A null list is replaced by an empty one, and that list is stored in the
	// field.
	if (this.userGroup == null) {
            this.userGroup = new ArrayList<UserGroup>();
        }
        
        // The live list is returned, so adding to it or removing from it changes what gets
        // written.
        return this.userGroup;
    }

    /**
     * @param userGroup the userGroup to set
     */
    public void setUserGroup(List<UserGroup> userGroup) {
	// Null is accepted here, and the next getUserGroup call then swaps in an empty list.
	this.userGroup = userGroup;
    }

    /**
     * @return the expired
     */
    public String getExpired() {
        return expired;
    }

    /**
     * @param value the expired to set
     */
    public void setExpired(String value) {
	this.expired = value;
    }

    /**
     * @return the version
     */
    public String getVersion() {
        return version;
    }

    /**
     * @param value the version to set
     */
    public void setVersion(String value) {
	this.version = value;
    }

    /**
     * @return the created
     */
    public String getCreated() {
        return created;
    }

    /**
     * @param value the created to set
     */
    public void setCreated(String value) {
	this.created = value;
    }

}
