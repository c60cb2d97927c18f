/*
 * Keeps host keys as a list of strings, each written inline as its own hostKey element under
 * DmHostKeys.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmHostKeys")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "hostKey" })
public class DmHostKeys {

	@ElementList(name = "hostKey", entry = "hostKey", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<String> hostKey;

	// Swaps a null field for an empty list and returns the live list, so a read with no hostKey
	// elements still yields an empty list.
	public List<String> getHostKey() {
		if (hostKey == null)
			hostKey = new ArrayList<String>();
		return hostKey;
	}

	public void setHostKey(List<String> value) {
		this.hostKey = value;
	}
}
