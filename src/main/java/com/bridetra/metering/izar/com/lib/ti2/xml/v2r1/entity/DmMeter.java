package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java class for DmMeter complex type.
 * 
 */
@Root(name = "DmMeter")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "storageId", "lastReadoutDate", "additionalInfo",
		"deviceType", "deviceId", "deviceKey", "spdeNumber", "serialNo",
		"meterNumber" }, elements = { "rfKeys", "histories", "md", "ed",
		"childDevice", "additionalFields" })
public class DmMeter {

	// rfKeys, histories and md are inline lists: each entry is a direct child element named after
	// the list, with no wrapper. The @Order elements list fixes the sequence in which they are
	// written.
	@ElementList(entry = "rfKeys", name = "rfKeys", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmKey> rfKeys;

	@ElementList(entry = "histories", name = "histories", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmHistoricValue> histories;

	@ElementList(entry = "md", name = "md", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmMeterData> md;

	// ed, childDevice and additionalFields are optional single child elements, and their getters
	// return null when a document has none.
	@Element(name = "ed", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmExchangeData ed;

	@Element(name = "childDevice", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmChildDevice childDevice;

	@Element(name = "additionalFields", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmAdditionalFields additionalFields;

	// storageId, deviceType and serialNo are required. deviceId is optional here although DmMan
	// requires it, so a meter can be read without one.
	@Attribute(name = "storageId", required = true)
	private Long storageId;

	// lastReadoutDate is plain text; nothing in this class parses it or checks its format.
	@Attribute(name = "lastReadoutDate", required = false)
	private String lastReadoutDate;

	@Attribute(name = "additionalInfo", required = false)
	private String additionalInfo;

	@Attribute(name = "deviceType", required = true)
	private String deviceType;

	@Attribute(name = "deviceId", required = false)
	private String deviceId;

	// deviceKey is kept as raw attribute text and is not decoded or checked here.
	@Attribute(name = "deviceKey", required = false)
	private String deviceKey;

	@Attribute(name = "spdeNumber", required = false)
	private String spdeNumber;

	@Attribute(name = "serialNo", required = true)
	private String serialNo;

	@Attribute(name = "meterNumber", required = false)
	private String meterNumber;

	/**
	 * Gets the value of the rfKeys property.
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
	 * getRfKeys().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link DmKey }
	 * 
	 * 
	 */
	public List<DmKey> getRfKeys() {
		// Builds an empty list on first access, so getRfKeys never returns null and callers can
		// add entries directly.
		if (rfKeys == null) {
			rfKeys = new ArrayList<DmKey>();
		}
		return this.rfKeys;
	}
	
	public void setRfKeys(final List<DmKey> rfKeys) {
		// Stores the given list by reference, so later changes by the caller are visible here.
		// Null is replaced by an empty list on the next get.
		this.rfKeys = rfKeys;
	}

	/**
	 * Gets the value of the histories property.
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
	 * getHistories().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DmHistoricValue }
	 * 
	 * 
	 */
	public List<DmHistoricValue> getHistories() {
		// Same lazy creation as getRfKeys: a document without histories yields an empty list here,
		// not null.
		if (histories == null) {
			histories = new ArrayList<DmHistoricValue>();
		}
		return this.histories;
	}
	
	public void setHistories(List<DmHistoricValue> histories) {
		// No copy is made. Null is allowed and turns back into an empty list on the next
		// getHistories.
		this.histories = histories;
	}

	/**
	 * Gets the value of the md property.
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
	 * getMd().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DmMeterData }
	 * 
	 * 
	 */
	public List<DmMeterData> getMd() {
		// A document without md entries yields an empty list here. The returned list is the live
		// field, so adding to it changes what gets written.
		if (md == null) {
			md = new ArrayList<DmMeterData>();
		}
		return this.md;
	}
	
	public void setMd(final List<DmMeterData> md) {
		// Keeps the caller's list as it is, including null.
		this.md = md;
	}

	/**
	 * Gets the value of the ed property.
	 * 
	 * @return possible object is {@link DmExchangeData }
	 * 
	 */
	public DmExchangeData getEd() {
		// Unlike the lists, ed is not created lazily and may be null.
		return ed;
	}

	/**
	 * Sets the value of the ed property.
	 * 
	 * @param value
	 *            allowed object is {@link DmExchangeData }
	 * 
	 */
	public void setEd(DmExchangeData value) {
		this.ed = value;
	}

	/**
	 * Gets the value of the childDevice property.
	 * 
	 * @return possible object is {@link DmChildDevice }
	 * 
	 */
	public DmChildDevice getChildDevice() {
		return childDevice;
	}

	/**
	 * Sets the value of the childDevice property.
	 * 
	 * @param value
	 *            allowed object is {@link DmChildDevice }
	 * 
	 */
	public void setChildDevice(DmChildDevice value) {
		this.childDevice = value;
	}

	/**
	 * Gets the value of the additionalFields property.
	 * 
	 * @return possible object is {@link DmAdditionalFields }
	 * 
	 */
	public DmAdditionalFields getAdditionalFields() {
		return additionalFields;
	}

	/**
	 * Sets the value of the additionalFields property.
	 * 
	 * @param value
	 *            allowed object is {@link DmAdditionalFields }
	 * 
	 */
	public void setAdditionalFields(DmAdditionalFields value) {
		this.additionalFields = value;
	}

	/**
	 * Gets the value of the storageId property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getStorageId() {
		// May return null on an object built in code; only the XML reader enforces that storageId
		// is present.
		return storageId;
	}

	/**
	 * Sets the value of the storageId property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setStorageId(Long value) {
		this.storageId = value;
	}

	/**
	 * Gets the value of the lastReadoutDate property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLastReadoutDate() {
		return lastReadoutDate;
	}

	/**
	 * Sets the value of the lastReadoutDate property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setLastReadoutDate(String value) {
		this.lastReadoutDate = value;
	}

	/**
	 * Gets the value of the additionalInfo property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAdditionalInfo() {
		return additionalInfo;
	}

	/**
	 * Sets the value of the additionalInfo property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAdditionalInfo(String value) {
		this.additionalInfo = value;
	}

	/**
	 * Gets the value of the deviceType property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDeviceType() {
		return deviceType;
	}

	/**
	 * Sets the value of the deviceType property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDeviceType(String value) {
		this.deviceType = value;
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
	 * Gets the value of the deviceKey property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDeviceKey() {
		return deviceKey;
	}

	/**
	 * Sets the value of the deviceKey property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDeviceKey(String value) {
		this.deviceKey = value;
	}

	/**
	 * Gets the value of the spdeNumber property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSpdeNumber() {
		return spdeNumber;
	}

	/**
	 * Sets the value of the spdeNumber property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSpdeNumber(String value) {
		this.spdeNumber = value;
	}

	/**
	 * Gets the value of the serialNo property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSerialNo() {
		return serialNo;
	}

	/**
	 * Sets the value of the serialNo property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSerialNo(String value) {
		this.serialNo = value;
	}

	/**
	 * Gets the value of the meterNumber property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMeterNumber() {
		return meterNumber;
	}

	/**
	 * Sets the value of the meterNumber property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMeterNumber(String value) {
		this.meterNumber = value;
	}

}
