/*
 * Maps a key with a list of string values to a Java object through Simple XML annotations; it is
 * the option entry used by the response, device and platform classes of this package.
 */
package com.bridetra.metering.izar.iot.bridge.server.adapter.api.v1r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/*
* Class for "Option" element of the bridge adapter API
* 
*/

@Root(name = "Option")
@Order(
attributes =
{ }, elements =
{ "key", "values" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class Option 
{
	// Getters/setters for "key" attribute
	public String getKey() {
		return key;
	}
	public void setKey(String value) {
		key = value;
	}
	@Element(name = "key", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String key;

	// Getters/setters for "values" attribute
	public List<String> getValues() {
		// Creates the list on first call so values can be appended directly; an option read with
		// no values elements keeps the field null until then.
		if (values == null) {
			values = new ArrayList<String>();
		}
		return values;
	}
	public void setValues(List<String> value) {
		values = value;
	}
	// Each string is written as its own values element, so key k with values a and b appears as
	// one key element followed by two values elements.
	@ElementList(entry = "values", name = "values", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<String> values;

}
