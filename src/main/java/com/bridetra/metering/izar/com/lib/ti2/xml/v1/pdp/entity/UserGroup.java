package com.bridetra.metering.izar.com.lib.ti2.xml.v1.pdp.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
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
 *         &lt;element ref="{}privilege" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element ref="{}member" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="password" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="isGroup" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 */
@Order(attributes = {
	"password", "id", "name", "isGroup",
}, elements = {
	"privilege", "member",
})
@Root(name = "userGroup")
public class UserGroup 
{

    // Inline and optional. Privilege children sit directly under userGroup with no wrapper, and a
    // userGroup without any still reads.
    @ElementList(entry = "privilege", inline = true, name = "privilege", required = false)
    private List<Privilege> privilege;
    // A single field, so at most one member child maps here. It is null when absent.
    @Element(name = "member", required = false)
    private Member member;
    // Optional attribute, kept exactly as the text given. This class does not transform it.
    @Attribute(name = "password", required = false)
    private String password;
    @Attribute(name = "id", required = false)
    private String id;
    @Attribute(name = "name", required = false)
    private String name;
    // isGroup is a string, not a boolean. Whatever text the document holds is returned unchanged,
    // and nothing here checks it against member.
    @Attribute(name = "isGroup", required = false)
    private String isGroup;

    /**
     * @return the privilege
     */
    public List<Privilege> getPrivilege() {
	// Never returns null. A null list is replaced by an empty one that is stored in the field.
	if (this.privilege == null) {
            this.privilege = new ArrayList<Privilege>();
        }
        
        // The live list is returned, so changes to it change what gets written.
        return this.privilege;
    }

    /**
     * @param privilege the privilege to set
     */
    public void setPrivilege(List<Privilege> privilege) {
	// Null is accepted here, and the next getPrivilege call then swaps in an empty list.
	this.privilege = privilege;
    }

    /**
     * Gets the value of the member property.
     * 
     * possible object is
     * {@link Member }
     *     
     */
    public Member getMember() {
        return member;
    }

    /**
     * Sets the value of the member property.
     * 
     * allowed object is
     * {@link Member }
     *     
     */
    public void setMember(Member value) {
	this.member = value;
    }

    /**
     * Gets the value of the password property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getPassword() {
        return password;
    }

    /**
     * Sets the value of the password property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setPassword(String value) {
	this.password = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setId(String value) {
	this.id = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setName(String value) {
	this.name = value;
    }

    /**
     * Gets the value of the isGroup property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getIsGroup() {
        return isGroup;
    }

    /**
     * Sets the value of the isGroup property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setIsGroup(String value) {
	this.isGroup = value;
    }

}
