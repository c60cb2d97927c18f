package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Root of the mdp document. Only the version attribute is required, and a document without it
 * fails to read. recData is written before all tourData entries.
 */
@Root(name = "mdp")
@Order(elements = { "recData", "tourData" }, attributes = { "version" })
public class Mdp {

	@Element(name = "recData", required = false)
	private RecData recData;
	// Inline list: each tourData element sits directly under mdp with no wrapping element. If none
	// are present, the field stays null until the getter is called.
	@ElementList(entry = "tourData", inline = true, name = "tourData", required = false)
	private List<TourData> tourData;
	@Attribute(name = "version", required = true)
	private String version;

	/**
	 * Gets the value of the recData property.
	 * 
	 * @return possible object is {@link RecData }
	 * 
	 */
	public RecData getRecData() {
		return recData;
	}

	/**
	 * Sets the value of the recData property.
	 * 
	 * @param value
	 *            allowed object is {@link RecData }
	 * 
	 */
	public void setRecData(RecData value) {
		this.recData = value;
	}

	/**
	 * Gets the value of the tourData property.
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
	 * getTourData().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TourData }
	 * 
	 * 
	 */
	public List<TourData> getTourData() {
		// Lazy creation means this getter never returns null, so callers can add entries without a
		// check.
		if (tourData == null) {
			tourData = new ArrayList<TourData>();
		}
		return this.tourData;
	}

	/**
	 * Sets the value of the tourData property.
	 * 
	 */
	public void setTourData(List<TourData> tourData) {
		// Stores the given list itself, so later changes to it show up here. Null is accepted, and
		// the next get replaces it with an empty list.
		this.tourData = tourData;
	}

	/**
	 * Gets the value of the version property.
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
