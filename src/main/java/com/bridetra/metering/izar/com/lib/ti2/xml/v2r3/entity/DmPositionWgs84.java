/*
 * Binds a position given in WGS84 coordinates as three Double attributes with no child elements.
 * Latitude and longitude are required and elevation is optional. No range checks run here, so a
 * latitude of 200 reads in without error.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmPositionWgs84")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {  }, attributes = { "elevation", "longitude", "latitude" })
public class DmPositionWgs84 {
	/**
	 * Elevation (may be empty)
	 */
	@Attribute(name = "elevation", required = false)
	private Double elevation;
	public Double getElevation() {
		return elevation;
	}
	public void setElevation(final Double newValue){
		elevation = newValue;
	}
	/**
	 * longitude
	 */
	@Attribute(name = "longitude", required = true)
	private Double longitude;
	public Double getLongitude() {
		return longitude;
	}
	public void setLongitude(final Double newValue){
		longitude = newValue;
	}
	/**
	 * latitude
	 */
	@Attribute(name = "latitude", required = true)
	private Double latitude;
	public Double getLatitude() {
		return latitude;
	}
	public void setLatitude(final Double newValue){
		latitude = newValue;
	}
}
