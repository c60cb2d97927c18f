package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Written in this attribute order. DmManValue carries only attributes and has no child elements.
 */
@Order(attributes = { "value", "tariff", "storageNumber", "dimensionExtension", "dimension", "functionField", "exponent", "unitExtension",
		"unit" }, elements = {})
@Namespace(reference = "http://www.vendor.example/")
@Root(name = "DmManValue")
public class DmManValue {
	// value and tariff are required. Reading fails if either is missing, and value must parse as a
	// whole number that fits a long.
	@Attribute(name = "value", required = true)
	private Long value;

	@Attribute(name = "tariff", required = true)
	private Integer tariff;

	// Optional attributes use boxed types, so an absent attribute reads as null rather than zero.
	// Callers must null-check storageNumber, exponent and the two extension strings.
	@Attribute(name = "storageNumber", required = false)
	private Integer storageNumber;

	@Attribute(name = "dimensionExtension", required = false)
	private String dimensionExtension;

	// dimension, functionField and unit are required like value and tariff. Writing an instance
	// with any of them null fails.
	@Attribute(name = "dimension", required = true)
	private String dimension;

	@Attribute(name = "functionField", required = true)
	private Integer functionField;

	@Attribute(name = "exponent", required = false)
	private Integer exponent;

	@Attribute(name = "unitExtension", required = false)
	private String unitExtension;

	@Attribute(name = "unit", required = true)
	private String unit;

	/**
	 * @return the value
	 */
	public Long getValue() {
		return value;
	}

	/**
	 * @param newValue
	 *            the value to set
	 */
	public void setValue(Long newValue) {
		value = newValue;
	}

	/**
	 * @return the tariff
	 */
	public Integer getTariff() {
		return tariff;
	}

	/**
	 * @param newValue
	 *            the tariff to set
	 */
	public void setTariff(Integer newValue) {
		tariff = newValue;
	}

	/**
	 * @return the storageNumber
	 */
	public Integer getStorageNumber() {
		return storageNumber;
	}

	/**
	 * @param newValue
	 *            the storageNumber to set
	 */
	public void setStorageNumber(Integer newValue) {
		storageNumber = newValue;
	}

	/**
	 * @return the dimensionExtension
	 */
	public String getDimensionExtension() {
		return dimensionExtension;
	}

	/**
	 * @param newValue
	 *            the dimensionExtension to set
	 */
	public void setDimensionExtension(String newValue) {
		dimensionExtension = newValue;
	}

	/**
	 * @return the dimension
	 */
	public String getDimension() {
		return dimension;
	}

	/**
	 * @param newValue
	 *            the dimension to set
	 */
	public void setDimension(String newValue) {
		dimension = newValue;
	}

	/**
	 * @return the functionField
	 */
	public Integer getFunctionField() {
		return functionField;
	}

	/**
	 * @param newValue
	 *            the functionField to set
	 */
	public void setFunctionField(Integer newValue) {
		functionField = newValue;
	}

	/**
	 * @return the exponent
	 */
	public Integer getExponent() {
		return exponent;
	}

	/**
	 * @param newValue
	 *            the exponent to set
	 */
	public void setExponent(Integer newValue) {
		exponent = newValue;
	}

	/**
	 * @return the unitExtension
	 */
	public String getUnitExtension() {
		return unitExtension;
	}

	/**
	 * @param newValue
	 *            the unitExtension to set
	 */
	public void setUnitExtension(String newValue) {
		unitExtension = newValue;
	}

	/**
	 * @return the unit
	 */
	public String getUnit() {
		return unit;
	}

	/**
	 * @param newValue
	 *            the unit to set
	 */
	public void setUnit(String newValue) {
		unit = newValue;
	}
}
