/*
 * Maps the DmCPP root element for Simple XML. Unlike DmCDP, the UID requirements are reversed: the
 * source device UID is required and the destination is optional. Device info, current
 * configuration and status must also be present, while the firmware upgrade and action result may
 * be absent. Order fixes the written sequence of the seven children after the version attribute.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmCPP")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"version"}, elements =  { "deviceUidDst", "deviceUidSrc", "deviceInfo", "currentConfig", "fwUpgrade", "actionResult", "status"  })
public class DmCPP {
	
	@Element(name = "deviceUidDst", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String deviceUidDst;
	
	@Element(name = "deviceUidSrc",required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String deviceUidSrc;
	
	// Typed DmDeviceInfo here, not the DmSimpleDeviceInfo used in DmCDP, so the two messages bind
	// the same element name to different classes.
	@Element(name = "deviceInfo",required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmDeviceInfo deviceInfo;
	
	// Reuses DmDeviceConfiguration, the type of DmCDP's optional configuration element, but here
	// the element is required.
	@Element(name = "currentConfig",required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmDeviceConfiguration currentConfig;
	
	@Element(name = "fwUpgrade",required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmFirwareUpgrade fwUpgrade;
	
	// A plain string with no mapped structure, which is null when the element is absent.
	@Element(name = "actionResult",required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String actionResult;
	
	@Element(name = "status",required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmStatusMessage status;
	
	// A required attribute on the root element, so parsing fails without it.
	@Attribute(name = "version", required = true)
	private String version;

	public String getDeviceUidDst() {
		return deviceUidDst;
	}

	public void setDeviceUidDst(String deviceUidDst) {
		this.deviceUidDst = deviceUidDst;
	}

	public String getDeviceUidSrc() {
		return deviceUidSrc;
	}

	public void setDeviceUidSrc(String deviceUidSrc) {
		this.deviceUidSrc = deviceUidSrc;
	}

	public DmDeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	public void setDeviceInfo(DmDeviceInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public DmDeviceConfiguration getCurrentConfig() {
		return currentConfig;
	}

	public void setCurrentConfig(DmDeviceConfiguration currentConfig) {
		this.currentConfig = currentConfig;
	}

	public DmFirwareUpgrade getFwUpgrade() {
		return fwUpgrade;
	}

	public void setFwUpgrade(DmFirwareUpgrade fwUpgrade) {
		this.fwUpgrade = fwUpgrade;
	}

	public String getActionResult() {
		return actionResult;
	}

	public void setActionResult(String actionResult) {
		this.actionResult = actionResult;
	}

	public DmStatusMessage getStatus() {
		return status;
	}

	public void setStatus(DmStatusMessage status) {
		this.status = status;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
