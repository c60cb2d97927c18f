/*
 * Maps a Dm2WayCommands element for Simple XML: a required uid followed by any number of options
 * elements. The options are written inline, directly under the parent without a wrapper element.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "Dm2WayCommands")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = { "uid", "options" })
public class Dm2WayCommands {

	@Element(name = "uid", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String uid;

	@ElementList(name = "options", entry = "options", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmOption> options;

	public Dm2WayCommands() {
		super();
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String value) {
		this.uid = value;
	}

	// Creates an empty list on first call, so callers can add options straight away. After
	// setOptions(null), the next call makes a new empty list.
	public List<DmOption> getOptions() {
		if (options == null) {
			options = new ArrayList<>();
		}
		return options;
	}

	public void setOptions(List<DmOption> value) {
		this.options = value;
	}

}
