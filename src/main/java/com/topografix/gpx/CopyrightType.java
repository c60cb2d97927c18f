package com.topografix.gpx;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "copyrightType")
@Order(attributes = {"author"}, elements={"year", "license"})
@Namespace(reference = "http://www.topografix.com/GPX/1/1")
public class CopyrightType {

	// Year is kept as text and is never checked for a numeric value.
	@Element(name = "year", required = false)
	@Namespace(reference = "http://www.topografix.com/GPX/1/1")
	private String year;
	
	@Element(name = "license", required = false)
	@Namespace(reference = "http://www.topografix.com/GPX/1/1")
	private String license;
	
	// Author is the only required member, and reading fails without it.
	@Attribute(name = "author", required = true)
	private String author;

	/**
	 * Gets the value of the year property.
	 * 
	 */
	public String getYear() {
		return year;
	}

	/**
	 * Sets the value of the year property.
	 * 
	 */
	public void setYear(String value) {
		this.year = value;
	}

	/**
	 * Gets the value of the license property.
	 * 
	 */
	public String getLicense() {
		return license;
	}

	/**
	 * Sets the value of the license property.
	 * 
	 */
	public void setLicense(String value) {
		this.license = value;
	}

	
	/**
	 * Gets the value of the author property.
	 * 
	 */
	public String getAuthor() {
		return author;
	}

	/**
	 * Sets the value of the author property.
	 * 
	 */
	public void setAuthor(String value) {
		this.author = value;
	}

}
