package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.DMVendorNameSpace;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Customer record for an order. Customer is the only required element; the address and contact
 * fields may each be absent and then stay null. No explicit constructor exists, so Simple XML
 * relies on the implicit no-argument one. All fields share one namespace reference, so a changed
 * URI must be changed on every field.
 */
@Root(name = "DmOrderCustomerDataType")
@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
public class DmOrderCustomerDataType {
    /**
     * A missing Customer element fails the read, and a null customer makes writing fail too.
     */
    @Element(name = "Customer", required = true)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String customer;
    @Element(name = "CustomerStreet", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String customerStreet;
    /**
     * The postal code is text, so leading zeros survive: "01234" reads back as "01234". Nothing
     * checks its length or characters.
     */
    @Element(name = "CustomerZIP", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String customerZIP;

    @Element(name = "CustomerCity", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String customerCity;
    /**
     * CustomerSupplement is a separate optional line kept apart from street, postal code and city.
     * None of the address parts depend on each other, so any of them may appear alone.
     */
    @Element(name = "CustomerSupplement", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String customerSupplement;
    /**
     * Contact name, phone and e-mail are stored as given. The phone number is not normalised and
     * the e-mail is not checked for any format, so an empty or malformed value passes through
     * unchanged.
     */
    @Element(name = "CustomerContactSurname", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String customerContactSurname;
    @Element(name = "CustomerContactFirstname", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String customerContactFirstname;
    @Element(name = "CustomerContactPhone", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String customerContactPhone;
    @Element(name = "CustomerContactEmail", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String customerContactEmail;

    /**
     * Gets the value of the customer property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCustomer() {
        return customer;
    }

    /**
     * Sets the value of the customer property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCustomer(String value) {
        this.customer = value;
    }

    /**
     * Gets the value of the customerStreet property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCustomerStreet() {
        return customerStreet;
    }

    /**
     * Sets the value of the customerStreet property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCustomerStreet(String value) {
        this.customerStreet = value;
    }

    /**
     * Gets the value of the customerZIP property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCustomerZIP() {
        return customerZIP;
    }

    /**
     * Sets the value of the customerZIP property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCustomerZIP(String value) {
        this.customerZIP = value;
    }

    /**
     * Gets the value of the customerCity property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCustomerCity() {
        return customerCity;
    }

    /**
     * Sets the value of the customerCity property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCustomerCity(String value) {
        this.customerCity = value;
    }

    /**
     * Gets the value of the customerSupplement property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCustomerSupplement() {
        return customerSupplement;
    }

    /**
     * Sets the value of the customerSupplement property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCustomerSupplement(String value) {
        this.customerSupplement = value;
    }

    /**
     * Gets the value of the customerContactSurname property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCustomerContactSurname() {
        return customerContactSurname;
    }

    /**
     * Sets the value of the customerContactSurname property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCustomerContactSurname(String value) {
        this.customerContactSurname = value;
    }

    /**
     * Gets the value of the customerContactFirstname property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCustomerContactFirstname() {
        return customerContactFirstname;
    }

    /**
     * Sets the value of the customerContactFirstname property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCustomerContactFirstname(String value) {
        this.customerContactFirstname = value;
    }

    /**
     * Gets the value of the customerContactPhone property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCustomerContactPhone() {
        return customerContactPhone;
    }

    /**
     * Sets the value of the customerContactPhone property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCustomerContactPhone(String value) {
        this.customerContactPhone = value;
    }

    /**
     * Gets the value of the customerContactEmail property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCustomerContactEmail() {
        return customerContactEmail;
    }

    /**
     * Sets the value of the customerContactEmail property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCustomerContactEmail(String value) {
        this.customerContactEmail = value;
    }

}
