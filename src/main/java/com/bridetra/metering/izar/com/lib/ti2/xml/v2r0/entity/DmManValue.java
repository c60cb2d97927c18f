package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 	 The MAN value wrapper element
 *
 *   This element specifies the data of one MAN value.
 */
@Root(name="DmManValue")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements={}, attributes={"value","tariff","storageNumber","dimensionExtension","dimension","functionField","exponent","unitExtension","unit"})
public class DmManValue {

	/**

	 * 	 Gets the "value" attribute. The numeric value of the MAN value
	 * 	 This attribute is required.
	 *
	 *   @return the value
	 */
	@Attribute(name="value",required=true)
	private Double value;

	// Required and parsed as a double, so text that is not a number fails the read.
	public Double getValue(){
		return this.value;
	}

	/**

	 * 	 Sets the "value" attribute. The numeric value of the MAN value
	 *
	 *   @param newValue the value to set
	 */
	public void setValue(Double newValue){
		this.value = newValue;
	}

	/**

	 * 	 Gets the "tariff" attribute. The numeric tariff of the MAN value
	 * 	 This attribute is required.
	 *
	 *   @return the tariff
	 */
	@Attribute(name="tariff",required=true)
	private Integer tariff;

	// tariff, storageNumber, functionField and exponent are Integer attributes, and their text
	// must parse in int range or the read fails. The optional ones return null when absent, so
	// unboxing them to int needs a null check.
	public Integer getTariff(){
		return this.tariff;
	}

	/**
	 * 	 Sets the "tariff" attribute. The numeric tariff of the MAN value
	 *   @param newTariff the tariff of the MAN value to set
	 */
	public void setTariff(Integer newTariff){
		this.tariff = newTariff;
	}

	/**

	 * 	 Gets the "storageNumber" attribute. The numeric storageNumber of the MAN value
	 * 	 This attribute is optional.
	 *
	 *   @return the storageNumber
	 */
	@Attribute(name="storageNumber",required=false)
	private Integer storageNumber;

	// storageNumber is an Integer, while storageId elsewhere is a Long; they are distinct fields.
	public Integer getStorageNumber(){
		return this.storageNumber;
	}

	/**
	 * 	 Sets the "storageNumber" attribute. The numeric storageNumber of the MAN value
	 *   @param newStorageNumber the storageNumber of the MAN value to set
	 */
	public void setStorageNumber(Integer newStorageNumber){
		this.storageNumber = newStorageNumber;
	}

	/**

	 * 	 Gets the "dimensionExtension" attribute. The dimensionExtension of the MAN value
	 * 	 This attribute is optional.
	 *
	 *   @return the dimensionExtension
	 */
	@Attribute(name="dimensionExtension",required=false)
	private String dimensionExtension;

	public String getDimensionExtension(){
		return this.dimensionExtension;
	}

	/**
	 * 	 Sets the "dimensionExtension" attribute. The dimensionExtension of the MAN value
	 *   @param newDimensionExtension the dimensionExtension of the MAN value to set
	 */
	public void setDimensionExtension(String newDimensionExtension){
		this.dimensionExtension = newDimensionExtension;
	}

	/**

	 * 	 Gets the "dimension" attribute. The dimension of the MAN value
	 * 	 This attribute is required.
	 *
	 *   @return the dimension
	 */
	@Attribute(name="dimension",required=true)
	private String dimension;

	// dimension and unit are required strings. dimensionExtension and unitExtension are their
	// optional counterparts, kept as separate attributes and never merged here.
	public String getDimension(){
		return this.dimension;
	}

	/**
	 * 	 Sets the "dimension" attribute. The dimension of the MAN value
	 *   @param newDimension the dimension of the MAN value to set
	 */
	public void setDimension(String newDimension){
		this.dimension = newDimension;
	}

	/**

	 * 	 Gets the "functionField" attribute. The functionField of the MAN value
	 * 	 This attribute is required.
	 *
	 *   @return the functionField
	 */
	@Attribute(name="functionField",required=true)
	private Integer functionField;

	// functionField is required, so a null set in code makes the next write fail.
	public Integer getFunctionField(){
		return this.functionField;
	}

	/**
	 * 	 Sets the "functionField" attribute. The numeric functionField of the MAN value
	 *   @param newFunctionField the functionField of the MAN value to set
	 */
	public void setFunctionField(Integer newFunctionField){
		this.functionField = newFunctionField;
	}

	/**

	 * 	 Gets the "exponent" attribute. The exponent of the MAN value
	 * 	 This attribute is optional.
	 *
	 *   @return the exponent
	 */
	@Attribute(name="exponent",required=false)
	private Integer exponent;

	// exponent is optional and stored separately. value is not scaled by it here, so applying the
	// exponent is up to the caller.
	public Integer getExponent(){
		return this.exponent;
	}

	/**

	 * 	 Sets the "exponent" attribute. The numeric exponent of the MAN value
	 *   @param newExponent the exponent of the MAN value to set
	 */
	public void setExponent(Integer newExponent){
		this.exponent = newExponent;
	}

	/**

	 * 	 Gets the "unitExtension" attribute. The unitExtension of the MAN value
	 * 	 This attribute is optional.
	 *
	 *   @return the unitExtension
	 */
	@Attribute(name="unitExtension",required=false)
	private String unitExtension;

	public String getUnitExtension(){
		return this.unitExtension;
	}

	/**
	 * 	 Sets the "unitExtension" attribute. The unitExtension of the MAN value
	 *   @param newUnitExtension the unitExtension of the MAN value to set
	 */
	public void setUnitExtension(String newUnitExtension){
		this.unitExtension = newUnitExtension;
	}

	/**

	 * 	 Gets the "unit" attribute. The unit of the MAN value
	 * 	 This attribute is required.
	 *
	 *   @return the unit
	 */
	@Attribute(name="unit",required=true)
	private String unit;

	public String getUnit(){
		return this.unit;
	}

	/**
	 * 	 Sets the "unit" attribute. The unit of the MAN value
	 *   @param newUnit the unit of the MAN value to set
	 */
	public void setUnit(String newUnit){
		this.unit = newUnit;
	}


}
