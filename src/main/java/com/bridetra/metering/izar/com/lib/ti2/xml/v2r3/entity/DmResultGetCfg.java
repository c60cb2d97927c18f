/*
 * Simple XML mapping of a get-configuration result holding an optional device configuration
 * followed by an optional features element, both in the declared namespace. Either may be absent,
 * so both getters can return null and the object can be empty.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java class for DmResultGetCfg complex type.
 */
@Root(name = "DmResultGetCfg")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = { "configuration", "features" })
public class DmResultGetCfg {

	@Element(name = "configuration", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmDeviceConfiguration configuration;

	// A single DmFeature object despite the plural element name; only one features element is
	// mapped.
	@Element(name = "features", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmFeature features;

	public DmDeviceConfiguration getConfiguration() {
		return configuration;
	}

	public void setConfiguration(DmDeviceConfiguration value) {
		this.configuration = value;
	}

	public DmFeature getFeatures() {
		return features;
	}

	public void setFeatures(final DmFeature value) {
		this.features = value;
	}

}
