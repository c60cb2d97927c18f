package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * <p>Java class for DmWMBusFrame complex type.
 */
@Order(attributes = {
		"ts", "dir", "type", "repeated", "rssi", "snr", "schedState"
}, elements = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmWMBusFrame")
public class DmWMBusFrame {
	// The frame content is this element's text. Simple does not allow a text field alongside child
	// elements, so every other field is an attribute and the element order is empty.
	@Text(required = false)
	private String value;
	// ts, dir and type are required attributes, so a read fails when any of them is missing.
	@Attribute(name = "ts", required = true)
	private Long ts;
	@Attribute(name = "dir", required = true)
	private DmDirection dir;
	@Attribute(name = "type", required = true)
	private DmMBusMessageType type;
	@Attribute(name = "repeated", required = false)
	private DmRepetition repeated;
	// Optional attributes are null when absent on read and left out on write when null. Unboxing a
	// null rssi or snr throws NullPointerException.
	@Attribute(name = "rssi", required = false)
	private Double rssi;
	@Attribute(name = "snr", required = false)
	private Double snr;
	@Attribute(name = "schedState", required = false)
	private DmTransmissionSchedulerResult schedState;

	/**
	 * Gets the value of the value property.
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Sets the value of the value property.
	 */
	public void setValue(String value) {
		// Null is accepted, since the text is optional; the frame is then written without text
		// content.
		this.value = value;
	}

	/**
	 * Gets the value of the ts property.
	 */
	public Long getTs() {
		return ts;
	}

	/**
	 * Sets the value of the ts property.
	 */
	public void setTs(Long value) {
		this.ts = value;
	}

	/**
	 * Gets the value of the dir property.
	 * 
	 * @return possible object is {@link DmDirection }
	 */
	public DmDirection getDir() {
		return dir;
	}

	/**
	 * Sets the value of the dir property.
	 * 
	 * @param value allowed object is {@link DmDirection }
	 */
	public void setDir(DmDirection value) {
		this.dir = value;
	}

	/**
	 * Gets the value of the type property.
	 * 
	 * @return possible object is {@link DmMBusMessageType }
	 */
	public DmMBusMessageType getType() {
		return type;
	}

	/**
	 * Sets the value of the type property.
	 * 
	 * @param value allowed object is {@link DmMBusMessageType }
	 */
	public void setType(DmMBusMessageType value) {
		this.type = value;
	}

	/**
	 * Gets the value of the repeated property.
	 * 
	 * @return possible object is {@link DmRepetition }
	 */
	public DmRepetition getRepeated() {
		return repeated;
	}

	/**
	 * Sets the value of the repeated property.
	 * 
	 * @param value allowed object is {@link DmRepetition }
	 */
	public void setRepeated(DmRepetition value) {
		this.repeated = value;
	}

	/**
	 * Gets the value of the rssi property.
	 */
	public Double getRssi() {
		return rssi;
	}

	/**
	 * Sets the value of the rssi property.
	 */
	public void setRssi(Double value) {
		this.rssi = value;
	}

	/**
	 * Gets the value of the snr property.
	 */
	public Double getSnr() {
		return snr;
	}

	/**
	 * Sets the value of the snr property.
	 */
	public void setSnr(Double value) {
		this.snr = value;
	}

	/**
	 * Gets the value of the schedState property.
	 * 
	 * @return possible object is {@link DmTransmissionSchedulerResult }
	 */
	public DmTransmissionSchedulerResult getSchedState() {
		return schedState;
	}

	/**
	 * Sets the value of the schedState property.
	 * 
	 * @param value allowed object is {@link DmTransmissionSchedulerResult }
	 */
	public void setSchedState(DmTransmissionSchedulerResult value) {
		this.schedState = value;
	}

}
