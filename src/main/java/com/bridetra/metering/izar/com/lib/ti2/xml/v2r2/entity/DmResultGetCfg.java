/*
 * Pairs a required DmResultStatus with a required DmDeviceConfiguration, written in that order.
 * Both children must be present when the element is read.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>The configuration.</p>
 */
@Root(name = "DmResultGetCfg")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = {"status", "configuration"})
public class DmResultGetCfg {

	@Element(name = "status", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmResultStatus status;

	// Required even when the status reports an error, so a response that omits the configuration
	// cannot be read into this class.
	@Element(name = "configuration", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmDeviceConfiguration configuration;

	public DmResultStatus getStatus() {
		return this.status;
	}

	public void setStatus(DmResultStatus status) {
		this.status = status;
	}

	public DmDeviceConfiguration getConfiguration() {
		return this.configuration;
	}

	public void setConfiguration(DmDeviceConfiguration configuration) {
		this.configuration = configuration;
	}

}
