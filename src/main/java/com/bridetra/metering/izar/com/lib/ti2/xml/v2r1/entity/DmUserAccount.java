package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * This object contains user account information
 * 
 * <p>Java class for DmUserAccount complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DmUserAccount">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="login"/>
 *         &lt;element ref="profile"/>
 *         &lt;element ref="name" minOccurs="0"/>
 *         &lt;element ref="newPassword" minOccurs="0"/>
 *         &lt;element ref="disable" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {  }, elements = { "login", "profile", "name", "newPassword", "disable" })
@Root(name = "DmUserAccount")
public class DmUserAccount {

	// All fields are namespace-qualified child elements, written as login, profile, name,
	// newPassword, disable. login and profile are required; the other three may be absent and then
	// read as null.
	@Element(name = "login", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String login;
	@Element(name = "profile", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmProfileDefinition profile;
	@Element(name = "name", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String name;
	// Optional and carried as plain element text. Null leaves the element out entirely rather than
	// writing an empty one.
	@Element(name = "newPassword", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String newPassword;
	// Boolean, so an absent element stays null, distinct from an explicit false.
	@Element(name = "disable", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Boolean disable;

	/**
	 * Gets the value of the login property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getLogin() {
		return this.login;
	}

	/**
	 * Sets the value of the login property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setLogin(final String value) {
		// login is required and must be set before the account is written.
		this.login = value;
	}

	/**
	 * Gets the value of the profile property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link DmProfileDefinition }
	 *     
	 */
	public DmProfileDefinition getProfile() {
		return this.profile;
	}

	/**
	 * Sets the value of the profile property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link DmProfileDefinition }
	 *     
	 */
	public void setProfile(final DmProfileDefinition value) {
		// profile is required, so it must be non-null before the account is written.
		this.profile = value;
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
	 * Gets the value of the newPassword property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getNewPassword() {
		// Null when the XML carried no newPassword element.
		return this.newPassword;
	}

	/**
	 * Sets the value of the newPassword property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setNewPassword(final String value) {
		this.newPassword = value;
	}

	/**
	 * Gets the value of the disable property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Boolean }
	 *     
	 */
	public Boolean getDisable() {
		return this.disable;
	}

	/**
	 * Sets the value of the disable property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Boolean }
	 *     
	 */
	public void setDisable(final Boolean value) {
		this.disable = value;
	}

}
