package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * tours and the version attribute are required, while ctrs is optional. A document with no tours
 * entries or without version fails to parse.
 */
@Root(name = "DmTPP")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "tours", "ctrs" }, attributes = { "version" })
public class DmTPP {

	// Inline: each tour is a repeated tours element with no wrapping element, and the same holds
	// for ctrs.
	@ElementList(entry = "tours", inline = true, name = "tours", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmTour> tours;
	@ElementList(entry = "ctrs", inline = true, name = "ctrs", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmCTR> ctrs;
	@Attribute(name = "version", required = true)
	private String version;

	/**
	 * Gets the value of the tours property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the object.
	 * 
	 * <p>
	 * This method can be called using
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
		// Lazily created so callers can append without a null check. The returned list is the one
		// serialized.
		if (tours == null) {
			tours = new ArrayList<DmTour>();
		}
		return this.tours;
	}

	// Stores the given list itself, not a copy. null brings back lazy creation on the next
	// getTours().
	public void setTours(List<DmTour> tours) {
		this.tours = tours;
	}

	/**
	 * Gets the value of the ctrs property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the object.
	 * 
	 * <p>
	 * This method can be called using
	 * 
	 * <pre>
	 * getCtrs().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link DmCTR }
	 * 
	 * 
	 */
	public List<DmCTR> getCtrs() {
		if (ctrs == null) {
			ctrs = new ArrayList<DmCTR>();
		}
		return this.ctrs;
	}

	public void setCtrs(List<DmCTR> ctrs) {
		this.ctrs = ctrs;
	}

	/**
	 * 
	 * TI2
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Sets the value of the version property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVersion(String value) {
		this.version = value;
	}
}
