package com.bridetra.metering.izar.com.lib.ti2.xml.v1.mdp.entity;

import com.bridetra.metering.izar.com.lib.ti2.xml.v1.mdp.entity.XMLSchema.AnyType;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 
 *         Measuring data protocoll
 *       
 */

@Root(name = "mdp")
@Order(
	attributes = { "version" },
	elements = { "recData", "tourData" } )
public class Mdp
{

	// inline = true: each recData element sits directly under mdp with no wrapping list element,
	// and the entries keep document order. Each entry is read as AnyType.
	@ElementList(
		entry = "recData",
		required = false,
		inline = true,
		name = "recData" )
	private List<AnyType> recData;
	@ElementList(
		entry = "tourData",
		required = false,
		inline = true,
		name = "tourData" )
	private List<TourData> tourData;
	@Attribute(
		name="version",
		required = false )
	private String version;

	/**
	 * Gets the value of the recData property.
	 * 
	 * <p>This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside this object.</p>
	 * 
	 * <p>For example, to add a new item, do as follows:</p>
	 * <pre>
	 *    getRecData().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>Objects of the following type(s) are allowed in the list
	 * {@link AnyType }
	 * 
	 * 
	 */
	public List<AnyType> getRecData() {
		// Never returns null: a list left null by reading, or set to null, is replaced here by an
		// empty list, which is then stored.
		if (recData == null) {
			recData = new ArrayList<AnyType>();
		}
		return this.recData;
	}

	/**
	 * Sets the value of the recData property.
	 */
	public void setRecData(List<AnyType > value) {
		// The list is stored as given, not copied. Null is allowed and leaves every recData
		// element out when written.
		this.recData = value;
	}

	/**
	 * Gets the value of the tourData property.
	 * 
	 * <p>This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside this object.</p>
	 * 
	 * <p>For example, to add a new item, do as follows:</p>
	 * <pre>
	 *    getTourData().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>Objects of the following type(s) are allowed in the list
	 * {@link TourData }
	 * 
	 * 
	 */
	public List<TourData> getTourData() {
		if (tourData == null) {
			tourData = new ArrayList<TourData>();
		}
		return this.tourData;
	}

	/**
	 * Sets the value of the tourData property.
	 */
	public void setTourData(List<TourData> value) {
		this.tourData = value;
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
		return version;
	}

	/**
	 * Sets the value of the version property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setVersion(String value) {
		this.version = value;
	}

}
