package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java class for DmManValue complex type.
 * 
 */
@Root(name = "DmManValue")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "value", "tariff", "storageNumber", "dimensionExtension",
		"dimension", "functionField", "exponent", "unitExtension", "unit" }, elements = {})
public class DmManValue {

	// value is parsed as a Long, so only whole numbers in the signed 64-bit range read
	// successfully; text such as 12.5 fails.
	@Attribute(name = "value", required = true)
	private Long value;

	// tariff, storageNumber, functionField and exponent are Integers. Anything past 2147483647,
	// for example 3000000000, fails to parse instead of wrapping around.
	@Attribute(name = "tariff", required = true)
	private Integer tariff;

	@Attribute(name = "storageNumber", required = false)
	private Integer storageNumber;

	@Attribute(name = "dimensionExtension", required = false)
	private String dimensionExtension;

	// value, tariff, dimension, functionField and unit are required. storageNumber, exponent,
	// dimensionExtension and unitExtension may be absent and then stay null.
	@Attribute(name = "dimension", required = true)
	private String dimension;

	@Attribute(name = "functionField", required = true)
	private Integer functionField;

	// exponent is optional, so code reading it must handle null rather than assume zero.
	@Attribute(name = "exponent", required = false)
	private Integer exponent;

	@Attribute(name = "unitExtension", required = false)
	private String unitExtension;

	@Attribute(name = "unit", required = true)
	private String unit;

	/**
	 * Gets the value of the value property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getValue() {
		return value;
	}

	/**
	 * Sets the value of the value property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setValue(Long value) {
		this.value = value;
	}

	/**
	 * Gets the value of the tariff property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getTariff() {
		// Returns an Integer. Unboxing a null from an object built in code throws
		// NullPointerException, even though the attribute is required on read.
		return tariff;
	}

	/**
	 * Sets the value of the tariff property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setTariff(Integer value) {
		this.tariff = value;
	}

	/**
	 * Gets the value of the storageNumber property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getStorageNumber() {
		return storageNumber;
	}

	/**
	 * Sets the value of the storageNumber property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setStorageNumber(Integer value) {
		this.storageNumber = value;
	}

	/**
	 * Gets the value of the dimensionExtension property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDimensionExtension() {
		return dimensionExtension;
	}

	/**
	 * Sets the value of the dimensionExtension property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDimensionExtension(String value) {
		this.dimensionExtension = value;
	}

	/**
	 * Gets the value of the dimension property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDimension() {
		return dimension;
	}

	/**
	 * Sets the value of the dimension property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDimension(String value) {
		this.dimension = value;
	}

	/**
	 * Gets the value of the functionField property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getFunctionField() {
		return functionField;
	}

	/**
	 * Sets the value of the functionField property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setFunctionField(Integer value) {
		this.functionField = value;
	}

	/**
	 * Gets the value of the exponent property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getExponent() {
		// Returns null, not 0, when the exponent attribute was absent; unboxing it straight into
		// an int throws NullPointerException.
		return exponent;
	}

	/**
	 * Sets the value of the exponent property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setExponent(Integer value) {
		this.exponent = value;
	}

	/**
	 * Gets the value of the unitExtension property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUnitExtension() {
		return unitExtension;
	}

	/**
	 * Sets the value of the unitExtension property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUnitExtension(String value) {
		this.unitExtension = value;
	}

	/**
	 * Gets the value of the unit property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUnit() {
		return unit;
	}

	/**
	 * Sets the value of the unit property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUnit(String value) {
		this.unit = value;
	}

}
