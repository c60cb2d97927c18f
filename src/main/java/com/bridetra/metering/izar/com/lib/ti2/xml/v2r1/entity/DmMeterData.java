package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java class for DmMeterData complex type.
 * 
 */
@Root(name = "DmMeterData")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "time", "moduleId", "recVal", "recType", "raType",
		"alm", "pos" }, elements = { "mb", "ra", "man", "gpsPosition" })
public class DmMeterData {

	// mb and ra are optional child elements holding text only. They are stored as read, without
	// decoding, and are null when absent.
	@Element(name = "mb", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String mb;

	@Element(name = "ra", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String ra;

	// man and gpsPosition are optional nested elements in the same namespace; both getters return
	// null when the document has none.
	@Element(name = "man", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmMan man;

	@Element(name = "gpsPosition", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmPositionWgs84 gpsPosition;

	// time is the only required attribute and is kept as text; this class does not check its
	// format.
	@Attribute(name = "time", required = true)
	private String time;

	@Attribute(name = "moduleId", required = false)
	private Long moduleId;

	// recVal is a Double, so fractional values are accepted. Text that is not a number fails the
	// read rather than becoming null.
	@Attribute(name = "recVal", required = false)
	private Double recVal;

	// recType and raType are matched to enum constants by name, so an attribute value matching no
	// constant fails the read.
	@Attribute(name = "recType", required = false)
	private DmReceptionValueType recType;

	@Attribute(name = "raType", required = false)
	private DmTelegramTransferType raType;

	@Attribute(name = "alm", required = false)
	private String alm;

	// pos and moduleId are optional Longs and stay null when absent, so unboxing them without a
	// check throws NullPointerException.
	@Attribute(name = "pos", required = false)
	private Long pos;

	/**
	 * Gets the value of the mb property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMb() {
		return mb;
	}

	/**
	 * Sets the value of the mb property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMb(String value) {
		this.mb = value;
	}

	/**
	 * Gets the value of the ra property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRa() {
		return ra;
	}

	/**
	 * Sets the value of the ra property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRa(String value) {
		this.ra = value;
	}

	/**
	 * Gets the value of the man property.
	 * 
	 * @return possible object is {@link DmMan }
	 * 
	 */
	public DmMan getMan() {
		return man;
	}

	/**
	 * Sets the value of the man property.
	 * 
	 * @param value
	 *            allowed object is {@link DmMan }
	 * 
	 */
	public void setMan(DmMan value) {
		this.man = value;
	}

	/**
	 * Gets the value of the gpsPosition property.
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
	 * Gets the value of the recVal property.
	 * 
	 * @return possible object is {@link Double }
	 * 
	 */
	public Double getRecVal() {
		return recVal;
	}

	/**
	 * Sets the value of the recVal property.
	 * 
	 * @param value
	 *            allowed object is {@link Double }
	 * 
	 */
	public void setRecVal(Double value) {
		this.recVal = value;
	}

	/**
	 * Gets the value of the recType property.
	 * 
	 * @return possible object is {@link DmReceptionValueType }
	 * 
	 */
	public DmReceptionValueType getRecType() {
		// Returns null when recType was absent. A switch on it must check for null first, because
		// switching on a null enum throws NullPointerException.
		return recType;
	}

	/**
	 * Sets the value of the recType property.
	 * 
	 * @param value
	 *            allowed object is {@link DmReceptionValueType }
	 * 
	 */
	public void setRecType(DmReceptionValueType value) {
		this.recType = value;
	}

	/**
	 * Gets the value of the raType property.
	 * 
	 * @return possible object is {@link DmTelegramTransferType }
	 * 
	 */
	public DmTelegramTransferType getRaType() {
		return raType;
	}

	/**
	 * Sets the value of the raType property.
	 * 
	 * @param value
	 *            allowed object is {@link DmTelegramTransferType }
	 * 
	 */
	public void setRaType(DmTelegramTransferType value) {
		this.raType = value;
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

}
