package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Root for DmDeviceInfo. It mixes optional descriptive fields with four required ones:
 * currentVersion, uptime, currentTime and publicKey.
 */
@Root(name = "DmDeviceInfo")
@Namespace(reference = "http://www.device-vendor.example/")
@Order(elements = {"deviceAlias", "deviceLocation", "deviceDescription", "currentVersion",
		"uptime", "currentTime", "publicKey", "features", "deviceStatus"}, attributes = {})
public class DmDeviceInfo {
	// The three descriptive fields are optional and stay null when absent.
	@Element(name = "deviceAlias", required = false)
	@Namespace(reference = "http://www.device-vendor.example/")
	private String deviceAlias;
	@Element(name = "deviceLocation", required = false)
	@Namespace(reference = "http://www.device-vendor.example/")
	private String deviceLocation;
	@Element(name = "deviceDescription", required = false)
	@Namespace(reference = "http://www.device-vendor.example/")
	private String deviceDescription;
	// Required. Reading fails if currentVersion is missing, and writing fails if it is null. The
	// same holds for uptime, currentTime and publicKey.
	@Element(name = "currentVersion", required = true)
	@Namespace(reference = "http://www.device-vendor.example/")
	private String currentVersion;
	// Long, so values beyond the int range are accepted. A non-numeric value makes reading fail.
	@Element(name = "uptime", required = true)
	@Namespace(reference = "http://www.device-vendor.example/")
	private Long uptime;
	// Kept as text. No time parsing happens in this class.
	@Element(name = "currentTime", required = true)
	@Namespace(reference = "http://www.device-vendor.example/")
	private String currentTime;
	// Kept as the string from the document. No key decoding happens in this class.
	@Element(name = "publicKey", required = true)
	@Namespace(reference = "http://www.device-vendor.example/")
	private String publicKey;
	// Inline list of plain strings: each entry is a features element whose text content is the
	// value.
	@ElementList(inline = true, name = "features", entry = "features", required = false)
	@Namespace(reference = "http://www.device-vendor.example/")
	private List<String> features;
	// Inline list of DmOption entries, each written as a deviceStatus element after all features
	// entries.
	@ElementList(inline = true, name = "deviceStatus", entry = "deviceStatus", required = false)
	@Namespace(reference = "http://www.device-vendor.example/")
	private List<DmOption> deviceStatus;

	/**
	 * Gets the value of the deviceAlias property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getDeviceAlias() {
		return deviceAlias;
	}

	/**
	 * Sets the value of the deviceAlias property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setDeviceAlias(String value) {
		this.deviceAlias = value;
	}

	/**
	 * Gets the value of the deviceLocation property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getDeviceLocation() {
		return deviceLocation;
	}

	/**
	 * Sets the value of the deviceLocation property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setDeviceLocation(String value) {
		this.deviceLocation = value;
	}

	/**
	 * Gets the value of the deviceDescription property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getDeviceDescription() {
		return deviceDescription;
	}

	/**
	 * Sets the value of the deviceDescription property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setDeviceDescription(String value) {
		this.deviceDescription = value;
	}

	/**
	 * Gets the value of the currentVersion property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getCurrentVersion() {
		return currentVersion;
	}

	/**
	 * Sets the value of the currentVersion property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setCurrentVersion(String value) {
		this.currentVersion = value;
	}

	/**
	 * Gets the value of the uptime property.
	 *
	 * @return possible object is {@link Long }
	 *
	 */
	public Long getUptime() {
		return uptime;
	}

	/**
	 * Sets the value of the uptime property.
	 *
	 * @param value allowed object is {@link Long }
	 *
	 */
	public void setUptime(Long value) {
		this.uptime = value;
	}

	/**
	 * Gets the value of the currentTime property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getCurrentTime() {
		return currentTime;
	}

	/**
	 * Sets the value of the currentTime property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setCurrentTime(String value) {
		this.currentTime = value;
	}

	/**
	 * Gets the value of the publicKey property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getPublicKey() {
		return publicKey;
	}

	/**
	 * Sets the value of the publicKey property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setPublicKey(String value) {
		this.publicKey = value;
	}

	/**
	 * Gets the value of the features property.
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
	 * getFeatures()
	 * 		.add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 *
	 *
	 */
	public List<String> getFeatures() {
		// Creates the list on first access, so a document with no features yields an empty list,
		// not null.
		if (features == null) {
			features = new ArrayList<String>();
		}
		return this.features;
	}

	// Keeps the caller's list reference as given. Later changes made by the caller show up here.
	public void setFeatures(List<String> value) {
		this.features = value;
	}

	/**
	 * Gets the value of the deviceStatus property.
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
	 * getDeviceStatus()
	 * 		.add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link DmOption }
	 *
	 *
	 */
	public List<DmOption> getDeviceStatus() {
		if (deviceStatus == null) {
			deviceStatus = new ArrayList<DmOption>();
		}
		return this.deviceStatus;
	}

	public void setDeviceStatus(List<DmOption> value) {
		this.deviceStatus = value;
	}

}
