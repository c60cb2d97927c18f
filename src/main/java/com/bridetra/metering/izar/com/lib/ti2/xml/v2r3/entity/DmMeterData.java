package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Attributes and child elements are written in these orders. All five child elements are optional,
 * so an entry may carry none of them.
 */
@Order(attributes = { "time", "moduleId", "recVal", "recType", "raType", "alm", "pos" }, elements = { "mb", "ra", "man", "custom", "gpsPosition" })
@Namespace(reference = "http://www.vendor.example/")
@Root(name = "DmMeterData")
public class DmMeterData {
	// mb and ra are plain text elements. Their contents are not parsed here.
	@Element(name = "mb", required = false)
	@Namespace(reference = "http://www.vendor.example/")
	private String mb;

	@Element(name = "ra", required = false)
	@Namespace(reference = "http://www.vendor.example/")
	private String ra;

	// man nests a full DmMan, whose own required attributes and values list must be set before
	// writing.
	@Element(name = "man", required = false)
	@Namespace(reference = "http://www.vendor.example/")
	private DmMan man;

	@Element(name = "custom", required = false)
	@Namespace(reference = "http://www.vendor.example/")
	private DmCustomMeterData custom;

	@Element(name = "gpsPosition", required = false)
	@Namespace(reference = "http://www.vendor.example/")
	private DmPositionWgs84 gpsPosition;

	// time is the only required field. It is kept as the raw attribute text.
	@Attribute(name = "time", required = true)
	private String time;

	@Attribute(name = "moduleId", required = false)
	private Long moduleId;

	// recVal is a Double, so fractional attribute values are accepted. An absent attribute reads
	// as null, not zero.
	@Attribute(name = "recVal", required = false)
	private Double recVal;

	// recType and raType are enum-typed attributes. An attribute value that matches no constant
	// fails reading.
	@Attribute(name = "recType", required = false)
	private DmReceptionValueType recType;

	@Attribute(name = "raType", required = false)
	private DmTelegramTransferType raType;

	@Attribute(name = "alm", required = false)
	private String alm;

	@Attribute(name = "pos", required = false)
	private Long pos;

	/**
	 * @return the mb
	 */
	public String getMb() {
		return mb;
	}

	/**
	 * @param newValue
	 *            the mb to set
	 */
	public void setMb(String newValue) {
		mb = newValue;
	}

	/**
	 * @return the ra
	 */
	public String getRa() {
		return ra;
	}

	/**
	 * @param newValue
	 *            the ra to set
	 */
	public void setRa(String newValue) {
		ra = newValue;
	}

	/**
	 * @return the man
	 */
	public DmMan getMan() {
		return man;
	}

	/**
	 * @param newValue
	 *            the man to set
	 */
	public void setMan(DmMan newValue) {
		man = newValue;
	}

	/**
	 * @return the custom
	 */
	public DmCustomMeterData getCustom() {
		return custom;
	}

	/**
	 * @param newValue
	 *            the custom to set
	 */
	public void setCustom(DmCustomMeterData newValue) {
		custom = newValue;
	}

	/**
	 * @return the gpsPosition
	 */
	public DmPositionWgs84 getGpsPosition() {
		return gpsPosition;
	}

	/**
	 * @param newValue
	 *            the gpsPosition to set
	 */
	public void setGpsPosition(DmPositionWgs84 newValue) {
		gpsPosition = newValue;
	}

	/**
	 * @return the time
	 */
	public String getTime() {
		return time;
	}

	/**
	 * @param newValue
	 *            the time to set
	 */
	public void setTime(String newValue) {
		time = newValue;
	}

	/**
	 * @return the moduleId
	 */
	public Long getModuleId() {
		return moduleId;
	}

	/**
	 * @param newValue
	 *            the moduleId to set
	 */
	public void setModuleId(Long newValue) {
		moduleId = newValue;
	}

	/**
	 * @return the recVal
	 */
	public Double getRecVal() {
		return recVal;
	}

	/**
	 * @param newValue
	 *            the recVal to set
	 */
	public void setRecVal(Double newValue) {
		recVal = newValue;
	}

	/**
	 * @return the recType
	 */
	public DmReceptionValueType getRecType() {
		return recType;
	}

	/**
	 * @param newValue
	 *            the recType to set
	 */
	public void setRecType(DmReceptionValueType newValue) {
		recType = newValue;
	}

	/**
	 * @return the raType
	 */
	public DmTelegramTransferType getRaType() {
		return raType;
	}

	/**
	 * @param newValue
	 *            the raType to set
	 */
	public void setRaType(DmTelegramTransferType newValue) {
		raType = newValue;
	}

	/**
	 * @return the alm
	 */
	public String getAlm() {
		return alm;
	}

	/**
	 * @param newValue
	 *            the alm to set
	 */
	public void setAlm(String newValue) {
		alm = newValue;
	}

	/**
	 * @return the pos
	 */
	public Long getPos() {
		return pos;
	}

	/**
	 * @param newValue
	 *            the pos to set
	 */
	public void setPos(Long newValue) {
		pos = newValue;
	}
}
