package com.bridetra.metering.izar.mobile.ui.javafx.maps.search;

import com.bridetra.metering.izar.mobile.ui.javafx.maps.includes.IPlace;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Bound by Simple XML to one place entry of a search response. strict=false skips any XML
 * attribute or element that has no matching field.
 */
@Default
@Root(strict = false)
public final class Place implements IPlace {

	/**
	 * Every mapping uses required=false, so anything absent in the XML leaves its field null, and
	 * every getter can return null.
	 */
	@Attribute(name = "place_id", required = false)
	private String placeId;
	
	@Attribute(name = "osm_type", required = false)
	private String osmType;

	@Attribute(name = "osm_id", required = false)
	private String osmId;
	
	/**
	 * Bounding box and polygon points are kept as raw strings and are not parsed here.
	 */
	@Attribute(name = "boundingbox", required = false)
	private String boundingbox;
	
	@Attribute(name = "polygonpoints", required = false)
	private String polygonpoints;
	
	/**
	 * Boxed Double so that a missing coordinate stays null instead of becoming 0.0. IPlace callers
	 * must check for null.
	 */
	@Attribute(name = "lat", required = false)
	private Double lat;
	
	@Attribute(name = "lon", required = false)
	private Double lon;
	
	@Attribute(name = "display_name", required = false)
	private String displayName;
	
	/**
	 * The field is named clazz because class is a Java keyword; the XML name stays class.
	 */
	@Attribute(name = "class", required = false)
	private String clazz;
	
	@Attribute(name = "type", required = false)
	private String type;
	
	@Element(name = "house", required = false)
	private String house;	
	
	@Element(name = "road", required = false)
	private String road;	
	
	@Element(name = "village", required = false)
	private String village;	
	
	
	@Element(name = "town", required = false)
	private String town;	
	
	@Element(name = "city", required = false)
	private String city;
	
	@Element(name = "county", required = false)
	private String county;
	
	@Element(name = "postcode", required = false)
	private String postcode;
	
	@Element(name = "country", required = false)
	private String country;	
	
	@Element(name = "country_code", required = false)
	private String countryCode;

	/**
	 * @param boundingbox the boundingbox to set
	 */
	public void setBoundingbox(final String boundingbox) {
		this.boundingbox = boundingbox;
	}
	
	/**
	 * @param city the city to set
	 */
	public void setCity(final String city) {
		this.city = city;
	}
	
	/**
	 * @param clazz the clazz to set
	 */
	public void setClazz(final String clazz) {
		this.clazz = clazz;
	}
	
	/**
	 * @param country the country to set
	 */
	public void setCountry(final String country) {
		this.country = country;
	}
	
	/**
	 * @param countryCode the countryCode to set
	 */
	public void setCountryCode(final String countryCode) {
		this.countryCode = countryCode;
	}
	
	/**
	 * @param county the county to set
	 */
	public void setCounty(final String county) {
		this.county = county;
	}
	
	/**
	 * @param displayName the displayName to set
	 */
	public void setDisplayName(final String displayName) {
		this.displayName = displayName;
	}
	
	/**
	 * @param house the house to set
	 */
	public void setHouse(final String house) {
		this.house = house;
	}
	
	/**
	 * @param lat the lat to set
	 */
	public void setLat(final Double lat) {
		this.lat = lat;
	}
	
	/**
	 * @param lon the lon to set
	 */
	public void setLon(final Double lon) {
		this.lon = lon;
	}
	
	/**
	 * @param osmId the osmId to set
	 */
	public void setOsmId(final String osmId) {
		this.osmId = osmId;
	}
	
	/**
	 * @param osmType the osmType to set
	 */
	public void setOsmType(final String osmType) {
		this.osmType = osmType;
	}
	
	/**
	 * @param placeId the placeId to set
	 */
	public void setPlaceId(final String placeId) {
		this.placeId = placeId;
	}
	
	/**
	 * @param polygonpoints the polygonpoints to set
	 */
	public void setPolygonpoints(final String polygonpoints) {
		this.polygonpoints = polygonpoints;
	}
	
	/**
	 * @param postcode the postcode to set
	 */
	public void setPostcode(final String postcode) {
		this.postcode = postcode;
	}
	
	/**
	 * @param road the road to set
	 */
	public void setRoad(final String road) {
		this.road = road;
	}
	
	/**
	 * @param town the town to set
	 */
	public void setTown(final String town) {
		this.town = town;
	}
	
	/**
	 * @param type the type to set
	 */
	public void setType(final String type) {
		this.type = type;
	}
	
	/**
	 * @param village the village to set
	 */
	public void setVillage(final String village) {
		this.village = village;
	}

	/**
	 * @return the placeId
	 */
	public String getPlaceId() {
		return placeId;
	}

	/**
	 * @return the osmType
	 */
	public String getOsmType() {
		return osmType;
	}

	/**
	 * @return the osmId
	 */
	public String getOsmId() {
		return osmId;
	}

	/**
	 * @return the boundingbox
	 */
	public String getBoundingbox() {
		return boundingbox;
	}

	/**
	 * @return the polygonpoints
	 */
	public String getPolygonpoints() {
		return polygonpoints;
	}

	/**
	 * @return the lat
	 */
	@Override
	public Double getLat() {
		return lat;
	}

	/**
	 * @return the lon
	 */
	@Override
	public Double getLon() {
		return lon;
	}

	/**
	 * @return the displayName
	 */
	@Override
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * @return the clazz
	 */
	public String getClazz() {
		return clazz;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @return the house
	 */
	public String getHouse() {
		return house;
	}

	/**
	 * @return the road
	 */
	public String getRoad() {
		return road;
	}

	/**
	 * @return the village
	 */
	public String getVillage() {
		return village;
	}

	/**
	 * @return the town
	 */
	public String getTown() {
		return town;
	}

	/**
	 * @return the city
	 */
	public String getCity() {
		return city;
	}

	/**
	 * @return the county
	 */
	public String getCounty() {
		return county;
	}

	/**
	 * @return the postcode
	 */
	public String getPostcode() {
		return postcode;
	}

	/**
	 * @return the country
	 */
	public String getCountry() {
		return country;
	}

	/**
	 * @return the countryCode
	 */
	public String getCountryCode() {
		return countryCode;
	}

	
	

	
}
