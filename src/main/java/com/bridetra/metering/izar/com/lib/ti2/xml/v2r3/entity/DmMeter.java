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
 * Attributes and elements are written in these orders. Every name listed must match an XML name
 * used on a field below.
 */
@Order(attributes = { "storageId", "lastReadoutDate", "additionalInfo", "deviceType", "deviceId", "deviceKey", "spdeNumber", "serialNo",
		"meterNumber" }, elements = { "rfKeys", "passwords", "histories", "md", "sd", "ed", "childDevice", "mateData", "additionalFields" })
@Namespace(reference = "http://www.vendor.example/")
@Root(name = "DmMeter")
public class DmMeter {
	// All lists in this class are inline and optional. Entries appear as repeated elements named
	// after the list, directly under DmMeter, and a missing list reads as null.
	@ElementList(name = "rfKeys", inline = true, required = false, entry = "rfKeys")
	@Namespace(reference = "http://www.vendor.example/")
	private List<DmKey> rfKeys;

	@ElementList(name = "passwords", inline = true, required = false, entry = "passwords")
	@Namespace(reference = "http://www.vendor.example/")
	private List<DmPassword> passwords;

	@ElementList(name = "histories", inline = true, required = false, entry = "histories")
	@Namespace(reference = "http://www.vendor.example/")
	private List<DmHistoricValue> histories;

	@ElementList(name = "md", inline = true, required = false, entry = "md")
	@Namespace(reference = "http://www.vendor.example/")
	private List<DmMeterData> md;

	@ElementList(name = "sd", inline = true, required = false, entry = "sd")
	@Namespace(reference = "http://www.vendor.example/")
	private List<DmSensorData> sd;

	// ed, childDevice and additionalFields are single optional elements. Their getters return null
	// when absent, unlike the list getters.
	@Element(name = "ed", required = false)
	@Namespace(reference = "http://www.vendor.example/")
	private DmExchangeData ed;

	@Element(name = "childDevice", required = false)
	@Namespace(reference = "http://www.vendor.example/")
	private DmChildDevice childDevice;

	// Plain strings, each written as the text of its own mateData element.
	@ElementList(name = "mateData", inline = true, required = false, entry = "mateData")
	@Namespace(reference = "http://www.vendor.example/")
	private List<String> mateData;

	@Element(name = "additionalFields", required = false)
	@Namespace(reference = "http://www.vendor.example/")
	private DmAdditionalFields additionalFields;

	// storageId, deviceType and serialNo are required here. deviceId is optional in this class,
	// while DmMan requires it.
	@Attribute(name = "storageId", required = true)
	private Long storageId;

	// Kept as the raw attribute text. No date parsing happens in this class.
	@Attribute(name = "lastReadoutDate", required = false)
	private String lastReadoutDate;

	@Attribute(name = "additionalInfo", required = false)
	private String additionalInfo;

	@Attribute(name = "deviceType", required = true)
	private String deviceType;

	@Attribute(name = "deviceId", required = false)
	private String deviceId;

	@Attribute(name = "deviceKey", required = false)
	private String deviceKey;

	@Attribute(name = "spdeNumber", required = false)
	private String spdeNumber;

	@Attribute(name = "serialNo", required = true)
	private String serialNo;

	@Attribute(name = "meterNumber", required = false)
	private String meterNumber;

	/**
	 * @return the rfKeys
	 */
	public List<DmKey> getRfKeys() {
		// The list getters never return null. They store and return a new empty list, so callers
		// can add entries directly, and an empty list writes no elements.
		if (rfKeys == null) {
			rfKeys = new ArrayList<DmKey>();
		}
		return rfKeys;
	}

	/**
	 * @param newValue
	 *            the rfKeys to set
	 */
	public void setRfKeys(List<DmKey> newValue) {
		// The list setters keep the caller's list rather than a copy. Null is accepted and is
		// replaced by an empty list on the next get.
		rfKeys = newValue;
	}

	/**
	 * @return the passwords
	 */
	public List<DmPassword> getPasswords() {
		if (passwords == null) {
			passwords = new ArrayList<DmPassword>();
		}
		return passwords;
	}

	/**
	 * @param newValue
	 *            the passwords to set
	 */
	public void setPasswords(List<DmPassword> newValue) {
		passwords = newValue;
	}

	/**
	 * @return the histories
	 */
	public List<DmHistoricValue> getHistories() {
		if (histories == null) {
			histories = new ArrayList<DmHistoricValue>();
		}
		return histories;
	}

	/**
	 * @param newValue
	 *            the histories to set
	 */
	public void setHistories(List<DmHistoricValue> newValue) {
		histories = newValue;
	}

	/**
	 * @return the md
	 */
	public List<DmMeterData> getMd() {
		if (md == null) {
			md = new ArrayList<DmMeterData>();
		}
		return md;
	}

	/**
	 * @param newValue
	 *            the md to set
	 */
	public void setMd(List<DmMeterData> newValue) {
		md = newValue;
	}

	/**
	 * @return the sd
	 */
	public List<DmSensorData> getSd() {
		if (sd == null) {
			sd = new ArrayList<DmSensorData>();
		}
		return sd;
	}

	/**
	 * @param newValue
	 *            the sd to set
	 */
	public void setSd(List<DmSensorData> newValue) {
		sd = newValue;
	}

	/**
	 * @return the ed
	 */
	public DmExchangeData getEd() {
		return ed;
	}

	/**
	 * @param newValue
	 *            the ed to set
	 */
	public void setEd(DmExchangeData newValue) {
		ed = newValue;
	}

	/**
	 * @return the childDevice
	 */
	public DmChildDevice getChildDevice() {
		return childDevice;
	}

	/**
	 * @param newValue
	 *            the childDevice to set
	 */
	public void setChildDevice(DmChildDevice newValue) {
		childDevice = newValue;
	}

	/**
	 * @return the mateData
	 */
	public List<String> getMateData() {
		if (mateData == null) {
			mateData = new ArrayList<>();
		}
		return mateData;
	}

	/**
	 * @param newValue
	 *            the mateData to set
	 */
	public void setMateData(List<String> newValue) {
		mateData = newValue;
	}

	/**
	 * @return the additionalFields
	 */
	public DmAdditionalFields getAdditionalFields() {
		return additionalFields;
	}

	/**
	 * @param newValue
	 *            the additionalFields to set
	 */
	public void setAdditionalFields(DmAdditionalFields newValue) {
		additionalFields = newValue;
	}

	/**
	 * @return the storageId
	 */
	public Long getStorageId() {
		return storageId;
	}

	/**
	 * @param newValue
	 *            the storageId to set
	 */
	public void setStorageId(Long newValue) {
		storageId = newValue;
	}

	/**
	 * @return the lastReadoutDate
	 */
	public String getLastReadoutDate() {
		return lastReadoutDate;
	}

	/**
	 * @param newValue
	 *            the lastReadoutDate to set
	 */
	public void setLastReadoutDate(String newValue) {
		lastReadoutDate = newValue;
	}

	/**
	 * @return the additionalInfo
	 */
	public String getAdditionalInfo() {
		return additionalInfo;
	}

	/**
	 * @param newValue
	 *            the additionalInfo to set
	 */
	public void setAdditionalInfo(String newValue) {
		additionalInfo = newValue;
	}

	/**
	 * @return the deviceType
	 */
	public String getDeviceType() {
		return deviceType;
	}

	/**
	 * @param newValue
	 *            the deviceType to set
	 */
	public void setDeviceType(String newValue) {
		deviceType = newValue;
	}

	/**
	 * @return the deviceId
	 */
	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * @param newValue
	 *            the deviceId to set
	 */
	public void setDeviceId(String newValue) {
		deviceId = newValue;
	}

	/**
	 * @return the deviceKey
	 */
	public String getDeviceKey() {
		return deviceKey;
	}

	/**
	 * @param newValue
	 *            the deviceKey to set
	 */
	public void setDeviceKey(String newValue) {
		deviceKey = newValue;
	}

	/**
	 * @return the spdeNumber
	 */
	public String getSpdeNumber() {
		return spdeNumber;
	}

	/**
	 * @param newValue
	 *            the spdeNumber to set
	 */
	public void setSpdeNumber(String newValue) {
		spdeNumber = newValue;
	}

	/**
	 * @return the serialNo
	 */
	public String getSerialNo() {
		return serialNo;
	}

	/**
	 * @param newValue
	 *            the serialNo to set
	 */
	public void setSerialNo(String newValue) {
		serialNo = newValue;
	}

	/**
	 * @return the meterNumber
	 */
	public String getMeterNumber() {
		return meterNumber;
	}

	/**
	 * @param newValue
	 *            the meterNumber to set
	 */
	public void setMeterNumber(String newValue) {
		meterNumber = newValue;
	}
}
