package com.topografix.gpx;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The link target is the required href attribute, kept as text and not checked. The optional text
 * and type child elements follow in that order.
 */
@Root(name = "linkType")
@Order(attributes={"href"}, elements={"text", "type"})
@Namespace(reference = "http://www.topografix.com/GPX/1/1")
public class LinkType {

	// Text and type are optional and stay null when absent.
	@Element(name = "text", required = false)
	@Namespace(reference = "http://www.topografix.com/GPX/1/1")
	private String text;
	
	@Element(name = "type", required = false)
	@Namespace(reference = "http://www.topografix.com/GPX/1/1")
	private String type;
	
	@Attribute(name = "href", required = true)
	private String href;

	/**
	 * Gets the value of the text property.
	 * 
	 */
	public String getText() {
		return text;
	}

	/**
	 * Sets the value of the text property.
	 * 
	 */
	public void setText(String value) {
		this.text = value;
	}

	/**
	 * Gets the value of the type property.
	 * 
	 */
	public String getType() {
		return type;
	}

	/**
	 * Sets the value of the type property.
	 * 
	 */
	public void setType(String value) {
		this.type = value;
	}

	/**
	 * Gets the value of the href property.
	 * 
	 */
	public String getHref() {
		return href;
	}

	/**
	 * Sets the value of the href property.
	 * 
	 */
	public void setHref(String value) {
		this.href = value;
	}

}
