package com.bridetra.metering.izar.com.lib.ti2.xml.v1.mdp.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 
 *                         Contains all data of a point of measurement
 *                     
 */

@Root(name = "meteringPoint")
@Order(
	attributes = { "tourPosition" },
	elements = { "meter", "replacementMeter", "location", "customer", "historicValue" } )
public class MeteringPoint
{

	// meter, replacementMeter, location and customer are single optional children; a missing
	// element leaves its field null, so each getter may return null.
	@Element(
		name ="meter",
		required = false )
	private Meter meter;
	@Element(
		name ="replacementMeter",
		required = false )
	private ReplacementMeter replacementMeter;
	@Element(
		name ="location",
		required = false )
	private Location location;
	@Element(
		name ="customer",
		required = false )
	private Customer customer;
	// inline = true: historicValue elements appear directly under meteringPoint, with no wrapping
	// list element, and keep document order. @Order writes them after customer.
	@ElementList(
		entry = "historicValue",
		required = false,
		inline = true,
		name = "historicValue" )
	private List<HistoricValue> historicValue;
	// tourPosition is kept as text; it is neither parsed as a number nor checked against the other
	// metering points of the tour.
	@Attribute(
		name="tourPosition",
		required = false )
	private String tourPosition;

	/**
	 * Gets the value of the meter property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Meter }
	 *     
	 */
	public Meter getMeter() {
		return meter;
	}

	/**
	 * Sets the value of the meter property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Meter }
	 *     
	 */
	public void setMeter(Meter value) {
		this.meter = value;
	}

	/**
	 * Gets the value of the replacementMeter property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link ReplacementMeter }
	 *     
	 */
	public ReplacementMeter getReplacementMeter() {
		return replacementMeter;
	}

	/**
	 * Sets the value of the replacementMeter property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link ReplacementMeter }
	 *     
	 */
	public void setReplacementMeter(ReplacementMeter value) {
		this.replacementMeter = value;
	}

	/**
	 * Gets the value of the location property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Location }
	 *     
	 */
	public Location getLocation() {
		return location;
	}

	/**
	 * Sets the value of the location property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Location }
	 *     
	 */
	public void setLocation(Location value) {
		this.location = value;
	}

	/**
	 * Gets the value of the customer property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Customer }
	 *     
	 */
	public Customer getCustomer() {
		return customer;
	}

	/**
	 * Sets the value of the customer property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Customer }
	 *     
	 */
	public void setCustomer(Customer value) {
		this.customer = value;
	}

	/**
	 * Gets the value of the historicValue property.
	 * 
	 * <p>This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside this object.</p>
	 * 
	 * <p>For example, to add a new item, do as follows:</p>
	 * <pre>
	 *    getHistoricValue().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>Objects of the following type(s) are allowed in the list
	 * {@link HistoricValue }
	 * 
	 * 
	 */
	public List<HistoricValue> getHistoricValue() {
		// Never returns null: a null list is replaced by an empty one, which is then stored.
		if (historicValue == null) {
			historicValue = new ArrayList<HistoricValue>();
		}
		return this.historicValue;
	}

	/**
	 * Sets the value of the historicValue property.
	 */
	public void setHistoricValue(List<HistoricValue> value) {
		// Stored as given, without copying. Null is allowed and drops all historicValue elements
		// on write.
		this.historicValue = value;
	}

	/**
	 * Gets the value of the tourPosition property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getTourPosition() {
		return tourPosition;
	}

	/**
	 * Sets the value of the tourPosition property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setTourPosition(String value) {
		this.tourPosition = value;
	}

}
