package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java class for DmMan complex type.
 * 
 */
@Root(name = "DmMan")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "storageId", "deviceType", "deviceId", "serialNo" }, elements = { "values" })
public class DmMan {

	// values are written as repeated values elements directly under the root, with no wrapper. An
	// empty or absent list puts no child elements between the tags.
	@ElementList(entry = "values", name = "values", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmManValue> values;

	// Unlike in DmMeter, storageId is optional here, so getStorageId may return null after a read.
	// deviceType, deviceId and serialNo are required.
	@Attribute(name = "storageId", required = false)
	private Long storageId;

	@Attribute(name = "deviceType", required = true)
	private String deviceType;

	@Attribute(name = "deviceId", required = true)
	private String deviceId;

	@Attribute(name = "serialNo", required = true)
	private String serialNo;

	/**
	 * Gets the value of the values property.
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
	 * getValues().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DmManValue }
	 * 
	 * 
	 */
	public List<DmManValue> getValues() {
		// Creates the list on first access, so getValues never returns null and adding to the
		// result changes this object.
		if (values == null) {
			values = new ArrayList<DmManValue>();
		}
		return this.values;
	}

	/**
	 * Gets the value of the storageId property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getStorageId() {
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

	public void setValues(List<DmManValue> values) {
		// Keeps the given list by reference. Null is allowed, and the next getValues call replaces
		// it with an empty list.
		this.values = values;
	}

}
