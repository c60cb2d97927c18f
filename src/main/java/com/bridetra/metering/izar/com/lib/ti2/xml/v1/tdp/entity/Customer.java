package com.bridetra.metering.izar.com.lib.ti2.xml.v1.tdp.entity;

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
 *       &lt;attribute name="storageId" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="city" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="additionalInfo" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="postal" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="firstname" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="customerNumber" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="phone" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="lastname" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="streetNumber" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="streetNumberAddon" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="street" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="email" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="fax" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 */
@Order(attributes = {
	"storageId", "city", "additionalInfo", "postal", "firstname", "customerNumber", "phone", "lastname", "streetNumber", "streetNumberAddon", "street", "email", "fax",
}, elements = {
})
@Root(name = "customer")
public class Customer 
{

    // Every customer attribute is optional and kept as raw text. Absent ones read as null, and
    // null ones are not written. @Order fixes the write order of all thirteen attributes as listed
    // there, so editing that list changes the output order.
    @Attribute(name = "storageId", required = false)
    private String storageId;
    // No value here is checked, trimmed or normalised. The read text is kept exactly.
    @Attribute(name = "city", required = false)
    private String city;
    @Attribute(name = "additionalInfo", required = false)
    private String additionalInfo;
    // Held as a string, so leading zeros survive. For example "01234" stays "01234", where an int
    // would become 1234.
    @Attribute(name = "postal", required = false)
    private String postal;
    // firstname and lastname are separate attributes. Nothing here joins them into one name.
    @Attribute(name = "firstname", required = false)
    private String firstname;
    // A string, so no numeric range or digit-only rule is enforced here. Duplicates across
    // customers are not detected by this class.
    @Attribute(name = "customerNumber", required = false)
    private String customerNumber;
    // phone, fax and email carry no format check. Any text, including an empty string, is kept as
    // given.
    @Attribute(name = "phone", required = false)
    private String phone;
    @Attribute(name = "lastname", required = false)
    private String lastname;
    // streetNumber and streetNumberAddon are separate attributes. Nothing here joins or splits
    // them.
    @Attribute(name = "streetNumber", required = false)
    private String streetNumber;
    @Attribute(name = "streetNumberAddon", required = false)
    private String streetNumberAddon;
    @Attribute(name = "street", required = false)
    private String street;
    @Attribute(name = "email", required = false)
    private String email;
    @Attribute(name = "fax", required = false)
    private String fax;

    /**
     * Gets the value of the storageId property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getStorageId() {
        // May return null when the attribute was absent, as can every getter in this class.
        return storageId;
    }

    /**
     * Sets the value of the storageId property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setStorageId(String value) {
	this.storageId = value;
    }

    /**
     * Gets the value of the city property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getCity() {
        return city;
    }

    /**
     * Sets the value of the city property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setCity(String value) {
	this.city = value;
    }

    /**
     * Gets the value of the additionalInfo property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getAdditionalInfo() {
        return additionalInfo;
    }

    /**
     * Sets the value of the additionalInfo property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setAdditionalInfo(String value) {
	this.additionalInfo = value;
    }

    /**
     * Gets the value of the postal property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getPostal() {
        // Returns the postal text unchanged, leading zeros included.
        return postal;
    }

    /**
     * Sets the value of the postal property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setPostal(String value) {
	this.postal = value;
    }

    /**
     * Gets the value of the firstname property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getFirstname() {
        return firstname;
    }

    /**
     * Sets the value of the firstname property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setFirstname(String value) {
	this.firstname = value;
    }

    /**
     * Gets the value of the customerNumber property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getCustomerNumber() {
        // Returns the text as read. Callers that need a number must parse it themselves.
        return customerNumber;
    }

    /**
     * Sets the value of the customerNumber property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setCustomerNumber(String value) {
	this.customerNumber = value;
    }

    /**
     * Gets the value of the phone property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getPhone() {
        return phone;
    }

    /**
     * Sets the value of the phone property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setPhone(String value) {
	this.phone = value;
    }

    /**
     * Gets the value of the lastname property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getLastname() {
        return lastname;
    }

    /**
     * Sets the value of the lastname property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setLastname(String value) {
	this.lastname = value;
    }

    /**
     * Gets the value of the streetNumber property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getStreetNumber() {
        return streetNumber;
    }

    /**
     * Sets the value of the streetNumber property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setStreetNumber(String value) {
	this.streetNumber = value;
    }

    /**
     * Gets the value of the streetNumberAddon property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getStreetNumberAddon() {
        return streetNumberAddon;
    }

    /**
     * Sets the value of the streetNumberAddon property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setStreetNumberAddon(String value) {
	this.streetNumberAddon = value;
    }

    /**
     * Gets the value of the street property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getStreet() {
        return street;
    }

    /**
     * Sets the value of the street property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setStreet(String value) {
	this.street = value;
    }

    /**
     * Gets the value of the email property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getEmail() {
        return email;
    }

    /**
     * Sets the value of the email property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setEmail(String value) {
	this.email = value;
    }

    /**
     * Gets the value of the fax property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getFax() {
        return fax;
    }

    /**
     * Sets the value of the fax property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setFax(String value) {
	this.fax = value;
    }

}
