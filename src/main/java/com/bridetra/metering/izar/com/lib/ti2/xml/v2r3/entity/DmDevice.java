package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Elements are written with module first, then sourceIds. The attribute list sets the order in
 * which attributes are written. Only deviceId is mandatory. Every other attribute uses a boxed
 * type, so an absent one stays null instead of defaulting to zero or false.
 */
@Root(name = "DmDevice")
@Order(elements = { "module", "sourceIds" }, attributes = { "logIntervall", "bidirectional", "lastRecTime", "customizedName",
		"alarmMask", "customizedLocation", "deviceId", "customizedNumber", "lastRecModule", "totalRecCnt",
		"linkDeviceId", "fixed", "uploadRecCnt" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmDevice {

	// This is an inline list. Each DmModule is written as a sibling module element directly under
	// DmDevice, with no wrapping element. If there are no module elements, the field stays null.
	@ElementList(name = "module", inline = true, required = false, entry = "module")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmModule> module;

	// This is an inline list of Byte values, one sourceIds element per entry. Each text must parse
	// as a signed byte, so a value outside -128 to 127 fails when read.
	@ElementList(name = "sourceIds", inline = true, required = false, entry = "sourceIds")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<Byte> sourceIds;

	@Attribute(name = "logIntervall", required = false)
	private Integer logIntervall;

	@Attribute(name = "bidirectional", required = false)
	private Boolean bidirectional;

	@Attribute(name = "lastRecTime", required = false)
	private String lastRecTime;

	@Attribute(name = "customizedName", required = false)
	private String customizedName;

	@Attribute(name = "alarmMask", required = false)
	private String alarmMask;

	@Attribute(name = "customizedLocation", required = false)
	private String customizedLocation;

	// Required. Simple XML rejects a DmDevice without this attribute when reading, and writing
	// fails while it is null.
	@Attribute(name = "deviceId", required = true)
	private String deviceId;

	@Attribute(name = "customizedNumber", required = false)
	private String customizedNumber;

	// Held as Long, so values beyond the Integer range are accepted here, unlike the Integer count
	// attributes.
	@Attribute(name = "lastRecModule", required = false)
	private Long lastRecModule;

	@Attribute(name = "totalRecCnt", required = false)
	private Integer totalRecCnt;

	@Attribute(name = "linkDeviceId", required = false)
	private String linkDeviceId;

	@Attribute(name = "fixed", required = false)
	private Boolean fixed;

	@Attribute(name = "uploadRecCnt", required = false)
	private Integer uploadRecCnt;

	/**
	 * Gets the value of the module property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside this object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getModule().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link DmModule }
	 * 
	 * 
	 */
	public List<DmModule> getModule() {
		// Created lazily so callers can add modules without a null check. A null stored by
		// setModule is replaced by a new empty list on the next call.
		if (module == null) {
			module = new ArrayList<DmModule>();
		}
		return this.module;
	}

	public void setModule(List<DmModule> value) {
		this.module = value;
	}

	/**
	 * Gets the value of the sourceIds property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside this object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getSourceIds().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Byte }
	 * 
	 * 
	 */
	public List<Byte> getSourceIds() {
		// Same lazy creation as getModule. An empty list is written as no sourceIds elements at
		// all.
		if (sourceIds == null) {
			sourceIds = new ArrayList<Byte>();
		}
		return this.sourceIds;
	}

	public void setSourceIds(List<Byte> value) {
		this.sourceIds = value;
	}

	/**
	 * Gets the value of the logIntervall property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getLogIntervall() {
		return this.logIntervall;
	}

	/**
	 * Sets the value of the logIntervall property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setLogIntervall(Integer value) {
		this.logIntervall = value;
	}

	/**
	 * Gets the value of the bidirectional property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean getBidirectional() {
		return this.bidirectional;
	}

	/**
	 * Sets the value of the bidirectional property.
	 * 
	 * @param value allowed object is {@link Boolean }
	 * 
	 */
	public void setBidirectional(Boolean value) {
		this.bidirectional = value;
	}

	/**
	 * Gets the value of the lastRecTime property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLastRecTime() {
		return this.lastRecTime;
	}

	/**
	 * Sets the value of the lastRecTime property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setLastRecTime(String value) {
		this.lastRecTime = value;
	}

	/**
	 * Gets the value of the customizedName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCustomizedName() {
		return this.customizedName;
	}

	/**
	 * Sets the value of the customizedName property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setCustomizedName(String value) {
		this.customizedName = value;
	}

	/**
	 * Gets the value of the alarmMask property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAlarmMask() {
		return this.alarmMask;
	}

	/**
	 * Sets the value of the alarmMask property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setAlarmMask(String value) {
		this.alarmMask = value;
	}

	/**
	 * Gets the value of the customizedLocation property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCustomizedLocation() {
		return this.customizedLocation;
	}

	/**
	 * Sets the value of the customizedLocation property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setCustomizedLocation(String value) {
		this.customizedLocation = value;
	}

	/**
	 * Gets the value of the deviceId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDeviceId() {
		return this.deviceId;
	}

	/**
	 * Sets the value of the deviceId property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setDeviceId(String value) {
		this.deviceId = value;
	}

	/**
	 * Gets the value of the customizedNumber property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCustomizedNumber() {
		return this.customizedNumber;
	}

	/**
	 * Sets the value of the customizedNumber property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setCustomizedNumber(String value) {
		this.customizedNumber = value;
	}

	/**
	 * Gets the value of the lastRecModule property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getLastRecModule() {
		return this.lastRecModule;
	}

	/**
	 * Sets the value of the lastRecModule property.
	 * 
	 * @param value allowed object is {@link Long }
	 * 
	 */
	public void setLastRecModule(Long value) {
		this.lastRecModule = value;
	}

	/**
	 * Gets the value of the totalRecCnt property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getTotalRecCnt() {
		return this.totalRecCnt;
	}

	/**
	 * Sets the value of the totalRecCnt property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setTotalRecCnt(Integer value) {
		this.totalRecCnt = value;
	}

	/**
	 * Gets the value of the linkDeviceId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLinkDeviceId() {
		return this.linkDeviceId;
	}

	/**
	 * Sets the value of the linkDeviceId property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setLinkDeviceId(String value) {
		this.linkDeviceId = value;
	}

	/**
	 * Gets the value of the fixed property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean getFixed() {
		return fixed;
	}

	/**
	 * Sets the value of the fixed property.
	 * 
	 * @param value allowed object is {@link Boolean }
	 * 
	 */
	public void setFixed(Boolean value) {
		this.fixed = value;
	}

	/**
	 * Gets the value of the uploadRecCnt property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getUploadRecCnt() {
		return this.uploadRecCnt;
	}

	/**
	 * Sets the value of the uploadRecCnt property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setUploadRecCnt(Integer value) {
		this.uploadRecCnt = value;
	}

}
