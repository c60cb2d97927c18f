package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Data structure holding a list of tours
 * 
 * <p>Java class for DmTPP complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DmTPP">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="tours" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="version" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "version" }, elements = { "tours" })
@Root(name = "DmTPP")
public class DmTPP {

	// Tours are inline, so each one appears as a namespace-qualified <tours> child of the DmTPP
	// root with no wrapper. This has the same shape as DmTDP; only the root element name differs.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@ElementList(name = "tours", entry = "tours", inline = true, required = true)
	private List<DmTour> tours;
	@Attribute(name = "version", required = true)
	private String version;

	/**
	 * Gets the value of the tours property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside this object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getTours().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link DmTour }
	 * 
	 * 
	 */
	public List<DmTour> getTours() {
		// Never returns null. A missing or nulled list becomes an empty list on first access.
		if (tours == null) {
			tours = new ArrayList<DmTour>();
		}
		return this.tours;
	}

	public void setTours(final List<DmTour> tours) {
		// Stores the given list by reference, not as a copy. Passing null is allowed, and the next
		// getTours call replaces it.
		this.tours = tours;
	}

	/**
	 * Gets the value of the version property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getVersion() {
		return this.version;
	}

	/**
	 * Sets the value of the version property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setVersion(final String value) {
		this.version = value;
	}

}
