package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Order names are XML names, so "meta-data" must match the annotation on metaData, not the field
 * name. Attributes are written in the listed sequence.
 */
@Root(name = "DmSensorData")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"data", "man", "meta-data", "gpsPosition" }, attributes = { "type", "m", "rssi", "t", "snr" })
public class DmSensorData {

	// All three lists are inline: entries appear as repeated data, man and meta-data elements with
	// no wrapper. Any of them may be absent, which leaves its field null until its getter runs.
	@ElementList(entry = "data", inline = true, name = "data", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmHexByteValue> data;
	@ElementList(entry = "man", inline = true, name = "man", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmMan> man;
	@ElementList(entry = "meta-data", inline = true, name = "meta-data", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmOption> metaData;
	@Element(name = "gpsPosition", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmPositionWgs84 gpsPosition;
	@Attribute(name = "type", required = false)
	private String type;
	// An absent attribute leaves null here, and unboxing to int without a check throws.
	@Attribute(name = "m", required = false)
	private Integer m;
	// rssi and snr are boxed Doubles, so a missing attribute reads as null rather than 0.0.
	@Attribute(name = "rssi", required = false)
	private Double rssi;
	// The only required attribute. Every other attribute and element of this class may be missing
	// and stays null.
	@Attribute(name = "t", required = true)
	private DmRawDataType t;
	@Attribute(name = "snr", required = false)
	private Double snr;

	/**
	 * Gets the value of the data property.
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
	 * getData().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DmHexByteValue }
	 * 
	 * 
	 */
	public List<DmHexByteValue> getData() {
		// Lazily created so callers can append without a null check. The same list object is the
		// one serialized.
		if (data == null) {
			data = new ArrayList<DmHexByteValue>();
		}
		return this.data;
	}

	// Keeps the given reference, not a copy, so later changes by the caller show up in this
	// object. The same applies to setMan and setMetaData.
	public void setData(List<DmHexByteValue> data) {
		this.data = data;
	}

	/**
	 * Gets the value of the man property.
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
	 * getMan().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link DmMan }
	 * 
	 * 
	 */
	public List<DmMan> getMan() {
		if (man == null) {
			man = new ArrayList<DmMan>();
		}
		return this.man;
	}

	public void setMan(List<DmMan> man) {
		this.man = man;
	}

	/**
	 * Gets the value of the metaData property.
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
	 * getMetaData().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link DmOption }
	 * 
	 * 
	 */
	public List<DmOption> getMetaData() {
		if (metaData == null) {
			metaData = new ArrayList<DmOption>();
		}
		return this.metaData;
	}

	public void setMetaData(List<DmOption> metaData) {
		this.metaData = metaData;
	}

	/**
	 * 
	 * TI2
	 * 
	 * @return possible object is {@link DmPositionWgs84 }
	 * 
	 */
	public DmPositionWgs84 getGpsPosition() {
		return gpsPosition;
	}

	/**
	 * Sets the value of the gpsPosition property.
	 * 
	 * @param value
	 *            allowed object is {@link DmPositionWgs84 }
	 * 
	 */
	public void setGpsPosition(DmPositionWgs84 value) {
		this.gpsPosition = value;
	}

	/**
	 * 
	 * TI2
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getType() {
		return type;
	}

	/**
	 * Sets the value of the type property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setType(String value) {
		this.type = value;
	}

	/**
	 * 
	 * TI2
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getM() {
		return m;
	}

	/**
	 * Sets the value of the m property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setM(Integer value) {
		this.m = value;
	}

	/**
	 * 
	 * TI2
	 * 
	 * @return possible object is {@link Double }
	 * 
	 */
	public Double getRssi() {
		return rssi;
	}

	/**
	 * Sets the value of the rssi property.
	 * 
	 * @param value
	 *            allowed object is {@link Double }
	 * 
	 */
	public void setRssi(Double value) {
		this.rssi = value;
	}

	/**
	 * 
	 * TI2
	 * 
	 * @return possible object is {@link DmRawDataType }
	 * 
	 */
	public DmRawDataType getT() {
		return t;
	}

	/**
	 * Sets the value of the t property.
	 * 
	 * @param value
	 *            allowed object is {@link DmRawDataType }
	 * 
	 */
	public void setT(DmRawDataType value) {
		this.t = value;
	}

	/**
	 * 
	 * TI2
	 * 
	 * @return possible object is {@link Double }
	 * 
	 */
	public Double getSnr() {
		return snr;
	}

	/**
	 * Sets the value of the snr property.
	 * 
	 * @param value
	 *            allowed object is {@link Double }
	 * 
	 */
	public void setSnr(Double value) {
		this.snr = value;
	}
}
