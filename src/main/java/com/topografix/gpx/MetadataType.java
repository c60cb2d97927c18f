package com.topografix.gpx;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "metadataType")
@Order(attributes = {}, elements={"name", "desc", "author", "copyright", "link", "time", "keywords", "bounds", "extensions"})
@Namespace(reference = "http://www.topografix.com/GPX/1/1")
public class MetadataType {

	@Element(name = "name", required = false)
	@Namespace(reference = "http://www.topografix.com/GPX/1/1")
	private String name;
	
	@Element(name = "desc", required = false)
	@Namespace(reference = "http://www.topografix.com/GPX/1/1")
	private String desc;
	
	@Element(name = "author", required = false)
	@Namespace(reference = "http://www.topografix.com/GPX/1/1")
	private PersonType author;
	
	@Element(name = "copyright", required = false)
	@Namespace(reference = "http://www.topografix.com/GPX/1/1")
	private CopyrightType copyright;
	
	// Links are an inline list, written as repeated link elements directly under metadata.
	// PersonType holds a single link instead.
	@ElementList(entry = "link", name = "link", inline = true, required = false)
	@Namespace(reference = "http://www.topografix.com/GPX/1/1")
	private List<LinkType> link;
	
	// Time is kept as text, so no date parsing or format check happens here.
	@Element(name = "time", required = false)
	@Namespace(reference = "http://www.topografix.com/GPX/1/1")
	private String time;
	
	@Element(name = "keywords", required = false)
	@Namespace(reference = "http://www.topografix.com/GPX/1/1")
	private String keywords;

	// Bounds, when present, must carry all four required coordinate attributes.
	@Element(name = "bounds", required = false)
	@Namespace(reference = "http://www.topografix.com/GPX/1/1")
	private BoundsType bounds;

	@Element(name = "extensions", required = false)
	@Namespace(reference = "http://www.topografix.com/GPX/1/1")
	private ExtensionsType extensions;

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
	 * Gets the value of the desc property.
	 * 
	 */
	public String getDesc() {
		return desc;
	}

	/**
	 * Sets the value of the desc property.
	 * 
	 */
	public void setDesc(String value) {
		this.desc = value;
	}

	/**
	 * Gets the value of the author property.
	 * 
	 * @return possible object is {@link PersonType }
	 * 
	 */
	public PersonType getAuthor() {
		return author;
	}

	/**
	 * Sets the value of the author property.
	 * 
	 * @param value
	 *            allowed object is {@link PersonType }
	 * 
	 */
	public void setAuthor(PersonType value) {
		this.author = value;
	}

	/**
	 * Gets the value of the copyright property.
	 * 
	 * @return possible object is {@link CopyrightType }
	 * 
	 */
	public CopyrightType getCopyright() {
		return copyright;
	}

	/**
	 * Sets the value of the copyright property.
	 * 
	 * @param value
	 *            allowed object is {@link CopyrightType }
	 * 
	 */
	public void setCopyright(CopyrightType value) {
		this.copyright = value;
	}

	/**
	 * Gets the value of the link property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside this object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getLink().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link LinkType }
	 * 
	 * 
	 */
	public List<LinkType> getLink() {
		// Null becomes an empty list on first access, so this getter never returns null. setLink
		// can store null again.
		if (link == null) {
			link = new ArrayList<LinkType>();
		}
		return this.link;
	}

	/**
	 * Sets the value of the link property.
	 * 
	 */
	public void setLink(List<LinkType> value) {
		// The list is stored by reference, so the caller's later changes show up here.
		this.link = value;
	}

	/**
	 * Gets the value of the time property.
	 * 
	 */
	public String getTime() {
		return time;
	}

	/**
	 * Sets the value of the time property.
	 * 
	 */
	public void setTime(String value) {
		this.time = value;
	}

	/**
	 * Gets the value of the keywords property.
	 * 
	 */
	public String getKeywords() {
		return keywords;
	}

	/**
	 * Sets the value of the keywords property.
	 * 
	 */
	public void setKeywords(String value) {
		this.keywords = value;
	}

	/**
	 * Gets the value of the bounds property.
	 * 
	 * @return possible object is {@link BoundsType }
	 * 
	 */
	public BoundsType getBounds() {
		return bounds;
	}

	/**
	 * Sets the value of the bounds property.
	 * 
	 * @param value
	 *            allowed object is {@link BoundsType }
	 * 
	 */
	public void setBounds(BoundsType value) {
		this.bounds = value;
	}

	/**
	 * Gets the value of the extensions property.
	 * 
	 * @return possible object is {@link ExtensionsType }
	 * 
	 */
	public ExtensionsType getExtensions() {
		return extensions;
	}

	/**
	 * Sets the value of the extensions property.
	 * 
	 * @param value
	 *            allowed object is {@link ExtensionsType }
	 * 
	 */
	public void setExtensions(ExtensionsType value) {
		this.extensions = value;
	}

}
