package com.bridetra.metering.myizar.license.api.v1r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The Class Option.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "Option")
@Order(elements = { "key", "values" }, attributes = {})
public class Option {

	/** The key. */
	@Element(required = true, name = "key")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String key;

	/** The values. */
	@ElementList(name = "values", entry = "values", required = false, inline = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<String> values;

	/**
	 * Gets the key.
	 *
	 * @return the key
	 */
	public String getKey() {
		// The key element is required, so an option with a null key cannot be serialized.
		return key;
	}

	/**
	 * Sets the key.
	 *
	 * @param value the new key
	 */
	public void setKey(final String value) {
		this.key = value;
	}

	/**
	 * Gets the values.
	 *
	 * @return the values
	 */
	public List<String> getValues() {
		// The list is created lazily, so it is never null from here. The values are inline, so
		// each one appears as a repeated "values" element directly under the option.
		if (values == null) {
			values = new ArrayList<String>();
		}
		return this.values;
	}

	/**
	 * Sets the values.
	 *
	 * @param value the new values
	 */
	public void setValues(final List<String> value) {
		// The list is stored as given, and null is allowed. The getter then replaces null with an
		// empty list.
		this.values = value;
	}
}
