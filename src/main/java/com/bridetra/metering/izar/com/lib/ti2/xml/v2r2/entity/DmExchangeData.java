package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 
 *         The data representing the result of a device exchange.
 *       
 * 
 */
@Order(attributes = { "replaceTS" }, elements = { "replacementFailure", "unmountedDevice", "mountedDevice" })
@Root(name = "DmExchangeData")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmExchangeData {

	// All three child elements are optional, so any may be null after reading, and a null one is
	// not written.
	@Element(name = "replacementFailure", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmReplacementFailure replacementFailure;

	// Unmounted and mounted device share the DmExchangeDevice type. @Order writes
	// replacementFailure, then unmountedDevice, then mountedDevice.
	@Element(name = "unmountedDevice", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmExchangeDevice unmountedDevice;

	@Element(name = "mountedDevice", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmExchangeDevice mountedDevice;

	// replaceTS is the only required part. Reading fails without it, and writing fails while it is
	// null. It is kept as text and not parsed.
	@Attribute(name = "replaceTS", required = true)
	private String replaceTS;

	/**
	 * Gets the value of the replacementFailure property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link DmReplacementFailure }
	 *     
	 */
	public DmReplacementFailure getReplacementFailure() {
		return replacementFailure;
	}

	/**
	 * Sets the value of the replacementFailure property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link DmReplacementFailure }
	 *     
	 */
	public void setReplacementFailure(DmReplacementFailure value) {
		this.replacementFailure = value;
	}

	/**
	 * Gets the value of the unmountedDevice property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link DmExchangeDevice }
	 *     
	 */
	public DmExchangeDevice getUnmountedDevice() {
		return unmountedDevice;
	}

	/**
	 * Sets the value of the unmountedDevice property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link DmExchangeDevice }
	 *     
	 */
	public void setUnmountedDevice(DmExchangeDevice value) {
		this.unmountedDevice = value;
	}

	/**
	 * Gets the value of the mountedDevice property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link DmExchangeDevice }
	 *     
	 */
	public DmExchangeDevice getMountedDevice() {
		return mountedDevice;
	}

	/**
	 * Sets the value of the mountedDevice property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link DmExchangeDevice }
	 *     
	 */
	public void setMountedDevice(DmExchangeDevice value) {
		this.mountedDevice = value;
	}

	/**
	 * Gets the value of the replaceTS property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getReplaceTS() {
		return replaceTS;
	}

	/**
	 * Sets the value of the replaceTS property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setReplaceTS(String value) {
		this.replaceTS = value;
	}

}
