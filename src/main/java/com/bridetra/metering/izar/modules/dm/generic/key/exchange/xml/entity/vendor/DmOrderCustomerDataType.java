package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Customer data block of an order. Only Customer is required; every other element may be absent,
 * and its field then stays null after reading.
 */
@Root(name = "DmOrderCustomerDataType")
@org.simpleframework.xml.Order(elements = { "Customer", "CustomerStreet", "CustomerZIP", "CustomerCity", "CustomerSupplement",
		"CustomerContactSurname", "CustomerContactFirstname", "CustomerContactPhone", "CustomerContactEmail" })
@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
public class DmOrderCustomerDataType {

	// Required: reading fails when Customer is missing, and writing fails when the field is null.
	@Element(name = "Customer", required = true)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String customer;

	// Optional fields start here. A null value is left out of the output rather than written as an
	// empty element.
	@Element(name = "CustomerStreet", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String customerStreet;

	@Element(name = "CustomerZIP", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String customerZIP;

	@Element(name = "CustomerCity", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String customerCity;

	@Element(name = "CustomerSupplement", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String customerSupplement;

	// Contact values are plain text. This class does no format check on names, phone or email.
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
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCustomer()
	{
		return customer;
	}

	/**
	 * Sets the value of the customer property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCustomer(String value)
	{
		// No check here, but a null customer makes the next write fail because the element is
		// required.
		this.customer = value;
	}

	/**
	 * Gets the value of the customerStreet property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCustomerStreet()
	{
		return customerStreet;
	}

	/**
	 * Sets the value of the customerStreet property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCustomerStreet(String value)
	{
		this.customerStreet = value;
	}

	/**
	 * Gets the value of the customerZIP property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCustomerZIP()
	{
		return customerZIP;
	}

	/**
	 * Sets the value of the customerZIP property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCustomerZIP(String value)
	{
		this.customerZIP = value;
	}

	/**
	 * Gets the value of the customerCity property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCustomerCity()
	{
		return customerCity;
	}

	/**
	 * Sets the value of the customerCity property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCustomerCity(String value)
	{
		this.customerCity = value;
	}

	/**
	 * Gets the value of the customerSupplement property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCustomerSupplement()
	{
		return customerSupplement;
	}

	/**
	 * Sets the value of the customerSupplement property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCustomerSupplement(String value)
	{
		this.customerSupplement = value;
	}

	/**
	 * Gets the value of the customerContactSurname property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCustomerContactSurname()
	{
		return customerContactSurname;
	}

	/**
	 * Sets the value of the customerContactSurname property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCustomerContactSurname(String value)
	{
		this.customerContactSurname = value;
	}

	/**
	 * Gets the value of the customerContactFirstname property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCustomerContactFirstname()
	{
		return customerContactFirstname;
	}

	/**
	 * Sets the value of the customerContactFirstname property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCustomerContactFirstname(String value)
	{
		this.customerContactFirstname = value;
	}

	/**
	 * Gets the value of the customerContactPhone property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCustomerContactPhone()
	{
		return customerContactPhone;
	}

	/**
	 * Sets the value of the customerContactPhone property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCustomerContactPhone(String value)
	{
		this.customerContactPhone = value;
	}

	/**
	 * Gets the value of the customerContactEmail property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCustomerContactEmail()
	{
		return customerContactEmail;
	}

	/**
	 * Sets the value of the customerContactEmail property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCustomerContactEmail(String value)
	{
		this.customerContactEmail = value;
	}

}
