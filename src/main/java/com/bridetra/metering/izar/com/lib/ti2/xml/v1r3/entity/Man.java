/*
 * Maps a man element that holds one numeric value and the attributes describing it, five of them
 * required and seven optional. Simple reads them straight into the fields, parsing value as
 * Double, storageId as Long and exponent as Integer, and writes them back in the @Order sequence.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The Class Man.<br>
 */
@Root(name = "man")
@Order(attributes = { 
	"value",
	"acqType",
	"storageId",
	"dimensionExtension",
	"deviceId",
	"deviceNumber",
	"medium",
	"dimension",
	"exponent",
	"semanticId",
	"unitExtension",
	"unit"
}, elements = { 
})
public class Man {
	// Required; reading fails if it is absent or not a number. Nothing here applies the exponent
	// to it, so the stored value is exactly the attribute text, parsed.
	@Attribute(required = true, name = "value")
	private Double value;

	@Attribute(required = false, name = "acqType")
	private String acqType;

	@Attribute(required = true, name = "storageId")
	private Long storageId;

	@Attribute(required = false, name = "dimensionExtension")
	private String dimensionExtension;

	@Attribute(required = false, name = "deviceId")
	private String deviceId;

	// deviceId and deviceNumber are both optional strings and are never checked against each
	// other.
	@Attribute(required = false, name = "deviceNumber")
	private String deviceNumber;

	@Attribute(required = false, name = "medium")
	private String medium;

	@Attribute(required = true, name = "dimension")
	private String dimension;

	// Optional and boxed: null when absent, so unboxing it without a check throws a
	// NullPointerException; text that is present but not an integer makes reading fail.
	@Attribute(required = false, name = "exponent")
	private Integer exponent;

	@Attribute(required = true, name = "semanticId")
	private String semanticId;

	// dimensionExtension and unitExtension are kept as separate attributes from the required
	// dimension and unit; nothing here combines them.
	@Attribute(required = false, name = "unitExtension")
	private String unitExtension;

	@Attribute(required = true, name = "unit")
	private String unit;

	// Used by the framework to create the object before it fills the attributes.
	public Man() {
		super();
	}

	public Double getValue() {
		return value;
	}

	public void setValue(Double value) {
		this.value = value;
	}

	public String getAcqType() {
		return acqType;
	}

	public void setAcqType(String acqType) {
		this.acqType = acqType;
	}

	public Long getStorageId() {
		return storageId;
	}

	public void setStorageId(Long storageId) {
		this.storageId = storageId;
	}

	public String getDimensionExtension() {
		return dimensionExtension;
	}

	public void setDimensionExtension(String dimensionExtension) {
		this.dimensionExtension = dimensionExtension;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceNumber() {
		return deviceNumber;
	}

	public void setDeviceNumber(String deviceNumber) {
		this.deviceNumber = deviceNumber;
	}

	public String getMedium() {
		return medium;
	}

	public void setMedium(String medium) {
		this.medium = medium;
	}

	public String getDimension() {
		return dimension;
	}

	public void setDimension(String dimension) {
		this.dimension = dimension;
	}

	public Integer getExponent() {
		return exponent;
	}

	public void setExponent(Integer exponent) {
		this.exponent = exponent;
	}

	public String getSemanticId() {
		return semanticId;
	}

	public void setSemanticId(String semanticId) {
		this.semanticId = semanticId;
	}

	public String getUnitExtension() {
		return unitExtension;
	}

	public void setUnitExtension(String unitExtension) {
		this.unitExtension = unitExtension;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

}
