/*
 * Maps a set of authorized SSH keys as repeated authorizedKey elements directly under the root,
 * with no wrapper element. The list may be absent on a read. The getter then creates it lazily, so
 * callers can add keys without a null check.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmAuthorizedKeys")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements = { "authorizedKey" })
public class DmAuthorizedKeys {

	// Inline list, each key written as its own authorizedKey element.
	@ElementList(name = "authorizedKey", entry = "authorizedKey", inline = true, required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private List<DmAuthorizedKey> authorizedKey;

	// Never returns null. The list is created on first call and kept.
	public List<DmAuthorizedKey> getAuthorizedKey() {
		// The list is null on a new instance, and after a read that found no authorizedKey
		// elements.
		if (this.authorizedKey == null) {
			this.authorizedKey = new ArrayList<DmAuthorizedKey>();
		}
		// Returns the live list, so adding to it changes what is written next.
		return this.authorizedKey;
	}

	// Null is allowed. The next getAuthorizedKey call then replaces it with a new empty list.
	public void setAuthorizedKey(List<DmAuthorizedKey> authorizedKey) {
		this.authorizedKey = authorizedKey;
	}

}
