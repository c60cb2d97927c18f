package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * This object contains user group information
 * 
 * <p>Java class for DmUserGroup complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DmUserGroup">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="privileges" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="member" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="password" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="isGroup" use="required" type="{http://www.w3.org/2001/XMLSchema}long" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "password", "id", "name", "isGroup", }, elements = { "privileges", "member" })
@Root(name = "DmUserGroup")
public class DmUserGroup {

	// Privileges are inline and optional: each one is a namespace-qualified <privileges> child
	// with no wrapper, and zero entries is valid. The single member element follows them on write.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@ElementList(name = "privileges", entry = "privileges", inline = true, required = false)
	private List<DmPrivilege> privileges;
	@Element(name = "member", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmMember member;
	// The four attributes are all required and unqualified. The trailing comma in the @Order
	// attributes array is legal Java and adds no entry.
	@Attribute(name = "password", required = true)
	private String password;
	@Attribute(name = "id", required = true)
	private Long id;
	@Attribute(name = "name", required = true)
	private String name;
	// isGroup is a Long, not a Boolean, so the XML carries a number. This class places no limit on
	// which numbers appear.
	@Attribute(name = "isGroup", required = true)
	private Long isGroup;

	/**
	 * Gets the value of the privileges property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside this object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getPrivileges().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link DmPrivilege }
	 * 
	 * 
	 */
	public List<DmPrivilege> getPrivileges() {
		// Never returns null. A missing or nulled list becomes an empty one, which writes no
		// privileges elements.
		if (privileges == null) {
			privileges = new ArrayList<DmPrivilege>();
		}
		return this.privileges;
	}

	public void setPrivileges(final List<DmPrivilege> privileges) {
		// Keeps the given list by reference, so the caller's later changes show through.
		this.privileges = privileges;
	}

	/**
	 * Gets the value of the member property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link DmMember }
	 *     
	 */
	public DmMember getMember() {
		// Null when no member element was read.
		return this.member;
	}

	/**
	 * Sets the value of the member property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link DmMember }
	 *     
	 */
	public void setMember(final DmMember value) {
		this.member = value;
	}

	/**
	 * Gets the value of the password property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getPassword() {
		// Returns the attribute text unchanged; this class applies no transformation to it.
		return this.password;
	}

	/**
	 * Sets the value of the password property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setPassword(final String value) {
		this.password = value;
	}

	/**
	 * Gets the value of the id property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Long }
	 *     
	 */
	public Long getId() {
		return this.id;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Long }
	 *     
	 */
	public void setId(final Long value) {
		this.id = value;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setName(final String value) {
		this.name = value;
	}

	/**
	 * Gets the value of the isGroup property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Long }
	 *     
	 */
	public Long getIsGroup() {
		return this.isGroup;
	}

	/**
	 * Sets the value of the isGroup property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Long }
	 *     
	 */
	public void setIsGroup(final Long value) {
		this.isGroup = value;
	}

}
