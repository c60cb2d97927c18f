package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Root for DmDeviceAction, which has no attributes. Every action element is optional, so any
 * combination is accepted when reading, including none at all.
 */
@Root(name = "DmDeviceAction")
@Namespace(reference = "http://www.device-vendor.example/")
@Order(elements = {"shutdown", "reboot", "export", "firmwareUpdate"}, attributes = {})
public class DmDeviceAction {
	// An absent action element leaves its field null, and a null field is simply not written.
	@Element(name = "shutdown", required = false)
	@Namespace(reference = "http://www.device-vendor.example/")
	private DmActionShutdown shutdown;
	@Element(name = "reboot", required = false)
	@Namespace(reference = "http://www.device-vendor.example/")
	private DmActionReboot reboot;
	@Element(name = "export", required = false)
	@Namespace(reference = "http://www.device-vendor.example/")
	private DmActionExport export;
	// @Order places firmwareUpdate last on output, after shutdown, reboot and export.
	@Element(name = "firmwareUpdate", required = false)
	@Namespace(reference = "http://www.device-vendor.example/")
	private DmActionFirmwareUpdate firmwareUpdate;

	/**
	 * Gets the value of the shutdown property.
	 *
	 * @return possible object is {@link DmActionShutdown }
	 *
	 */
	public DmActionShutdown getShutdown() {
		return shutdown;
	}

	/**
	 * Sets the value of the shutdown property.
	 *
	 * @param value allowed object is {@link DmActionShutdown }
	 *
	 */
	public void setShutdown(DmActionShutdown value) {
		this.shutdown = value;
	}

	/**
	 * Gets the value of the reboot property.
	 *
	 * @return possible object is {@link DmActionReboot }
	 *
	 */
	public DmActionReboot getReboot() {
		return reboot;
	}

	/**
	 * Sets the value of the reboot property.
	 *
	 * @param value allowed object is {@link DmActionReboot }
	 *
	 */
	public void setReboot(DmActionReboot value) {
		this.reboot = value;
	}

	/**
	 * Gets the value of the export property.
	 *
	 * @return possible object is {@link DmActionExport }
	 *
	 */
	public DmActionExport getExport() {
		return export;
	}

	/**
	 * Sets the value of the export property.
	 *
	 * @param value allowed object is {@link DmActionExport }
	 *
	 */
	public void setExport(DmActionExport value) {
		this.export = value;
	}

	/**
	 * Gets the value of the firmwareUpdate property.
	 *
	 * @return possible object is {@link DmActionFirmwareUpdate }
	 *
	 */
	public DmActionFirmwareUpdate getFirmwareUpdate() {
		return firmwareUpdate;
	}

	/**
	 * Sets the value of the firmwareUpdate property.
	 *
	 * @param value allowed object is {@link DmActionFirmwareUpdate }
	 *
	 */
	public void setFirmwareUpdate(DmActionFirmwareUpdate value) {
		this.firmwareUpdate = value;
	}

}
