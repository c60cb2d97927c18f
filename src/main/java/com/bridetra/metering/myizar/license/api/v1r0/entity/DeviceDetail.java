package com.bridetra.metering.myizar.license.api.v1r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The Class DeviceDetail.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DeviceDetail")
@Order(elements = { "type", "curVer", "hwDesc", "options" }, attributes = {})
public class DeviceDetail {

	/** The type. */
	@Element(required = true, name = "type")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String type;

	/** The cur ver. */
	@Element(required = true, name = "curVer")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String curVer;

	/** The hw desc. */
	@Element(required = true, name = "hwDesc")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private PlfDesc hwDesc;

	/** The options. */
	@ElementList(name = "options", entry = "options", required = false, inline = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<Option> options;

	/**
	 * Gets the type.
	 *
	 * @return the type
	 */
	public String getType() {
		// This returns null until set or read. The element is required, so a null here blocks
		// serialization.
		return type;
	}

	/**
	 * Sets the type.
	 *
	 * @param value the new type
	 */
	public void setType(final String value) {
		this.type = value;
	}

	/**
	 * Gets the cur ver.
	 *
	 * @return the cur ver
	 */
	public String getCurVer() {
		return curVer;
	}

	/**
	 * Sets the cur ver.
	 *
	 * @param value the new cur ver
	 */
	public void setCurVer(final String value) {
		this.curVer = value;
	}

	/**
	 * Gets the hw desc.
	 *
	 * @return the hw desc
	 */
	public PlfDesc getHwDesc() {
		return hwDesc;
	}

	/**
	 * Sets the hw desc.
	 *
	 * @param value the new hw desc
	 */
	public void setHwDesc(final PlfDesc value) {
		// This is stored by reference, so later changes to the PlfDesc object show up in this
		// device.
		this.hwDesc = value;
	}

	/**
	 * Gets the options.
	 *
	 * @return the options
	 */
	public List<Option> getOptions() {
		// The list is created lazily, so callers can add options through the getter. After
		// setOptions(null), the next call replaces the null with a new empty list.
		if (options == null) {
			options = new ArrayList<Option>();
		}
		return this.options;
	}

	/**
	 * Sets the options.
	 *
	 * @param value the new options
	 */
	public void setOptions(final List<Option> value) {
		// The given list is kept as is, not copied, so changes made to it later show up here.
		this.options = value;
	}
}
