/*
 * Groups the data of one device exchange: two DmExchangeDevice children, an optional
 * DmReplacementFailure, optional extensions and a required replaceTS attribute. Each field is
 * filled either by the Simple XML serializer or by its setter, and the class stores them
 * independently without relating one to another. On write, @Order places extensions,
 * replacementFailure, unmountedDevice and then mountedDevice.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <pre>
 *   Device data for realizing a gateway-based replacement
 * </pre>
 *
 */
@Root(name = "DmExchangeData")
@Order(elements = {"extensions", "replacementFailure", "unmountedDevice", "mountedDevice"}, attributes = {"replaceTS"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmExchangeData {
	@Element(name = "extensions", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmTaggedValues extensions;

	@Element(name = "replacementFailure", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmReplacementFailure replacementFailure;

	// unmountedDevice and mountedDevice share the DmExchangeDevice type and differ only by element
	// name, so mixing up their setters silently writes each device under the other element.
	@Element(name = "unmountedDevice", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmExchangeDevice unmountedDevice;

	@Element(name = "mountedDevice", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmExchangeDevice mountedDevice;

	// replaceTS is the only required value of this class; it is a plain string with no format
	// check, and a document without it is rejected when read.
	@Attribute(name = "replaceTS", required = true)
	private String replaceTS;

	public DmExchangeData() {
	}

	public DmTaggedValues getExtensions() {
		return this.extensions;
	}

	public void setExtensions(DmTaggedValues value) {
		this.extensions = value;
	}

	public DmReplacementFailure getReplacementFailure() {
		return this.replacementFailure;
	}

	public void setReplacementFailure(DmReplacementFailure value) {
		this.replacementFailure = value;
	}

	public DmExchangeDevice getUnmountedDevice() {
		return this.unmountedDevice;
	}

	public void setUnmountedDevice(DmExchangeDevice value) {
		this.unmountedDevice = value;
	}

	public DmExchangeDevice getMountedDevice() {
		return this.mountedDevice;
	}

	public void setMountedDevice(DmExchangeDevice value) {
		this.mountedDevice = value;
	}

	public String getReplaceTS() {
		return this.replaceTS;
	}

	public void setReplaceTS(String value) {
		this.replaceTS = value;
	}


}
