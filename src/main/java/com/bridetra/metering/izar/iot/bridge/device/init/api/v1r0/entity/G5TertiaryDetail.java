package com.bridetra.metering.izar.iot.bridge.device.init.api.v1r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Tertiary connection state in the vendor namespace. configured and connected are required
 * Booleans and must be non-null before writing. url is optional.
 */
@Namespace(reference = "http://www.vendor.example/")
@Order(elements = { "configured", "connected", "url", "features", "options" })
@Root(name = "G5TertiaryDetail")
public class G5TertiaryDetail {

	@Element(name = "configured", required = true)
	@Namespace(reference = "http://www.vendor.example/")
	private Boolean configured;

	@Element(name = "connected", required = true)
	@Namespace(reference = "http://www.vendor.example/")
	private Boolean connected;

	@Element(name = "url", required = false)
	@Namespace(reference = "http://www.vendor.example/")
	private String url;

	// An inline list: each feature string becomes its own repeated "features" element.
	@ElementList(entry = "features", inline = true, name = "features", required = false)
	@Namespace(reference = "http://www.vendor.example/")
	private List<String> features;

	@ElementList(entry = "options", inline = true, name = "options", required = false)
	@Namespace(reference = "http://www.vendor.example/")
	private List<Option> options;

	/**
	 * Gets the configured.
	 * 
	 * @return the configured
	 */
	public Boolean getConfigured() {
		return configured;
	}

	/**
	 * Sets the configured.
	 * 
	 * @param theConfigured the configured to set
	 */
	public void setConfigured(Boolean theConfigured) {
		configured = theConfigured;
	}

	/**
	 * Gets the connected.
	 * 
	 * @return the connected
	 */
	public Boolean getConnected() {
		return connected;
	}

	/**
	 * Sets the connected.
	 * 
	 * @param theConnected the connected to set
	 */
	public void setConnected(Boolean theConnected) {
		connected = theConnected;
	}

	/**
	 * Gets the url.
	 * 
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * Sets the url.
	 * 
	 * @param theUrl the url to set
	 */
	public void setUrl(String theUrl) {
		url = theUrl;
	}

	/**
	 * Gets the features.
	 * 
	 * @return the features
	 */
	public List<String> getFeatures() {
		// Created on first access and returned live, so additions go straight into the serialized
		// list.
		if (features == null) {
			features = new ArrayList<String>();
		}
		return features;
	}

	/**
	 * Sets the features.
	 * 
	 * @param theFeatures the features to set
	 */
	public void setFeatures(List<String> theFeatures) {
		features = theFeatures;
	}

	/**
	 * Gets the options.
	 * 
	 * @return the options
	 */
	public List<Option> getOptions() {
		if (options == null) {
			options = new ArrayList<Option>();
		}
		return options;
	}

	/**
	 * Sets the options.
	 * 
	 * @param theOptions the options to set
	 */
	public void setOptions(List<Option> theOptions) {
		options = theOptions;
	}

}
