/*
 * A key with zero or more string values, mapped as the Option element. The values list is written
 * inline after key and is created empty on first access when null.
 */
package com.bridetra.metering.myizar.update.api.v1r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "Option")
@Order(elements = {"key","values"}, attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class Option {

	@Element(name = "key", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String key;

	// Each value is written as a separate values element, and an empty list adds no values
	// elements after the key.
	@ElementList(name = "values", entry = "values", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<String> values;

	/**
	 * @return the key
	 */
	public String getKey() {
		return key;
	}

	/**
	 * @param key the key to set
	 */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * @return the values
	 */
	public List<String> getValues() {
		// Later calls return the same list, so edits made through it persist.
		if (values == null) {
			values = new ArrayList<String>();
		}

		return values;
	}

	/**
	 * @param values the values to set
	 */
	public void setValues(List<String> values) {
		this.values = values;
	}

}
