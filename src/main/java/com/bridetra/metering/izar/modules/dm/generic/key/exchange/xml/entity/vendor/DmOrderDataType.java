package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Order header. OrderNumber and OrderDate are required: a missing one fails reading, and a null
 * one fails writing. OrderRemark may be absent.
 */
@Root(name = "DmOrderDataType")
@org.simpleframework.xml.Order(elements = { "OrderNumber", "OrderDate", "OrderRemark" })
@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
public class DmOrderDataType {

	// Parsed as an Integer, so non-numeric text or a value outside the int range fails reading.
	@Element(name = "OrderNumber", required = true)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private Integer orderNumber;

	// Kept as text. This class neither parses nor validates the date format.
	@Element(name = "OrderDate", required = true)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String orderDate;

	@Element(name = "OrderRemark", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String orderRemark;

	/**
	 * Gets the value of the orderNumber property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getOrderNumber()
	{
		return orderNumber;
	}

	/**
	 * Sets the value of the orderNumber property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setOrderNumber(Integer value)
	{
		this.orderNumber = value;
	}

	/**
	 * Gets the value of the orderDate property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getOrderDate()
	{
		return orderDate;
	}

	/**
	 * Sets the value of the orderDate property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setOrderDate(String value)
	{
		this.orderDate = value;
	}

	/**
	 * Gets the value of the orderRemark property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getOrderRemark()
	{
		return orderRemark;
	}

	/**
	 * Sets the value of the orderRemark property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setOrderRemark(String value)
	{
		this.orderRemark = value;
	}

}
