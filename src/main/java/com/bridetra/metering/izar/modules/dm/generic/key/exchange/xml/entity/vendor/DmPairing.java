package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Pairing data in which every element is optional. Any combination can be read, including none at
 * all, and each missing element leaves its field null.
 */
@Root(name = "DmPairing")
@org.simpleframework.xml.Order(elements = { "SPDEDevice", "DinAddress", "MechanicalMeter", "ElectronicalMeter", "UndefinedFormatDevice" })
@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
public class DmPairing {

	// The string fields hold their values as raw text. No parsing or format check happens in this
	// class.
	@Element(name = "SPDEDevice", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String spdeDevice;

	@Element(name = "DinAddress", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String dinAddress;

	@Element(name = "MechanicalMeter", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String mechanicalMeter;

	// This is the only structured member. It is written as a nested element named
	// ElectronicalMeter holding a DmMbusAddress, not as text.
	@Element(name = "ElectronicalMeter", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private DmMbusAddress electronicalMeter;

	// A null value here, as in the other optional fields, is left out of the output.
	@Element(name = "UndefinedFormatDevice", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String undefinedFormatDevice;

	/**
	 * Gets the value of the spdeDevice property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSpdeDevice()
	{
		return spdeDevice;
	}

	/**
	 * Sets the value of the spdeDevice property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSpdeDevice(String value)
	{
		this.spdeDevice = value;
	}

	/**
	 * Gets the value of the dinAddress property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDinAddress()
	{
		return dinAddress;
	}

	/**
	 * Sets the value of the dinAddress property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDinAddress(String value)
	{
		this.dinAddress = value;
	}

	/**
	 * Gets the value of the mechanicalMeter property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMechanicalMeter()
	{
		return mechanicalMeter;
	}

	/**
	 * Sets the value of the mechanicalMeter property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMechanicalMeter(String value)
	{
		this.mechanicalMeter = value;
	}

	/**
	 * Gets the value of the electronicalMeter property.
	 * 
	 * @return possible object is {@link DmMbusAddress }
	 * 
	 */
	public DmMbusAddress getElectronicalMeter()
	{
		return electronicalMeter;
	}

	/**
	 * Sets the value of the electronicalMeter property.
	 * 
	 * @param value
	 *            allowed object is {@link DmMbusAddress }
	 * 
	 */
	public void setElectronicalMeter(DmMbusAddress value)
	{
		this.electronicalMeter = value;
	}

	/**
	 * Gets the value of the undefinedFormatDevice property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUndefinedFormatDevice()
	{
		return undefinedFormatDevice;
	}

	/**
	 * Sets the value of the undefinedFormatDevice property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUndefinedFormatDevice(String value)
	{
		this.undefinedFormatDevice = value;
	}

}
