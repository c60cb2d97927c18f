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
 * Elements are written in the order histories, md, ed, and attributes in the order listed here. A
 * renamed or added field must be entered in this list too, or the mapping no longer matches. The
 * attributes have no namespace annotation of their own, so only the elements are qualified.
 */
@Order(elements={"histories","md","ed"}, attributes={"storageId","lastReadoutDate","additionalInfo","deviceType","deviceId","deviceKey","serialNo"})
@Root(name="DmChildDevice")
@Namespace(reference="http://www.bridetra-metering.com/")
public class DmChildDevice {

	/**
	 * Specifies the historic values<br>
	 */
	@ElementList(required=false, entry="histories", inline=true, name="histories")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private List<DmHistoricValue> histories;

	/**
	 * Specifies the meter data of the device<br>
	 */
	@Element(required=false, name="md")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmMeterData md;

	/**
	 * Specifies the exchange data<br>
	 */
	@Element(required=false, name="ed")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmExchangeData ed;

	/**
	 * Specifies the storage ID<br>
	 */
	@Attribute(required=false, name="storageId")
	private Long storageId;

	/**
	 * Specifies the date of the last readout<br>
	 */
	@Attribute(required=false, name="lastReadoutDate")
	private String lastReadoutDate;

	/**
	 * Specifies additional information<br>
	 */
	@Attribute(required=false, name="additionalInfo")
	private String additionalInfo;

	/**
	 * Specifies the string which describes the device type<br>
	 */
	@Attribute(required=false, name="deviceType")
	private String deviceType;

	/**
	 * Specifies the device ID<br>
	 */
	@Attribute(required=false, name="deviceId")
	private String deviceId;

	/**
	 * Specifies the device key<br>
	 */
	@Attribute(required=false, name="deviceKey")
	private String deviceKey;

	/**
	 * Specifies the device serial no<br>
	 */
	@Attribute(required=false, name="serialNo")
	private String serialNo;

	/**
	 * Specifies the historic values<br>
	 */
	/**
	 * Specifies the historic values<br>
	 */
	public List<DmHistoricValue> getHistories() {
		// The list is created on first access so callers can add to it directly. The list returned
		// is the stored one, so changes to it change this object. The XML mapping works on the
		// field, not this getter, so a list never touched stays null and no histories element is
		// written.
		if (histories==null) { histories = new ArrayList<DmHistoricValue>(); }
		return histories;
	}

	/**
	 * Specifies the historic values<br>
	 */
	public void setHistories(List<DmHistoricValue> value) { 
		// Passing null clears the list; the next getHistories call then starts a new empty one.
		this.histories = value;
	}

	/**
	 * Specifies the meter data of the device<br>
	 */
	/**
	 * Specifies the meter data of the device<br>
	 */
	public DmMeterData getMd() {
		return this.md;
	}

	/**
	 * Specifies the meter data of the device<br>
	 */
	public void setMd(DmMeterData value) { 
		this.md = value;
	}

	/**
	 * Specifies the exchange data<br>
	 */
	/**
	 * Specifies the exchange data<br>
	 */
	public DmExchangeData getEd() {
		return this.ed;
	}

	/**
	 * Specifies the exchange data<br>
	 */
	public void setEd(DmExchangeData value) { 
		this.ed = value;
	}

	/**
	 * Specifies the storage ID<br>
	 */
	/**
	 * Specifies the storage ID<br>
	 */
	public Long getStorageId() {
		// A missing storageId attribute leaves this null, so callers must check before unboxing
		// it.
		return this.storageId;
	}

	/**
	 * Specifies the storage ID<br>
	 */
	public void setStorageId(Long value) { 
		this.storageId = value;
	}

	/**
	 * Specifies the date of the last readout<br>
	 */
	/**
	 * Specifies the date of the last readout<br>
	 */
	public String getLastReadoutDate() {
		// The date is kept as the raw attribute text; no parsing or format check happens here.
		return this.lastReadoutDate;
	}

	/**
	 * Specifies the date of the last readout<br>
	 */
	public void setLastReadoutDate(String value) { 
		this.lastReadoutDate = value;
	}

	/**
	 * Specifies additional information<br>
	 */
	/**
	 * Specifies additional information<br>
	 */
	public String getAdditionalInfo() {
		return this.additionalInfo;
	}

	/**
	 * Specifies additional information<br>
	 */
	public void setAdditionalInfo(String value) { 
		this.additionalInfo = value;
	}

	/**
	 * Specifies the string which describes the device type<br>
	 */
	/**
	 * Specifies the string which describes the device type<br>
	 */
	public String getDeviceType() {
		return this.deviceType;
	}

	/**
	 * Specifies the string which describes the device type<br>
	 */
	public void setDeviceType(String value) { 
		this.deviceType = value;
	}

	/**
	 * Specifies the device ID<br>
	 */
	/**
	 * Specifies the device ID<br>
	 */
	public String getDeviceId() {
		return this.deviceId;
	}

	/**
	 * Specifies the device ID<br>
	 */
	public void setDeviceId(String value) { 
		this.deviceId = value;
	}

	/**
	 * Specifies the device key<br>
	 */
	/**
	 * Specifies the device key<br>
	 */
	public String getDeviceKey() {
		return this.deviceKey;
	}

	/**
	 * Specifies the device key<br>
	 */
	public void setDeviceKey(String value) { 
		this.deviceKey = value;
	}

	/**
	 * Specifies the device serial no<br>
	 */
	/**
	 * Specifies the device serial no<br>
	 */
	public String getSerialNo() {
		return this.serialNo;
	}

	/**
	 * Specifies the device serial no<br>
	 */
	public void setSerialNo(String value) { 
		this.serialNo = value;
	}
}
