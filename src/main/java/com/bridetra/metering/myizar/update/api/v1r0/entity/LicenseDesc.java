/*
 * Maps the LicenseDesc element: a required provider, an optional serial, and repeated features
 * strings and options entries, each written inline in the listed order. When one of the two list
 * fields is null, its getter creates an empty list and keeps it.
 */
package com.bridetra.metering.myizar.update.api.v1r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "LicenseDesc")
@Order(elements = {"provider", "serial", "features", "options"}, attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class LicenseDesc {

	// Because provider is required, Simple XML rejects the object when provider is null or absent.
	@Element(name = "provider", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String provider;

	@Element(name = "serial", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String serial;

	// Each feature string becomes its own features element, so a list of two entries yields two
	// sibling features elements with no wrapper.
	@ElementList(name = "features", entry = "features", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<String> features;

	@ElementList(name = "options", entry = "options", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<Option> options;

	/**
	 * @return the provider
	 */
	public String getProvider() {
		return provider;
	}

	/**
	 * @param provider the provider to set
	 */
	public void setProvider(String provider) {
		this.provider = provider;
	}

	/**
	 * @return the serial
	 */
	public String getSerial() {
		return serial;
	}

	/**
	 * @param serial the serial to set
	 */
	public void setSerial(String serial) {
		this.serial = serial;
	}

	/**
	 * @return the features
	 */
	public List<String> getFeatures() {
		// The stored list is returned, so features that callers add to it are serialized with this
		// license.
		if (features == null) {
			features = new ArrayList<String>();
		}

		return features;
	}

	/**
	 * @param features the features to set
	 */
	public void setFeatures(List<String> features) {
		this.features = features;
	}

	/**
	 * @return the options
	 */
	public List<Option> getOptions() {
		if (options == null) {
			options = new ArrayList<Option>();
		}

		return options;
	}

	/**
	 * @param options the options to set
	 */
	public void setOptions(List<Option> options) {
		this.options = options;
	}

}
