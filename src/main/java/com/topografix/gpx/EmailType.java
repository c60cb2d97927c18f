package com.topografix.gpx;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * An address split into id and domain attributes, both required. The two parts are neither joined
 * nor validated here.
 */
@Root(name = "emailType")
@Order(attributes = {"id", "domain"}, elements={})
@Namespace(reference = "http://www.topografix.com/GPX/1/1")
public class EmailType {

	@Attribute(name = "id", required = true)
	private String id;
	
	@Attribute(name = "domain", required = true)
	private String domain;

	/**
	 * Gets the value of the id property.
	 * 
	 */
	public String getId() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 */
	public void setId(String value) {
		this.id = value;
	}

	/**
	 * Gets the value of the domain property.
	 * 
	 */
	public String getDomain() {
		return domain;
	}

	/**
	 * Sets the value of the domain property.
	 * 
	 */
	public void setDomain(String value) {
		this.domain = value;
	}

}
