package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Production data for one entry, identified by the required USIndex attribute. All element values
 * are optional Doubles that stay null when absent.
 */
@Root(name = "DmProductionUSDataType")
@org.simpleframework.xml.Order(attributes = { "USIndex" }, elements = { "USVoltage", "IMP1_HR_R_MIN_OHM", "IMP1_HR_R_MIN_HZ",
		"IMP2_HR_R_MIN_OHM", "IMP2_HR_R_MIN_HZ", "IMP3_HR_R_MIN_OHM", "IMP3_HR_R_MIN_HZ" })
@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
public class DmProductionUSDataType {

	// This required attribute is parsed as a Long. Missing or non-numeric text fails reading, and
	// a null value fails writing. It has no @Namespace, so it is written without a namespace
	// prefix.
	@Attribute(name = "USIndex", required = true)
	private Long usIndex;

	// A null value is omitted on writing. A boxed Double keeps absent and 0.0 distinct.
	@Element(name = "USVoltage", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private Double usVoltage;

	// The IMP1 to IMP3 fields follow one pattern: each number has an OHM value followed by an HZ
	// value, written in pairs in the listed order.
	@Element(name = "IMP1_HR_R_MIN_OHM", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private Double imp1HRRMINOHM;

	@Element(name = "IMP1_HR_R_MIN_HZ", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private Double imp1HRRMINHZ;

	@Element(name = "IMP2_HR_R_MIN_OHM", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private Double imp2HRRMINOHM;

	@Element(name = "IMP2_HR_R_MIN_HZ", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private Double imp2HRRMINHZ;

	@Element(name = "IMP3_HR_R_MIN_OHM", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private Double imp3HRRMINOHM;

	@Element(name = "IMP3_HR_R_MIN_HZ", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private Double imp3HRRMINHZ;

	/**
	 * Gets the value of the usVoltage property.
	 * 
	 * @return possible object is {@link Double }
	 * 
	 */
	public Double getUsVoltage()
	{
		return usVoltage;
	}

	/**
	 * Sets the value of the usVoltage property.
	 * 
	 * @param value
	 *            allowed object is {@link Double }
	 * 
	 */
	public void setUsVoltage(Double value)
	{
		this.usVoltage = value;
	}

	/**
	 * Gets the value of the imp1HRRMINOHM property.
	 * 
	 * @return possible object is {@link Double }
	 * 
	 */
	public Double getImp1HRRMINOHM()
	{
		return imp1HRRMINOHM;
	}

	/**
	 * Sets the value of the imp1HRRMINOHM property.
	 * 
	 * @param value
	 *            allowed object is {@link Double }
	 * 
	 */
	public void setImp1HRRMINOHM(Double value)
	{
		this.imp1HRRMINOHM = value;
	}

	/**
	 * Gets the value of the imp1HRRMINHZ property.
	 * 
	 * @return possible object is {@link Double }
	 * 
	 */
	public Double getImp1HRRMINHZ()
	{
		return imp1HRRMINHZ;
	}

	/**
	 * Sets the value of the imp1HRRMINHZ property.
	 * 
	 * @param value
	 *            allowed object is {@link Double }
	 * 
	 */
	public void setImp1HRRMINHZ(Double value)
	{
		this.imp1HRRMINHZ = value;
	}

	/**
	 * Gets the value of the imp2HRRMINOHM property.
	 * 
	 * @return possible object is {@link Double }
	 * 
	 */
	public Double getImp2HRRMINOHM()
	{
		return imp2HRRMINOHM;
	}

	/**
	 * Sets the value of the imp2HRRMINOHM property.
	 * 
	 * @param value
	 *            allowed object is {@link Double }
	 * 
	 */
	public void setImp2HRRMINOHM(Double value)
	{
		this.imp2HRRMINOHM = value;
	}

	/**
	 * Gets the value of the imp2HRRMINHZ property.
	 * 
	 * @return possible object is {@link Double }
	 * 
	 */
	public Double getImp2HRRMINHZ()
	{
		return imp2HRRMINHZ;
	}

	/**
	 * Sets the value of the imp2HRRMINHZ property.
	 * 
	 * @param value
	 *            allowed object is {@link Double }
	 * 
	 */
	public void setImp2HRRMINHZ(Double value)
	{
		this.imp2HRRMINHZ = value;
	}

	/**
	 * Gets the value of the imp3HRRMINOHM property.
	 * 
	 * @return possible object is {@link Double }
	 * 
	 */
	public Double getImp3HRRMINOHM()
	{
		return imp3HRRMINOHM;
	}

	/**
	 * Sets the value of the imp3HRRMINOHM property.
	 * 
	 * @param value
	 *            allowed object is {@link Double }
	 * 
	 */
	public void setImp3HRRMINOHM(Double value)
	{
		this.imp3HRRMINOHM = value;
	}

	/**
	 * Gets the value of the imp3HRRMINHZ property.
	 * 
	 * @return possible object is {@link Double }
	 * 
	 */
	public Double getImp3HRRMINHZ()
	{
		return imp3HRRMINHZ;
	}

	/**
	 * Sets the value of the imp3HRRMINHZ property.
	 * 
	 * @param value
	 *            allowed object is {@link Double }
	 * 
	 */
	public void setImp3HRRMINHZ(Double value)
	{
		this.imp3HRRMINHZ = value;
	}

	/**
	 * Gets the value of the usIndex property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getUsIndex()
	{
		// Null only when the object was built in code and the index was never set, since reading
		// requires the attribute.
		return usIndex;
	}

	/**
	 * Sets the value of the usIndex property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setUsIndex(Long value)
	{
		this.usIndex = value;
	}
}
