/*
 * Maps a man element with eleven optional attributes. Unlike the other classes here, three are
 * typed: value as Double, storageId as Long and exponent as Integer. Simple converts their text on
 * reading and fails when it is not a number of that kind. The other eight are strings, and any
 * attribute left out reads as null because every field uses a boxed type.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v1.mdp.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "man")
@Order(elements = {},
	attributes = {"value",
	"acqType",
	"storageId",
	"dimensionExtension",
	"deviceNumber",
	"medium",
	"dimension",
	"exponent",
	"semanticId",
	"unitExtension",
	"unit"})
@SuppressWarnings("all")
public class Man {
	
	// value is a Double, so text like 12.5 reads as 12.5, while 12,5 with a decimal comma fails
	// the read.
	@Attribute(name = "value", required = false)
	private Double value;
	
	@Attribute(name = "acqType", required = false)
	private String acqType;
	
	// storageId is a Long, so non-digit text or a number beyond the Long range fails the read.
	// Customer and Location instead accept any text for their storageId.
	@Attribute(name = "storageId", required = false)
	private Long storageId;
	
	@Attribute(name = "dimensionExtension", required = false)
	private String dimensionExtension;
	
	@Attribute(name = "deviceNumber", required = false)
	private String deviceNumber;
	
	@Attribute(name = "medium", required = false)
	private String medium;
	
	@Attribute(name = "dimension", required = false)
	private String dimension;
	
	// exponent is kept apart from value, and nothing here applies it. For example, value 1234 with
	// exponent -3 still returns 1234 from getValue; any scaling is left to the caller.
	@Attribute(name = "exponent", required = false)
	private Integer exponent;
	
	@Attribute(name = "semanticId", required = false)
	private String semanticId;
	
	@Attribute(name = "unitExtension", required = false)
	private String unitExtension;
	
	@Attribute(name = "unit", required = false)
	private String unit;

	
	public Double getValue() {
		return this.value;
	}
	
	public void setValue(Double value) {
		this.value = value;
	}
	
	public String getAcqType() {
		return this.acqType;
	}
	
	public void setAcqType(String acqType) {
		this.acqType = acqType;
	}
	
	public Long getStorageId() {
		return this.storageId;
	}
	
	public void setStorageId(Long storageId) {
		this.storageId = storageId;
	}
	
	public String getDimensionExtension() {
		return this.dimensionExtension;
	}
	
	public void setDimensionExtension(String dimensionExtension) {
		this.dimensionExtension = dimensionExtension;
	}
	
	public String getDeviceNumber() {
		return this.deviceNumber;
	}
	
	public void setDeviceNumber(String deviceNumber) {
		this.deviceNumber = deviceNumber;
	}
	
	public String getMedium() {
		return this.medium;
	}
	
	public void setMedium(String medium) {
		this.medium = medium;
	}
	
	public String getDimension() {
		return this.dimension;
	}
	
	public void setDimension(String dimension) {
		this.dimension = dimension;
	}
	
	public Integer getExponent() {
		return this.exponent;
	}
	
	public void setExponent(Integer exponent) {
		this.exponent = exponent;
	}
	
	public String getSemanticId() {
		return this.semanticId;
	}
	
	public void setSemanticId(String semanticId) {
		this.semanticId = semanticId;
	}
	
	public String getUnitExtension() {
		return this.unitExtension;
	}
	
	public void setUnitExtension(String unitExtension) {
		this.unitExtension = unitExtension;
	}
	
	public String getUnit() {
		return this.unit;
	}
	
	public void setUnit(String unit) {
		this.unit = unit;
	}
}
