package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Describes one supported data source type by holding up to three optional variants: all, device
 * and deviceType capabilities. Each is an independent optional element, so any combination may be
 * present, and the getters return null for any variant that is absent. Instances are the entries
 * of the type list in DmConfigDataSourceTypesCapabilities.
 */
@Root(name = "DmConfigDataSourceTypeCapabilities")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(
		attributes = {},
		elements = {"all", "device", "deviceType"} 
)
public class DmConfigDataSourceTypeCapabilities {

	// Nothing here ties the three fields together: setting one leaves the others untouched, and a
	// missing element leaves its field null.
	@Element(name = "all", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigDataSourceAllCapabilities all;
	
	@Element(name = "device", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigDataSourceDeviceCapabilities device;
	
	@Element(name = "deviceType", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigDataSourceDeviceTypeCapabilities deviceType;

	public DmConfigDataSourceAllCapabilities getAll() {
		return all;
	}

	public void setAll(DmConfigDataSourceAllCapabilities all) {
		this.all = all;
	}

	public DmConfigDataSourceDeviceCapabilities getDevice() {
		return device;
	}

	public void setDevice(DmConfigDataSourceDeviceCapabilities device) {
		this.device = device;
	}

	public DmConfigDataSourceDeviceTypeCapabilities getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(DmConfigDataSourceDeviceTypeCapabilities deviceType) {
		this.deviceType = deviceType;
	}

}
