package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.List;

/**
 * <p>
 * Java-Klasse für DmExportVersions complex type.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="DmExportVersions">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="version" type="{http://www.bridetra-metering.com/}DmDeprecated" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
@org.simpleframework.xml.Order(elements = { "version" }, attributes = {})
@org.simpleframework.xml.Root(name = "DmExportVersions")
public class DmExportVersions {

	// Every "version" element is read as plain text into a String and sits directly under
	// DmExportVersions, with no wrapper. The list is optional, so the field stays null when no
	// "version" element appears.
	@org.simpleframework.xml.ElementList(name = "version", entry = "version", inline = true, required = false)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private List<String> version;

	/**
	 * Gets the value of the version property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside this object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getVersion().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link String }
	 * 
	 * 
	 */
	public List<String> getVersion() {
		// The list is created on demand, so callers can add to it without a null check, even after
		// setVersion(null).
		if (version == null) {
			version = new java.util.ArrayList<String>();
		}
		return this.version;
	}

	public void setVersion(final List<String> version) {
		// Keeps the passed list itself, so later edits to it are seen by this object.
		this.version = version;
	}

}
