package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Maps meteringPoint. Children are written in the order meter, replacementMeter, location,
 * customer, then every historicValue entry. tourPosition is the only attribute.
 */
@Root(name = "meteringPoint")
@Order(elements = { "meter", "replacementMeter", "location", "customer",
		"historicValue" }, attributes = { "tourPosition" })
public class MeteringPoint {

	@Element(name = "meter", required = false)
	private Meter meter;
	// meter and replacementMeter are independent optional children: either, both or neither may be
	// present.
	@Element(name = "replacementMeter", required = false)
	private ReplacementMeter replacementMeter;
	@Element(name = "location", required = false)
	private Location location;
	@Element(name = "customer", required = false)
	private Customer customer;
	// Inline list: historicValue elements sit directly under meteringPoint with no wrapper. When
	// none are present, the field stays null until the getter runs.
	@ElementList(entry = "historicValue", inline = true, name = "historicValue", required = false)
	private List<HistoricValue> historicValue;
	// Optional. When absent the getter returns null, so any ordering of points by this value must
	// handle null.
	@Attribute(name = "tourPosition", required = false)
	private Long tourPosition;

	/**
	 * Gets the value of the meter property.
	 * 
	 * @return possible object is {@link Meter }
	 * 
	 */
	public Meter getMeter() {
		return meter;
	}

	/**
	 * Sets the value of the meter property.
	 * 
	 * @param value
	 *            allowed object is {@link Meter }
	 * 
	 */
	public void setMeter(Meter value) {
		this.meter = value;
	}

	/**
	 * Gets the value of the replacementMeter property.
	 * 
	 * @return possible object is {@link ReplacementMeter }
	 * 
	 */
	public ReplacementMeter getReplacementMeter() {
		return replacementMeter;
	}

	/**
	 * Sets the value of the replacementMeter property.
	 * 
	 * @param value
	 *            allowed object is {@link ReplacementMeter }
	 * 
	 */
	public void setReplacementMeter(ReplacementMeter value) {
		this.replacementMeter = value;
	}

	/**
	 * Gets the value of the location property.
	 * 
	 * @return possible object is {@link Location }
	 * 
	 */
	public Location getLocation() {
		return location;
	}

	/**
	 * Sets the value of the location property.
	 * 
	 * @param value
	 *            allowed object is {@link Location }
	 * 
	 */
	public void setLocation(Location value) {
		this.location = value;
	}

	/**
	 * Gets the value of the customer property.
	 * 
	 * @return possible object is {@link Customer }
	 * 
	 */
	public Customer getCustomer() {
		return customer;
	}

	/**
	 * Sets the value of the customer property.
	 * 
	 * @param value
	 *            allowed object is {@link Customer }
	 * 
	 */
	public void setCustomer(Customer value) {
		this.customer = value;
	}

	/**
	 * Gets the value of the historicValue property.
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
	 * getHistoricValue().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link HistoricValue }
	 * 
	 * 
	 */
	public List<HistoricValue> getHistoricValue() {
		// Creates and keeps an empty list on first access, so this getter never returns null and
		// added items stay attached to this object.
		if (historicValue == null) {
			historicValue = new ArrayList<HistoricValue>();
		}
		return this.historicValue;
	}

	/**
	 * Sets the value of the historicValue property.
	 * 
	 */
	public void setHistoricValue(List<HistoricValue> historicValue) {
		// Keeps the caller's list reference. Passing null is allowed, and the getter later
		// replaces it with an empty list.
		this.historicValue = historicValue;
	}

	/**
	 * Gets the value of the tourPosition property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getTourPosition() {
		return tourPosition;
	}

	/**
	 * Sets the value of the tourPosition property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setTourPosition(Long value) {
		this.tourPosition = value;
	}

}
