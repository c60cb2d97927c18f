package com.bridetra.metering.izar.iot.bridge.device.init.api.v1r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * A key with zero or more string values, used in the options lists of the other entities.
 * Duplicate keys are kept as separate entries.
 */
@Namespace(reference = "http://www.vendor.example/")
@Order(elements = { "key", "values" })
@Root(name = "Option")
public class Option {

	@Element(name = "key", required = true)
	@Namespace(reference = "http://www.vendor.example/")
	private String key;

	// An inline list: each value is a repeated "values" element. When absent it stays null until
	// getValues creates an empty list.
	@ElementList(entry = "values", inline = true, name = "values", required = false)
	@Namespace(reference = "http://www.vendor.example/")
	private List<String> values;

	/**
	 * Gets the key.
	 * 
	 * @return the key
	 */
	public String getKey() {
		return key;
	}

	/**
	 * Sets the key.
	 * 
	 * @param theKey the key to set
	 */
	public void setKey(String theKey) {
		key = theKey;
	}

	/**
	 * Gets the values.
	 * 
	 * @return the values
	 */
	public List<String> getValues() {
		if (values == null) {
			values = new ArrayList<String>();
		}
		return values;
	}

	/**
	 * Sets the values.
	 * 
	 * @param theValues the values to set
	 */
	public void setValues(List<String> theValues) {
		values = theValues;
	}

}
