package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Status is written before configuration, as the order annotation sets. Both are required, so a
 * reply lacking either fails to parse.
 */
@Root(name = "DmResultGetCfg")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"status",  "configuration"})
public class DmResultGetCfg {
	
	@Element(name = "status", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmResultStatus status;
	
	// Required whatever the status code says, so an object whose configuration is still null
	// cannot be written.
	@Element(name = "configuration", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmDeviceConfiguration configuration;
	
	/**
	 * Ruft den Wert der status-Eigenschaft ab.
	 * @return
	 * possible object is
	 * {@link com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmResultStatus }
	 * 
	 */
	public DmResultStatus getStatus() {
		return status;
	}

	/**
	 * Legt den Wert der status-Eigenschaft fest.
	 * @param value
	 * allowed object is
	 * {@link com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmResultStatus }
	 * 
	 */
	public void setStatus(DmResultStatus value) {
		this.status = value;
	}

	/**
	 * Ruft den Wert der configuration-Eigenschaft ab.
	 * @return
	 * possible object is
	 * {@link DmDeviceConfiguration }
	 * 
	 */
	public DmDeviceConfiguration getConfiguration() {
		return configuration;
	}

	/**
	 * Legt den Wert der configuration-Eigenschaft fest.
	 * @param value
	 * allowed object is
	 * {@link com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceConfiguration }
	 * 
	 */
	public void setConfiguration(DmDeviceConfiguration value) {
		this.configuration = value;
	}
	
}
