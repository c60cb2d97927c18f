/*
 * Holds a WGS84 position entirely as XML attributes with no child elements. Simple XML parses each
 * attribute into a Double and writes them back in elevation, longitude, latitude order.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmPositionWgs84")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(attributes = { "elevation", "longitude", "latitude" }, elements = { })
public class DmPositionWgs84 {
	
	// Optional, so a position without elevation reads with null here and writes without that
	// attribute.
	@Attribute(required = false)
	private Double elevation;

	// Longitude and latitude are required: reading fails if either attribute is missing, and both
	// must be set before writing.
	@Attribute(required = true)
	private Double longitude;

	@Attribute(required = true)
	private Double latitude;

	public Double getElevation() {
		return this.elevation;
	}

	public void setElevation(Double elevation) {
		this.elevation = elevation;
	}

	public Double getLongitude() {
		return this.longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Double getLatitude() {
		return this.latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}


}
