package com.topografix.gpx;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "boundsType")
@Order(attributes={"minlon", "maxlon", "minlat", "maxlat"}, elements={})
@Namespace(reference = "http://www.topografix.com/GPX/1/1")
public class BoundsType {

	// All four bounds are required attributes, and reading fails when one is absent. Attributes
	// have no namespace and are written unqualified.
	@Attribute(name = "minlon", required = true)
	private String minlon;
	@Attribute(name = "maxlon", required = true)
	private String maxlon;
	@Attribute(name = "minlat", required = true)
	private String minlat;
	@Attribute(name = "maxlat", required = true)
	private String maxlat;

	/**
	 * Gets the value of the minlon property.
	 * 
	 */
	public String getMinlon() {
		return minlon;
	}

	/**
	 * Sets the value of the minlon property.
	 * 
	 */
	public void setMinlon(String value) {
		this.minlon = value;
	}

	/**
	 * Gets the value of the maxlon property.
	 * 
	 */
	public String getMaxlon() {
		return maxlon;
	}

	/**
	 * Sets the value of the maxlon property.
	 * 
	 */
	public void setMaxlon(String value) {
		this.maxlon = value;
	}

	/**
	 * Gets the value of the minlat property.
	 * 
	 */
	public String getMinlat() {
		return minlat;
	}

	/**
	 * Sets the value of the minlat property.
	 * 
	 */
	public void setMinlat(String value) {
		this.minlat = value;
	}

	/**
	 * Gets the value of the maxlat property.
	 * 
	 */
	public String getMaxlat() {
		return maxlat;
	}

	/**
	 * Sets the value of the maxlat property.
	 * 
	 */
	public void setMaxlat(String value) {
		this.maxlat = value;
	}

}
