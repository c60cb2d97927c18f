package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java class for DmLocation complex type.
 * 
 */
@Root(name = "DmLocation")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "streetNum", "room", "country", "areaNumber",
		"storageId", "city", "additionalInfo", "ts", "zipCode", "pitName",
		"buildingNumber", "picture", "street", "floor", "streetNumAddon",
		"pitNumber" }, elements = { "gpsPosition", "additionalFields" })
public class DmLocation {

	// Both child elements are optional and use the same namespace as the root element. When a
	// document leaves them out, the fields stay null, so getGpsPosition and getAdditionalFields
	// can return null.
	@Element(name = "gpsPosition", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmPositionWgs84 gpsPosition;

	@Element(name = "additionalFields", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmAdditionalFields additionalFields;

	// All attributes except storageId are optional strings, including numeric-looking ones such as
	// streetNum, zipCode, floor and pitNumber. They are kept as written, so leading zeros survive
	// and no range check applies.
	@Attribute(name = "streetNum", required = false)
	private String streetNum;

	@Attribute(name = "room", required = false)
	private String room;

	@Attribute(name = "country", required = false)
	private String country;

	@Attribute(name = "areaNumber", required = false)
	private String areaNumber;

	// storageId is the only required attribute and the only numeric one. A document without it, or
	// with text that does not parse as a Long, fails to read.
	@Attribute(name = "storageId", required = true)
	private Long storageId;

	@Attribute(name = "city", required = false)
	private String city;

	@Attribute(name = "additionalInfo", required = false)
	private String additionalInfo;

	// ts is stored as plain text; nothing in this class parses or validates its format.
	@Attribute(name = "ts", required = false)
	private String ts;

	@Attribute(name = "zipCode", required = false)
	private String zipCode;

	@Attribute(name = "pitName", required = false)
	private String pitName;

	@Attribute(name = "buildingNumber", required = false)
	private String buildingNumber;

	// picture is an attribute string like the rest; its content is taken as it is and not decoded
	// here.
	@Attribute(name = "picture", required = false)
	private String picture;

	@Attribute(name = "street", required = false)
	private String street;

	@Attribute(name = "floor", required = false)
	private String floor;

	@Attribute(name = "streetNumAddon", required = false)
	private String streetNumAddon;

	@Attribute(name = "pitNumber", required = false)
	private String pitNumber;

	/**
	 * Gets the value of the gpsPosition property.
	 * 
	 * @return possible object is {@link DmPositionWgs84 }
	 * 
	 */
	public DmPositionWgs84 getGpsPosition() {
		// Returns null when the document had no gpsPosition element, so callers must check before
		// use.
		return gpsPosition;
	}

	/**
	 * Sets the value of the gpsPosition property.
	 * 
	 * @param value
	 *            allowed object is {@link DmPositionWgs84 }
	 * 
	 */
	public void setGpsPosition(DmPositionWgs84 value) {
		// Passing null leaves the optional gpsPosition element out of the written output.
		this.gpsPosition = value;
	}

	/**
	 * Gets the value of the additionalFields property.
	 * 
	 * @return possible object is {@link DmAdditionalFields }
	 * 
	 */
	public DmAdditionalFields getAdditionalFields() {
		return additionalFields;
	}

	/**
	 * Sets the value of the additionalFields property.
	 * 
	 * @param value
	 *            allowed object is {@link DmAdditionalFields }
	 * 
	 */
	public void setAdditionalFields(DmAdditionalFields value) {
		this.additionalFields = value;
	}

	/**
	 * Gets the value of the streetNum property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getStreetNum() {
		return streetNum;
	}

	/**
	 * Sets the value of the streetNum property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setStreetNum(String value) {
		// Nothing is trimmed or validated. An empty string is kept and written as an empty
		// attribute, while null leaves the attribute out.
		this.streetNum = value;
	}

	/**
	 * Gets the value of the room property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRoom() {
		return room;
	}

	/**
	 * Sets the value of the room property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRoom(String value) {
		this.room = value;
	}

	/**
	 * Gets the value of the country property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCountry() {
		return country;
	}

	/**
	 * Sets the value of the country property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCountry(String value) {
		this.country = value;
	}

	/**
	 * Gets the value of the areaNumber property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAreaNumber() {
		return areaNumber;
	}

	/**
	 * Sets the value of the areaNumber property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAreaNumber(String value) {
		this.areaNumber = value;
	}

	/**
	 * Gets the value of the storageId property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getStorageId() {
		// May return null on an object built in code even though the attribute is required; only
		// the XML mapping enforces it, not this getter.
		return storageId;
	}

	/**
	 * Sets the value of the storageId property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setStorageId(Long value) {
		// Accepts null without complaint, which leaves the required storageId attribute unset.
		this.storageId = value;
	}

	/**
	 * Gets the value of the city property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCity() {
		return city;
	}

	/**
	 * Sets the value of the city property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCity(String value) {
		this.city = value;
	}

	/**
	 * Gets the value of the additionalInfo property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAdditionalInfo() {
		return additionalInfo;
	}

	/**
	 * Sets the value of the additionalInfo property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAdditionalInfo(String value) {
		this.additionalInfo = value;
	}

	/**
	 * Gets the value of the ts property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTs() {
		// Returns the text exactly as read, or null when the attribute was absent.
		return ts;
	}

	/**
	 * Sets the value of the ts property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTs(String value) {
		this.ts = value;
	}

	/**
	 * Gets the value of the zipCode property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getZipCode() {
		return zipCode;
	}

	/**
	 * Sets the value of the zipCode property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setZipCode(String value) {
		this.zipCode = value;
	}

	/**
	 * Gets the value of the pitName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPitName() {
		return pitName;
	}

	/**
	 * Sets the value of the pitName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPitName(String value) {
		this.pitName = value;
	}

	/**
	 * Gets the value of the buildingNumber property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getBuildingNumber() {
		return buildingNumber;
	}

	/**
	 * Sets the value of the buildingNumber property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setBuildingNumber(String value) {
		this.buildingNumber = value;
	}

	/**
	 * Gets the value of the picture property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPicture() {
		return picture;
	}

	/**
	 * Sets the value of the picture property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPicture(String value) {
		this.picture = value;
	}

	/**
	 * Gets the value of the street property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getStreet() {
		return street;
	}

	/**
	 * Sets the value of the street property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setStreet(String value) {
		this.street = value;
	}

	/**
	 * Gets the value of the floor property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFloor() {
		return floor;
	}

	/**
	 * Sets the value of the floor property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFloor(String value) {
		this.floor = value;
	}

	/**
	 * Gets the value of the streetNumAddon property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getStreetNumAddon() {
		return streetNumAddon;
	}

	/**
	 * Sets the value of the streetNumAddon property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setStreetNumAddon(String value) {
		this.streetNumAddon = value;
	}

	/**
	 * Gets the value of the pitNumber property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPitNumber() {
		return pitNumber;
	}

	/**
	 * Sets the value of the pitNumber property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPitNumber(String value) {
		this.pitNumber = value;
	}

}
