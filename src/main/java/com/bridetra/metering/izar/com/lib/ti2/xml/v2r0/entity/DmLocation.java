package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 	 The location element
 * 	 This element wraps the street and address information, and also the gps position
 */
@Root(name="DmLocation")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements="gpsPosition", attributes={"streetNum","room","country","areaNumber","storageId","city","additionalInfo","ts","zipCode","pitName","buildingNumber","picture","street","floor","streetNumAddon","pitNumber"})
public class DmLocation {

	/**

	 * 	 Gets the "gpsPosition" element. the geoposition of the storage
	 * 	 This element is optional.
	 *
	 *   @return the gpsPosition
	 */
	@Element(name="gpsPosition", required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmPositionWgs84 gpsPosition;

	// gpsPosition is the only child element; every other field is an attribute. A null value
	// writes no gpsPosition element, and reading a location without one leaves it null.
	public DmPositionWgs84 getGpsPosition(){
		return this.gpsPosition;
	}

	/**

	 * 	 Sets the "gpsPosition" element. the geoposition of the storage
	 *   @param newGpsPosition the gpsPosition to set
	 */
	public void setGpsPosition(DmPositionWgs84 newGpsPosition){
		this.gpsPosition = newGpsPosition;
	}

	/**

	 * 	 Gets the "streetNum" attribute. Street number
	 * 	 This attribute is optional.
	 *
	 *   @return the streetNum
	 */
	@Attribute(name="streetNum",required=false)
	private String streetNum;

	// Every address part is an optional string, so values such as "12a" survive unchanged. No
	// attribute here is parsed or validated, and attributes are written in the @Order sequence.
	public String getStreetNum(){
		return this.streetNum;
	}

	/**

	 * 	 Sets the "streetNum" attribute. Street number
	 *   @param newStreetNum the streetNum to set
	 */
	public void setStreetNum(String newStreetNum){
		this.streetNum = newStreetNum;
	}

	/**

	 * 	 Gets the "room" attribute. room
	 * 	 This attribute is optional.
	 *
	 *   @return the room
	 */
	@Attribute(name="room",required=false)
	private String room;

	public String getRoom(){
		return this.room;
	}

	/**

	 * 	 Sets the "room" attribute. room
	 *   @param newRoom the room to set
	 */
	public void setRoom(String newRoom){
		this.room = newRoom;
	}

	/**

	 * 	 Gets the "country" attribute. country
	 * 	 This attribute is optional.
	 *
	 *   @return the country
	 */
	@Attribute(name="country",required=false)
	private String country;

	public String getCountry(){
		return this.country;
	}

	/**

	 * 	 Sets the "country" attribute. country
	 *   @param newCountry the country to set
	 */
	public void setCountry(String newCountry){
		this.country = newCountry;
	}

	/**

	 * 	 Gets the "areaNumber" attribute. areaNumber
	 * 	 This attribute is optional.
	 *
	 *   @return the areaNumber
	 */
	@Attribute(name="areaNumber",required=false)
	private String areaNumber;

	// areaNumber is a string, not a number, so leading zeros are kept.
	public String getAreaNumber(){
		return this.areaNumber;
	}

	/**

	 * 	 Sets the "areaNumber" attribute. areaNumber
	 *   @param newAreaNumber the areaNumber to set
	 */
	public void setAreaNumber(String newAreaNumber){
		this.areaNumber = newAreaNumber;
	}

	/**
	 * 	 Gets the "storageId" attribute. The storage to get defined.
	 * 	 This attribute is required.
	 *
	 *   @return the storageId
	 */
	@Attribute(name="storageId",required=true)
	private Long storageId;

	// storageId is the only required attribute of a location. Reading XML without it fails, and so
	// does writing while it is null. It is a Long, so its text must be a whole number.
	public Long getStorageId(){
		return this.storageId;
	}

	/**
	 * 	 Sets the "storageId" attribute. The storage to get defined.
	 *   @param newStorageId the storageId to set
	 */
	public void setStorageId(Long newStorageId){
		// The setter accepts null, but a non-null value is needed before writing.
		this.storageId = newStorageId;
	}

	/**

	 * 	 Gets the "city" attribute. city
	 * 	 This attribute is optional.
	 *
	 *   @return the city
	 */
	@Attribute(name="city",required=false)
	private String city;

	public String getCity(){
		return this.city;
	}

	/**

	 * 	 Sets the "city" attribute. city
	 *   @param newCity the city to set
	 */
	public void setCity(String newCity){
		this.city = newCity;
	}

	/**

	 * 	 Gets the "additionalInfo" attribute.  additional street information
	 * 	 This attribute is optional.
	 *
	 *   @return the additionalInfo
	 */
	@Attribute(name="additionalInfo",required=false)
	private String additionalInfo;

	public String getAdditionalInfo(){
		return this.additionalInfo;
	}

	/**

	 * 	 Sets the "additionalInfo" attribute. additional street information
	 *   @param newAdditionalInfo the additionalInfo to set
	 */
	public void setAdditionalInfo(String newAdditionalInfo){
		this.additionalInfo = newAdditionalInfo;
	}


	/**

	 * 	 Gets the "ts" attribute. When the location information was set / last update
	 * 	 This attribute is optional.
	 *
	 *   @return the ts
	 */
	@Attribute(name="ts",required=false)
	private String ts;

	// Unlike the ts in DmHistoricValue, this one is optional, and null omits it.
	public String getTs(){
		return this.ts;
	}

	/**
	 * 	 Sets the "ts" attribute. When the location information was set / last update
 	 *   @param newTs the ts to set
	 */
	public void setTs(String newTs){
		// Stored as given, with no timestamp format enforced.
		this.ts = newTs;
	}

	/**

	 * 	 Gets the "zipCode" attribute. The zipcode of the location
	 * 	 This attribute is optional.
	 *
	 *   @return the zipCode
	 */
	@Attribute(name="zipCode",required=false)
	private String zipCode;

	public String getZipCode(){
		return this.zipCode;
	}

	/**

	 * 	 Sets the "zipCode" attribute. The zipcode of the location
 	 *   @param newZipCode the zipCode to set
	 */
	public void setZipCode(String newZipCode){
		this.zipCode = newZipCode;
	}


	/**

	 * 	 Gets the "pitName" attribute. The pitname of the location
	 * 	 This attribute is optional.
	 *
	 *   @return the pitName
	 */
	@Attribute(name="pitName",required=false)
	private String pitName;

	public String getPitName(){
		return this.pitName;
	}

	/**

	 * 	 sets the "pitName" attribute. The pitname of the location
 	 *   @param newPitName the pitName to set
	 */
	public void setPitName(String newPitName){
		this.pitName = newPitName;
	}

	/**

	 * 	 Gets the "buildingNumber" attribute. The buildingNumber of the location
	 * 	 This attribute is optional.
	 *
	 *   @return the buildingNumber
	 */
	@Attribute(name="buildingNumber",required=false)
	private String buildingNumber;

	public String getBuildingNumber(){
		return this.buildingNumber;
	}

	/**

	 * 	 Sets the "buildingNumber" attribute. The buildingNumber of the location
 	 *   @param newBuildingNumber the buildingNumber to set
	 */
	public void setBuildingNumber(String newBuildingNumber){
		this.buildingNumber = newBuildingNumber;
	}


	/**

	 * 	 Gets the "picture" attribute. The picture ID or filename of the location
	 * 	 This attribute is optional.
	 *
	 *   @return the picture
	 */
	@Attribute(name="picture",required=false)
	private String picture;

	// picture is plain text, and nothing here checks that it names an existing file.
	public String getPicture(){
		return this.picture;
	}

	/**

	 * 	 Sets the "picture" attribute. The picture ID or filename of the location
 	 *   @param newPicture the picture to set
	 */
	public void setPicture(String newPicture){
		this.picture = newPicture;
	}


	/**

	 * 	 Gets the "street" attribute. The street of the location
	 * 	 This attribute is optional.
	 *
	 *   @return the street
	 */
	@Attribute(name="street",required=false)
	private String street;

	public String getStreet(){
		return this.street;
	}

	/**

	 * 	 Sets the "street" attribute. The street of the location
	 *   @param newStreet the street to set
	 */
	public void setStreet(String newStreet){
		this.street = newStreet;
	}


	/**

	 * 	 Gets the "floor" attribute. The floor of the location
	 * 	 This attribute is optional.
	 *
	 *   @return the floor
	 */
	@Attribute(name="floor",required=false)
	private String floor;

	public String getFloor(){
		return this.floor;
	}

	/**

	 * 	 Sets the "floor" attribute. The floor of the location
	 *   @param newFloor the floor to set
	 */
	public void setFloor(String newFloor){
		this.floor = newFloor;
	}


	/**

	 * 	 Gets the "streetNumAddon" attribute. The street number addon.
	 * 	 This attribute is optional.
	 *
	 *   @return the streetNumAddon
	 */
	@Attribute(name="streetNumAddon",required=false)
	private String streetNumAddon;

	// streetNumAddon is a separate attribute from streetNum, and the getters never combine them.
	public String getStreetNumAddon(){
		return this.streetNumAddon;
	}

	/**

	 * 	 Sets the "streetNumAddon" attribute. The street number addon.
	 *   @param newStreetNumAddon the streetNumAddon to set
	 */
	public void setStreetNumAddon(String newStreetNumAddon){
		this.streetNumAddon = newStreetNumAddon;
	}


	/**

	 * 	 Gets the "pitNumber" attribute. The pitNumber of the location
	 * 	 This attribute is optional.
	 *
	 *   @return the pitNumber
	 */
	@Attribute(name="pitNumber",required=false)
	private String pitNumber;

	// pitNumber is a string, so leading zeros are kept.
	public String getPitNumber(){
		return this.pitNumber;
	}

	/**

	 * 	 Sets the "pitNumber" attribute. The pitNumber of the location
	 *   @param newPitNumber the pitNumber to set
	 */
	public void setPitNumber(String newPitNumber){
		this.pitNumber = newPitNumber;
	}


}
