/*
 * Simple XML mapping of an unregister-G5 result: a required notificationSent flag, then optional
 * configuration and features elements, all in the declared namespace. Only the flag must be
 * present for reading to succeed.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java class for DmResultUnregisterG5 complex type.
 */
@Root(name = "DmResultUnregisterG5")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = { "notificationSent", "configuration", "features" })
public class DmResultUnregisterG5 {

	// Boxed Boolean; although required in XML, it is null on a newly built object until
	// setNotificationSent is called, and unboxing it then throws NullPointerException.
	@Element(name = "notificationSent", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Boolean notificationSent;

	// Null when the configuration element is absent.
	@Element(name = "configuration", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmDeviceConfiguration configuration;

	@Element(name = "features", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmFeature features;

	public Boolean getNotificationSent() {
		return notificationSent;
	}

	public void setNotificationSent(final Boolean value) {
		this.notificationSent = value;
	}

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
