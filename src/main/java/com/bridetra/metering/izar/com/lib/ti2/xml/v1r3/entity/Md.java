package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "md")
@Order(elements = { "mb", "ra", "man" }, attributes = { "time", "moduleId",
		"deviceId", "raType", "linkDeviceId", "rssi", "alm", "pos", "snr",
		"receptionLevel" })
public class Md {

	@Element(name = "mb", required = false)
	private Mb mb;
	// The ra child carries only element text. See Ra.
	@Element(name = "ra", required = false)
	private Ra ra;
	@Element(name = "man", required = false)
	private Man man;
	// Kept as raw attribute text. No date parsing or checking happens here, so the format is
	// whatever the document holds.
	@Attribute(name = "time", required = false)
	private String time;
	// Read as a Long. Non-numeric text makes the read fail rather than leaving the field null.
	@Attribute(name = "moduleId", required = false)
	private Long moduleId;
	// Identifiers stay strings, so leading zeros and letters survive a read and write round trip
	// unchanged.
	@Attribute(name = "deviceId", required = false)
	private String deviceId;
	@Attribute(name = "raType", required = false)
	private String raType;
	@Attribute(name = "linkDeviceId", required = false)
	private String linkDeviceId;
	// rssi and snr are Integer, while moduleId, pos and receptionLevel are Long. A value outside
	// the int range fails to read here but not in those fields.
	@Attribute(name = "rssi", required = false)
	private Integer rssi;
	@Attribute(name = "alm", required = false)
	private String alm;
	@Attribute(name = "pos", required = false)
	private Long pos;
	@Attribute(name = "snr", required = false)
	private Integer snr;
	@Attribute(name = "receptionLevel", required = false)
	private Long receptionLevel;

	/**
	 * Gets the value of the mb property.
	 * 
	 * @return possible object is {@link Mb }
	 * 
	 */
	public Mb getMb() {
		return mb;
	}

	/**
	 * Sets the value of the mb property.
	 * 
	 * @param value
	 *            allowed object is {@link Mb }
	 * 
	 */
	public void setMb(Mb value) {
		this.mb = value;
	}

	/**
	 * Gets the value of the ra property.
	 * 
	 * @return possible object is {@link Ra }
	 * 
	 */
	public Ra getRa() {
		return ra;
	}

	/**
	 * Sets the value of the ra property.
	 * 
	 * @param value
	 *            allowed object is {@link Ra }
	 * 
	 */
	public void setRa(Ra value) {
		this.ra = value;
	}

	/**
	 * Gets the value of the man property.
	 * 
	 * @return possible object is {@link Man }
	 * 
	 */
	public Man getMan() {
		return man;
	}

	/**
	 * Sets the value of the man property.
	 * 
	 * @param value
	 *            allowed object is {@link Man }
	 * 
	 */
	public void setMan(Man value) {
		this.man = value;
	}

	/**
	 * Gets the value of the time property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTime() {
		return time;
	}

	/**
	 * Sets the value of the time property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTime(String value) {
		this.time = value;
	}

	/**
	 * Gets the value of the moduleId property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getModuleId() {
		return moduleId;
	}

	/**
	 * Sets the value of the moduleId property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setModuleId(Long value) {
		this.moduleId = value;
	}

	/**
	 * Gets the value of the deviceId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * Sets the value of the deviceId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDeviceId(String value) {
		this.deviceId = value;
	}

	/**
	 * Gets the value of the raType property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRaType() {
		return raType;
	}

	/**
	 * Sets the value of the raType property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRaType(String value) {
		this.raType = value;
	}

	/**
	 * Gets the value of the linkDeviceId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLinkDeviceId() {
		return linkDeviceId;
	}

	/**
	 * Sets the value of the linkDeviceId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setLinkDeviceId(String value) {
		this.linkDeviceId = value;
	}

	/**
	 * Gets the value of the rssi property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getRssi() {
		return rssi;
	}

	/**
	 * Sets the value of the rssi property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setRssi(Integer value) {
		this.rssi = value;
	}

	/**
	 * Gets the value of the alm property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAlm() {
		return alm;
	}

	/**
	 * Sets the value of the alm property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAlm(String value) {
		this.alm = value;
	}

	/**
	 * Gets the value of the pos property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getPos() {
		return pos;
	}

	/**
	 * Sets the value of the pos property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setPos(Long value) {
		this.pos = value;
	}

	/**
	 * Gets the value of the snr property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getSnr() {
		return snr;
	}

	/**
	 * Sets the value of the snr property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setSnr(Integer value) {
		this.snr = value;
	}

	/**
	 * Gets the value of the receptionLevel property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getReceptionLevel() {
		return receptionLevel;
	}

	/**
	 * Sets the value of the receptionLevel property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setReceptionLevel(Long value) {
		this.receptionLevel = value;
	}

}
