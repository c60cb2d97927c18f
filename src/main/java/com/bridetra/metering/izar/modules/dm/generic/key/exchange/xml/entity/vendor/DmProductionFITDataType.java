package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Production measurement values. All fourteen are optional, and each is a boxed Double, so an
 * absent element stays null and can be told apart from a measured 0.0.
 */
@Root(name = "DmProductionFITDataType")
@org.simpleframework.xml.Order(elements = { "FIT_LPM4", "FIT_ActiveCurrent", "FIT_E_NT", "FIT_E_RecVoltage", "FIT_N_RecVoltage", "HFT_LPM4",
		"HFT_ActiveCurrent", "HFT_Current_CWO", "HFT_R4_R4_Fixed_CWO_Power", "HFT_R4_R4_Fixed_Stop_HZ",
		"SHT_US_E_RecVoltage", "SHT_US_N_RecVoltage", "SHT_US_E_NTC", "SHT_LPM4" })
@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
public class DmProductionFITDataType {

	// Element text is parsed as a double, so a value that is not a number makes the whole read
	// fail. The same applies to every field below.
	@Element(name = "FIT_LPM4", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private Double fitLPM4;

	@Element(name = "FIT_ActiveCurrent", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private Double fitActiveCurrent;

	@Element(name = "FIT_E_NT", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private Double fitENT;

	@Element(name = "FIT_E_RecVoltage", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private Double fitERecVoltage;

	@Element(name = "FIT_N_RecVoltage", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private Double fitNRecVoltage;

	// The HFT_ group starts here. The order list keeps it after the FIT_ group and before the SHT_
	// group, and new fields must be added to that list too.
	@Element(name = "HFT_LPM4", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private Double hftLPM4;

	@Element(name = "HFT_ActiveCurrent", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private Double hftActiveCurrent;

	@Element(name = "HFT_Current_CWO", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private Double hftCurrentCWO;

	@Element(name = "HFT_R4_R4_Fixed_CWO_Power", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private Double hftR4R4FixedCWOPower;

	@Element(name = "HFT_R4_R4_Fixed_Stop_HZ", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private Double hftR4R4FixedStopHZ;

	// The SHT_ group is written last.
	@Element(name = "SHT_US_E_RecVoltage", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private Double shtUSERecVoltage;

	@Element(name = "SHT_US_N_RecVoltage", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private Double shtUSNRecVoltage;

	@Element(name = "SHT_US_E_NTC", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private Double shtUSENTC;

	@Element(name = "SHT_LPM4", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private Double shtLPM4;

	/**
	 * Gets the value of the fitLPM4 property.
	 * 
	 * @return possible object is {@link Double }
	 * 
	 */
	public Double getFitLPM4()
	{
		// Returns null when the element was absent. Unboxing the result into a double without a
		// null check throws a NullPointerException. The same holds for every getter in this class.
		return fitLPM4;
	}

	/**
	 * Sets the value of the fitLPM4 property.
	 * 
	 * @param value
	 *            allowed object is {@link Double }
	 * 
	 */
	public void setFitLPM4(Double value)
	{
		// Passing null removes the element from the next written output instead of writing an
		// empty or zero value.
		this.fitLPM4 = value;
	}

	/**
	 * Gets the value of the fitActiveCurrent property.
	 * 
	 * @return possible object is {@link Double }
	 * 
	 */
	public Double getFitActiveCurrent()
	{
		return fitActiveCurrent;
	}

	/**
	 * Sets the value of the fitActiveCurrent property.
	 * 
	 * @param value
	 *            allowed object is {@link Double }
	 * 
	 */
	public void setFitActiveCurrent(Double value)
	{
		this.fitActiveCurrent = value;
	}

	/**
	 * Gets the value of the fitENT property.
	 * 
	 * @return possible object is {@link Double }
	 * 
	 */
	public Double getFitENT()
	{
		return fitENT;
	}

	/**
	 * Sets the value of the fitENT property.
	 * 
	 * @param value
	 *            allowed object is {@link Double }
	 * 
	 */
	public void setFitENT(Double value)
	{
		this.fitENT = value;
	}

	/**
	 * Gets the value of the fitERecVoltage property.
	 * 
	 * @return possible object is {@link Double }
	 * 
	 */
	public Double getFitERecVoltage()
	{
		return fitERecVoltage;
	}

	/**
	 * Sets the value of the fitERecVoltage property.
	 * 
	 * @param value
	 *            allowed object is {@link Double }
	 * 
	 */
	public void setFitERecVoltage(Double value)
	{
		this.fitERecVoltage = value;
	}

	/**
	 * Gets the value of the fitNRecVoltage property.
	 * 
	 * @return possible object is {@link Double }
	 * 
	 */
	public Double getFitNRecVoltage()
	{
		return fitNRecVoltage;
	}

	/**
	 * Sets the value of the fitNRecVoltage property.
	 * 
	 * @param value
	 *            allowed object is {@link Double }
	 * 
	 */
	public void setFitNRecVoltage(Double value)
	{
		this.fitNRecVoltage = value;
	}

	/**
	 * Gets the value of the hftLPM4 property.
	 * 
	 * @return possible object is {@link Double }
	 * 
	 */
	public Double getHftLPM4()
	{
		return hftLPM4;
	}

	/**
	 * Sets the value of the hftLPM4 property.
	 * 
	 * @param value
	 *            allowed object is {@link Double }
	 * 
	 */
	public void setHftLPM4(Double value)
	{
		this.hftLPM4 = value;
	}

	/**
	 * Gets the value of the hftActiveCurrent property.
	 * 
	 * @return possible object is {@link Double }
	 * 
	 */
	public Double getHftActiveCurrent()
	{
		return hftActiveCurrent;
	}

	/**
	 * Sets the value of the hftActiveCurrent property.
	 * 
	 * @param value
	 *            allowed object is {@link Double }
	 * 
	 */
	public void setHftActiveCurrent(Double value)
	{
		this.hftActiveCurrent = value;
	}

	/**
	 * Gets the value of the hftCurrentCWO property.
	 * 
	 * @return possible object is {@link Double }
	 * 
	 */
	public Double getHftCurrentCWO()
	{
		return hftCurrentCWO;
	}

	/**
	 * Sets the value of the hftCurrentCWO property.
	 * 
	 * @param value
	 *            allowed object is {@link Double }
	 * 
	 */
	public void setHftCurrentCWO(Double value)
	{
		this.hftCurrentCWO = value;
	}

	/**
	 * Gets the value of the hftR4R4FixedCWOPower property.
	 * 
	 * @return possible object is {@link Double }
	 * 
	 */
	public Double getHftR4R4FixedCWOPower()
	{
		return hftR4R4FixedCWOPower;
	}

	/**
	 * Sets the value of the hftR4R4FixedCWOPower property.
	 * 
	 * @param value
	 *            allowed object is {@link Double }
	 * 
	 */
	public void setHftR4R4FixedCWOPower(Double value)
	{
		this.hftR4R4FixedCWOPower = value;
	}

	/**
	 * Gets the value of the hftR4R4FixedStopHZ property.
	 * 
	 * @return possible object is {@link Double }
	 * 
	 */
	public Double getHftR4R4FixedStopHZ()
	{
		return hftR4R4FixedStopHZ;
	}

	/**
	 * Sets the value of the hftR4R4FixedStopHZ property.
	 * 
	 * @param value
	 *            allowed object is {@link Double }
	 * 
	 */
	public void setHftR4R4FixedStopHZ(Double value)
	{
		this.hftR4R4FixedStopHZ = value;
	}

	/**
	 * Gets the value of the shtUSERecVoltage property.
	 * 
	 * @return possible object is {@link Double }
	 * 
	 */
	public Double getShtUSERecVoltage()
	{
		return shtUSERecVoltage;
	}

	/**
	 * Sets the value of the shtUSERecVoltage property.
	 * 
	 * @param value
	 *            allowed object is {@link Double }
	 * 
	 */
	public void setShtUSERecVoltage(Double value)
	{
		this.shtUSERecVoltage = value;
	}

	/**
	 * Gets the value of the shtUSNRecVoltage property.
	 * 
	 * @return possible object is {@link Double }
	 * 
	 */
	public Double getShtUSNRecVoltage()
	{
		return shtUSNRecVoltage;
	}

	/**
	 * Sets the value of the shtUSNRecVoltage property.
	 * 
	 * @param value
	 *            allowed object is {@link Double }
	 * 
	 */
	public void setShtUSNRecVoltage(Double value)
	{
		this.shtUSNRecVoltage = value;
	}

	/**
	 * Gets the value of the shtUSENTC property.
	 * 
	 * @return possible object is {@link Double }
	 * 
	 */
	public Double getShtUSENTC()
	{
		return shtUSENTC;
	}

	/**
	 * Sets the value of the shtUSENTC property.
	 * 
	 * @param value
	 *            allowed object is {@link Double }
	 * 
	 */
	public void setShtUSENTC(Double value)
	{
		this.shtUSENTC = value;
	}

	/**
	 * Gets the value of the shtLPM4 property.
	 * 
	 * @return possible object is {@link Double }
	 * 
	 */
	public Double getShtLPM4()
	{
		return shtLPM4;
	}

	/**
	 * Sets the value of the shtLPM4 property.
	 * 
	 * @param value
	 *            allowed object is {@link Double }
	 * 
	 */
	public void setShtLPM4(Double value)
	{
		this.shtLPM4 = value;
	}

}
