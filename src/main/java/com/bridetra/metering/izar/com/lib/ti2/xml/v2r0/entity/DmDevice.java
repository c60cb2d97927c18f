package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDevice")
@Namespace(reference = "http://www.device-vendor.example/")
@Order(elements = { "module" }, attributes = { "logIntervall", "snrMin", "bidirectional", "rssiMax", "snrMax",
		"rssiMin", "lastRecTime", "snrAvg", "customizedName", "customizedLocation", "rssiAvg", "deviceId",
		"customizedNumber", "lastRecModule", "totalRecCnt", "linkDeviceId", "pos", "uploadRecCnt" })
public class DmDevice {

	// Inline list: each DmModule is a repeated module element directly under DmDevice, after which
	// the attributes follow on the same element.
	@ElementList(inline = true, name = "module", entry = "module", required = false)
	@Namespace(reference = "http://www.device-vendor.example/")
	private List<DmModule> module;
	// All numeric attributes use boxed types, so an absent attribute stays null rather than
	// becoming 0. Unboxing one without a null check throws NullPointerException.
	@Attribute(name = "logIntervall", required = false)
	private Integer logIntervall;
	// The min, max and avg values for snr and rssi are stored as read. Nothing here checks that a
	// min is not above its max or that avg lies between them.
	@Attribute(name = "snrMin", required = false)
	private Integer snrMin;
	@Attribute(name = "bidirectional", required = false)
	private Boolean bidirectional;
	@Attribute(name = "rssiMax", required = false)
	private Integer rssiMax;
	@Attribute(name = "snrMax", required = false)
	private Integer snrMax;
	@Attribute(name = "rssiMin", required = false)
	private Integer rssiMin;
	// Kept as a string. No date or time parsing happens at this layer, so its format is whatever
	// the document carried.
	@Attribute(name = "lastRecTime", required = false)
	private String lastRecTime;
	@Attribute(name = "snrAvg", required = false)
	private Integer snrAvg;
	@Attribute(name = "customizedName", required = false)
	private String customizedName;
	@Attribute(name = "customizedLocation", required = false)
	private String customizedLocation;
	@Attribute(name = "rssiAvg", required = false)
	private Integer rssiAvg;
	// The only required attribute of DmDevice. A document without deviceId is rejected on read,
	// and a null deviceId fails on write.
	@Attribute(name = "deviceId", required = true)
	private String deviceId;
	@Attribute(name = "customizedNumber", required = false)
	private String customizedNumber;
	// Long, unlike the other numeric attributes, so values beyond the int range can be read here.
	// A non-numeric value makes reading fail.
	@Attribute(name = "lastRecModule", required = false)
	private Long lastRecModule;
	// The two record counters are not checked against each other here.
	@Attribute(name = "totalRecCnt", required = false)
	private Integer totalRecCnt;
	@Attribute(name = "linkDeviceId", required = false)
	private String linkDeviceId;
	@Attribute(name = "pos", required = false)
	private Integer pos;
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
	 * getModule()
	 * 		.add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link DmModule }
	 *
	 *
	 */
	public List<DmModule> getModule() {
		// Creates the list on first access, so callers always get a live, non-null list.
		if (module == null) {
			module = new ArrayList<DmModule>();
		}
		return module;
	}

	// Stores the reference as given, with no copy. Null is accepted and is replaced by the getter
	// later.
	public void setModule(List<DmModule> value) {
		this.module = value;
	}

	/**
	 * Gets the value of the logIntervall property.
	 *
	 * @return possible object is {@link Integer }
	 *
	 */
	public Integer getLogIntervall() {
		return logIntervall;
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
	 * Gets the value of the snrMin property.
	 *
	 * @return possible object is {@link Integer }
	 *
	 */
	public Integer getSnrMin() {
		return snrMin;
	}

	/**
	 * Sets the value of the snrMin property.
	 *
	 * @param value allowed object is {@link Integer }
	 *
	 */
	public void setSnrMin(Integer value) {
		this.snrMin = value;
	}

	/**
	 * Gets the value of the bidirectional property.
	 *
	 * @return possible object is {@link Boolean }
	 *
	 */
	public Boolean getBidirectional() {
		return bidirectional;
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
	 * Gets the value of the rssiMax property.
	 *
	 * @return possible object is {@link Integer }
	 *
	 */
	public Integer getRssiMax() {
		return rssiMax;
	}

	/**
	 * Sets the value of the rssiMax property.
	 *
	 * @param value allowed object is {@link Integer }
	 *
	 */
	public void setRssiMax(Integer value) {
		this.rssiMax = value;
	}

	/**
	 * Gets the value of the snrMax property.
	 *
	 * @return possible object is {@link Integer }
	 *
	 */
	public Integer getSnrMax() {
		return snrMax;
	}

	/**
	 * Sets the value of the snrMax property.
	 *
	 * @param value allowed object is {@link Integer }
	 *
	 */
	public void setSnrMax(Integer value) {
		this.snrMax = value;
	}

	/**
	 * Gets the value of the rssiMin property.
	 *
	 * @return possible object is {@link Integer }
	 *
	 */
	public Integer getRssiMin() {
		return rssiMin;
	}

	/**
	 * Sets the value of the rssiMin property.
	 *
	 * @param value allowed object is {@link Integer }
	 *
	 */
	public void setRssiMin(Integer value) {
		this.rssiMin = value;
	}

	/**
	 * Gets the value of the lastRecTime property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getLastRecTime() {
		return lastRecTime;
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
	 * Gets the value of the snrAvg property.
	 *
	 * @return possible object is {@link Integer }
	 *
	 */
	public Integer getSnrAvg() {
		return snrAvg;
	}

	/**
	 * Sets the value of the snrAvg property.
	 *
	 * @param value allowed object is {@link Integer }
	 *
	 */
	public void setSnrAvg(Integer value) {
		this.snrAvg = value;
	}

	/**
	 * Gets the value of the customizedName property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getCustomizedName() {
		return customizedName;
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
	 * Gets the value of the customizedLocation property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getCustomizedLocation() {
		return customizedLocation;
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
	 * Gets the value of the rssiAvg property.
	 *
	 * @return possible object is {@link Integer }
	 *
	 */
	public Integer getRssiAvg() {
		return rssiAvg;
	}

	/**
	 * Sets the value of the rssiAvg property.
	 *
	 * @param value allowed object is {@link Integer }
	 *
	 */
	public void setRssiAvg(Integer value) {
		this.rssiAvg = value;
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
		return customizedNumber;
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
		return lastRecModule;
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
		return totalRecCnt;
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
		return linkDeviceId;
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
	 * Gets the value of the pos property.
	 *
	 * @return possible object is {@link Integer }
	 *
	 */
	public Integer getPos() {
		return pos;
	}

	/**
	 * Sets the value of the pos property.
	 *
	 * @param value allowed object is {@link Integer }
	 *
	 */
	public void setPos(Integer value) {
		this.pos = value;
	}

	/**
	 * Gets the value of the uploadRecCnt property.
	 *
	 * @return possible object is {@link Integer }
	 *
	 */
	public Integer getUploadRecCnt() {
		return uploadRecCnt;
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
