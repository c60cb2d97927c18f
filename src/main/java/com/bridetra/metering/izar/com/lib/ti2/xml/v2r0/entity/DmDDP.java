package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Maps the DmDDP root element. All child elements are in the vendor namespace. The version
 * attribute has no namespace annotation, so it is written unqualified.
 */
@Root(name = "DmDDP")
@Namespace(reference = "http://www.device-vendor.example/")
@Order(elements = {"systemParameter", "channelStatistics", "deviceList"}, attributes = "version")
public class DmDDP {
	@Element(name = "systemParameter", required = false)
	@Namespace(reference = "http://www.device-vendor.example/")
	private DmSystemParameter systemParameter;
	@Element(name = "channelStatistics", required = false)
	@Namespace(reference = "http://www.device-vendor.example/")
	private DmChannelStatistics channelStatistics;
	// Inline list: each DmDeviceList is written as a repeated deviceList element directly under
	// DmDDP, with no wrapping element. If there are no entries, the field stays null until the
	// getter runs.
	@ElementList(inline = true, name = "deviceList", entry = "deviceList", required = false)
	@Namespace(reference = "http://www.device-vendor.example/")
	private List<DmDeviceList> deviceList;
	// Required. Reading a document without version fails, and so does writing an instance whose
	// version is null.
	@Attribute(name = "version", required = true)
	private String version;

	/**
	 * Gets the value of the systemParameter property.
	 * 
	 * @return possible object is {@link DmSystemParameter }
	 * 
	 */
	public DmSystemParameter getSystemParameter() {
		return systemParameter;
	}

	/**
	 * Sets the value of the systemParameter property.
	 * 
	 * @param value
	 *            allowed object is {@link DmSystemParameter }
	 * 
	 */
	public void setSystemParameter(DmSystemParameter value) {
		this.systemParameter = value;
	}

	/**
	 * Gets the value of the channelStatistics property.
	 * 
	 * @return possible object is {@link DmChannelStatistics }
	 * 
	 */
	public DmChannelStatistics getChannelStatistics() {
		return channelStatistics;
	}

	/**
	 * Sets the value of the channelStatistics property.
	 * 
	 * @param value
	 *            allowed object is {@link DmChannelStatistics }
	 * 
	 */
	public void setChannelStatistics(DmChannelStatistics value) {
		this.channelStatistics = value;
	}

	/**
	 * Gets the value of the deviceList property.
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
	 * getDeviceList()
	 * 		.add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DmDeviceList }
	 * 
	 * 
	 */
	public List<DmDeviceList> getDeviceList() {
		// Creates the list on first access, so callers never receive null. A null passed to
		// setDeviceList is replaced here.
		if (deviceList == null) {
			deviceList = new ArrayList<DmDeviceList>();
		}
		return deviceList;
	}

	// Stores the given list itself, not a copy. Later changes made by the caller show up in this
	// object.
	public void setDeviceList(List<DmDeviceList> value) {
		this.deviceList = value;
	}

	/**
	 * Gets the value of the version property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Sets the value of the version property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVersion(String value) {
		this.version = value;
	}

}
