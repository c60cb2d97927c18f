/*
 * Simple XML mapping of a register-G5 result with an optional device configuration and an optional
 * features element, written in that order in the declared namespace. It has the same shape as
 * DmResultGetCfg but maps to its own root name.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java class for DmResultRegisterG5 complex type.
 */
@Root(name = "DmResultRegisterG5")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = { "configuration", "features" })
public class DmResultRegisterG5 {

	@Element(name = "configuration", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmDeviceConfiguration configuration;

	// The getter returns null when the features element was absent.
	@Element(name = "features", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmFeature features;

	public DmDeviceConfiguration getConfiguration() {
		return configuration;
	}

	public void setConfiguration(final DmDeviceConfiguration value) {
		this.configuration = value;
	}

	public DmFeature getFeatures() {
		return features;
	}

	public void setFeatures(final DmFeature features) {
		this.features = features;
	}

}
