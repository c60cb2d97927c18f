package com.topografix.gpx;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "personType")
@Order(attributes = {}, elements={"name", "email", "link"})
@Namespace(reference = "http://www.topografix.com/GPX/1/1")
public class PersonType {

	@Element(name = "name", required = false)
	@Namespace(reference = "http://www.topografix.com/GPX/1/1")
	private String name;
	
	// The email, when present, needs both its id and domain attributes.
	@Element(name = "email", required = false)
	@Namespace(reference = "http://www.topografix.com/GPX/1/1")
	private EmailType email;
	
	// Only one link is held here, whereas MetadataType keeps a list.
	@Element(name = "link", required = false)
	@Namespace(reference = "http://www.topografix.com/GPX/1/1")
	private LinkType link;
	
	/**
	 * Gets the value of the name property.
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the value of the email property.
	 * 
	 * @return possible object is {@link EmailType }
	 * 
	 */
	public EmailType getEmail() {
		return email;
	}

	/**
	 * Sets the value of the email property.
	 * 
	 * @param value
	 *            allowed object is {@link EmailType }
	 * 
	 */
	public void setEmail(EmailType value) {
		this.email = value;
	}

	/**
	 * Gets the value of the link property.
	 * 
	 * @return possible object is {@link LinkType }
	 * 
	 */
	public LinkType getLink() {
		return link;
	}

	/**
	 * Sets the value of the link property.
	 * 
	 * @param value
	 *            allowed object is {@link LinkType }
	 * 
	 */
	public void setLink(LinkType value) {
		this.link = value;
	}

}
