package com.bridetra.metering.izar.com.lib.ti2.xml.v1.mdp.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "md")
@Order(
	attributes = { "time", "rssiAvg", "recs", "rssiMax", "rssi", "alm", "pos", "rssiMin", "snr" },
	elements = { "mb", "ra", "man" } )
public class Md
{
	@Element(
		name ="mb",
		required = false )
	private String mb;
	@Element(
		name ="ra",
		required = false )
	private String ra;
	@Element(
		name ="man",
		required = false )
	private Man man;
	// time is kept as the raw attribute text; no date or time format is parsed or checked here.
	@Attribute(
		name="time",
		required = false )
	private String time;
	// The four RSSI values are boxed Integers so that an absent attribute stays null instead of
	// reading as 0. Unboxing one into an int without a null check throws NullPointerException, and
	// non-numeric text makes the read fail.
	@Attribute(
		name="rssiAvg",
		required = false )
	private Integer rssiAvg;
	@Attribute(
		name="recs",
		required = false )
	private String recs;
	@Attribute(
		name="rssiMax",
		required = false )
	private Integer rssiMax;
	@Attribute(
		name="rssi",
		required = false )
	private Integer rssi;
	@Attribute(
		name="alm",
		required = false )
	private String alm;
	@Attribute(
		name="pos",
		required = false )
	private String pos;
	@Attribute(
		name="rssiMin",
		required = false )
	private Integer rssiMin;
	// Unlike the RSSI fields, snr is a String, so an empty or non-numeric value is accepted and
	// passed through unparsed.
	@Attribute(
		name="snr",
		required = false )
	private String snr;

	/**
	 * Gets the value of the mb property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getMb() {
		return mb;
	}

	/**
	 * Sets the value of the mb property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setMb(String value) {
		this.mb = value;
	}

	/**
	 * Gets the value of the ra property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getRa() {
		return ra;
	}

	/**
	 * Sets the value of the ra property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setRa(String value) {
		this.ra = value;
	}

	/**
	 * Gets the value of the man property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Man }
	 *     
	 */
	public Man getMan() {
		return man;
	}

	/**
	 * Sets the value of the man property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Man }
	 *     
	 */
	public void setMan(Man value) {
		this.man = value;
	}

	/**
	 * Gets the value of the time property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getTime() {
		return time;
	}

	/**
	 * Sets the value of the time property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setTime(String value) {
		this.time = value;
	}

	/**
	 * Gets the value of the rssiAvg property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Integer }
	 *     
	 */
	public Integer getRssiAvg() {
		return rssiAvg;
	}

	/**
	 * Sets the value of the rssiAvg property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Integer }
	 *     
	 */
	public void setRssiAvg(Integer value) {
		this.rssiAvg = value;
	}

	/**
	 * Gets the value of the recs property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getRecs() {
		return recs;
	}

	/**
	 * Sets the value of the recs property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setRecs(String value) {
		this.recs = value;
	}

	/**
	 * Gets the value of the rssiMax property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Integer }
	 *     
	 */
	public Integer getRssiMax() {
		return rssiMax;
	}

	/**
	 * Sets the value of the rssiMax property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Integer }
	 *     
	 */
	public void setRssiMax(Integer value) {
		this.rssiMax = value;
	}

	/**
	 * Gets the value of the rssi property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Integer }
	 *     
	 */
	public Integer getRssi() {
		return rssi;
	}

	/**
	 * Sets the value of the rssi property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Integer }
	 *     
	 */
	public void setRssi(Integer value) {
		this.rssi = value;
	}

	/**
	 * Gets the value of the alm property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getAlm() {
		return alm;
	}

	/**
	 * Sets the value of the alm property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setAlm(String value) {
		this.alm = value;
	}

	/**
	 * Gets the value of the pos property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getPos() {
		return pos;
	}

	/**
	 * Sets the value of the pos property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setPos(String value) {
		this.pos = value;
	}

	/**
	 * Gets the value of the rssiMin property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Integer }
	 *     
	 */
	public Integer getRssiMin() {
		return rssiMin;
	}

	/**
	 * Sets the value of the rssiMin property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Integer }
	 *     
	 */
	public void setRssiMin(Integer value) {
		this.rssiMin = value;
	}

	/**
	 * Gets the value of the snr property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getSnr() {
		return snr;
	}

	/**
	 * Sets the value of the snr property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setSnr(String value) {
		this.snr = value;
	}

}
