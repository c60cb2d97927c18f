package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * This type defines the geographical position of the collector device. It uses
 * the standard WGS84 coordinates. The object has the following fields
 * <table summary="fields">
 * <tr>
 * <td><b>name</b></td>
 * <td><b>type</b></td>
 * <td><b>description</b></td>
 * <td><b>optional</b></td>
 * </tr>
 * <tr>
 * <td>elevation</td>
 * <td>double</td>
 * <td>Height above or below sea level measured in meters.</td>
 * <td>yes</td>
 * </tr>
 * <tr>
 * <td>longitude</td>
 * <td>double</td>
 * <td>Longitude measured in degree in the range 180.0°...-180.0° -90..90 (north is +) The east/west
 * position is defined independent from the current side of the earth, e.g. Sydney/Australia is treaded as -151° this is independ on the south side of earth
 * </td>
 * <td>no</td>
 * </tr>
 * <tr>
 * <td>latitude</td>
 * <td>double</td>
 * <td>Latitude measured in degree in the range 0...-180 (east is -) The east/west
 * position is defined independent from the current side of the earth, e.g. Sydney/Australia is treat ed as +151° this is independent on the south side of the earth</td>
 * <td>no</td>
 * </tr>
 * </table>
 * 
 */
@Root(name = "DmPositionWgs84")
@Order(attributes = { "elevation", "longitude", "latitude" }, elements = { })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmPositionWgs84 {

	// Boxed, so null means the elevation is unknown and the attribute is omitted. Negative values
	// are accepted; the sign is not checked here.
	@Attribute(name = "elevation", required = false)
	private Double elevation;

	// A null longitude makes writing fail. The value is stored as given; nothing here checks it
	// against the plus or minus 180 degree range.
	@Attribute(name = "longitude", required = true)
	private Double longitude;

	// Also mandatory and also unchecked, so which sign convention applies rests entirely on
	// whoever fills it in.
	@Attribute(name = "latitude", required = true)
	private Double latitude;

	/**
	 * Gets the elevation.
	 * 
	 * Height above or below sea level measured in meters. Positive is above
	 * sea-level, negative values indicate that the device is below sea level
	 * 
	 * @return the elevation
	 */
	public Double getElevation() {
		return this.elevation;
	}

	/**
	 * Sets the elevation.
	 * 
	 * Height above or below sea level measured in meters. Positive is above
	 * sea-level, negative values indicate that the device is below sea level
	 * 
	 * @param value
	 *            the elevation to set
	 */
	public void setElevation(Double value) {
		this.elevation = value;
	}

	/**
	 * Gets the Longitude.
	 * 
	 * Longitude measured in degree in the range 180.0°...-180.0° -90..90 (north is +) 
	 * The east/west position is defined independent from the current side of the earth, e.g. 
	 * Sydney/Australia is treaded as -151° this is independent on the south side of earth
	 * 
	 * @return the Longitude
	 */
	public Double getLongitude() {
		// May return null on an object built in code and not yet filled, even though the attribute
		// is required when reading. Unboxing that null throws.
		return this.longitude;
	}

	/**
	 * Sets the Longitude.
	 * 
	 * Longitude measured in degree in the range 180.0°...-180.0° -90..90 (north is +) 
	 * The east/west position is defined independent from the current side of the earth, e.g. 
	 * Sydney/Australia is treaded as -151° this is independent on the south side of earth
	 * 
	 * @param value
	 *            the Longitude to set
	 */
	public void setLongitude(Double value) {
		this.longitude = value;
	}

	/**
	 * Gets the Latitude.
	 * 
	 * The east/west position is defined independent from the current side of the earth, e.g. 
	 * Sydney/Australia is treat ed as +151° this is independent on the south side of the earth
	 * 
	 * @return the Latitude
	 */
	public Double getLatitude() {
		return this.latitude;
	}

	/**
	 * Sets the Latitude.
	 * 
	 * The east/west position is defined independent from the current side of the earth, e.g. 
	 * Sydney/Australia is treat ed as +151° this is independent on the south side of the earth
	 * 
	 * @param value
	 *            the Latitude to set
	 */
	public void setLatitude(Double value) {
		this.latitude = value;
	}

}
