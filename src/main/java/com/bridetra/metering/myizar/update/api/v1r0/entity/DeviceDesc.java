package com.bridetra.metering.myizar.update.api.v1r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * uid, type, license, curVer and hwDesc are required elements. The three lists may be absent.
 */
@Root(name = "DeviceDesc")
@Order(elements = {"uid", "type", "license", "curVer", "hwDesc", "langs", "options", "subDevices"}, attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DeviceDesc {

	@Element(name = "uid", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String uid;

	@Element(name = "type", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String type;

	@Element(name = "license", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private LicenseDesc license;

	@Element(name = "curVer", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String curVer;

	@Element(name = "hwDesc", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private PlfDesc hwDesc;

	// Plain strings, written as one langs element per entry.
	@ElementList(name = "langs", entry = "langs", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<String> langs;

	@ElementList(name = "options", entry = "options", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<Option> options;

	// A DeviceDesc contains DeviceDesc entries, so a device tree of any depth maps onto nested
	// repeated subDevices elements. Each sub-device needs its own required fields.
	@ElementList(name = "subDevices", entry = "subDevices", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DeviceDesc> subDevices;

	/**
	 * @return the uid
	 */
	public String getUid() {
		return uid;
	}

	/**
	 * @param uid
	 *            the uid to set
	 */
	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return the license
	 */
	public LicenseDesc getLicense() {
		return license;
	}

	/**
	 * @param license
	 *            the license to set
	 */
	public void setLicense(LicenseDesc license) {
		this.license = license;
	}

	/**
	 * @return the curVer
	 */
	public String getCurVer() {
		return curVer;
	}

	/**
	 * @param curVer
	 *            the curVer to set
	 */
	public void setCurVer(String curVer) {
		this.curVer = curVer;
	}

	/**
	 * @return the hwDesc
	 */
	public PlfDesc getHwDesc() {
		return hwDesc;
	}

	/**
	 * @param hwDesc
	 *            the hwDesc to set
	 */
	public void setHwDesc(PlfDesc hwDesc) {
		this.hwDesc = hwDesc;
	}

	/**
	 * @return the langs
	 */
	public List<String> getLangs() {
		if (langs == null) {
			langs = new ArrayList<String>();
		}

		return langs;
	}

	/**
	 * @param langs
	 *            the langs to set
	 */
	public void setLangs(List<String> langs) {
		this.langs = langs;
	}

	/**
	 * @return the options
	 */
	public List<Option> getOptions() {
		if (options == null) {
			options = new ArrayList<Option>();
		}

		return options;
	}

	/**
	 * @param options
	 *            the options to set
	 */
	public void setOptions(List<Option> options) {
		this.options = options;
	}

	/**
	 * @return the subDevices
	 */
	public List<DeviceDesc> getSubDevices() {
		// Lazily creates the list, so the recursive walk over subDevices never meets null.
		if (subDevices == null) {
			subDevices = new ArrayList<DeviceDesc>();
		}

		return subDevices;
	}

	/**
	 * @param subDevices
	 *            the subDevices to set
	 */
	public void setSubDevices(List<DeviceDesc> subDevices) {
		// Keeps the caller's list reference, so later changes made through either reference are
		// shared.
		this.subDevices = subDevices;
	}

}
