/*
 * Binds a DmPDP element with three required string attributes and a required inline list of user
 * groups. The expired, version and created texts are stored unparsed, so callers must interpret
 * them. The list getter creates and keeps an empty list on first use, which lets callers add
 * groups directly, and the setter replaces the list.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmPDP")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "userGroups" }, attributes = { "expired", "version", "created" })
public class DmPDP {
	// Required attributes: reading fails if expired, version or created is missing, but their
	// contents are never checked.
	@Attribute(name = "expired", required = true)
	private String expired;
	public String getExpired() {
		return expired;
	}
	public void setExpired(final String newValue){
		expired = newValue;
	}
	@Attribute(name = "version", required = true)
	private String version;
	public String getVersion() {
		return version;
	}
	public void setVersion(final String newValue){
		version = newValue;
	}
	@Attribute(name = "created", required = true)
	private String created;
	public String getCreated() {
		return created;
	}
	public void setCreated(final String newValue){
		created = newValue;
	}
	// Inline, so each group is its own userGroups element directly under DmPDP; marked required,
	// so reading expects at least the list to be present.
	@ElementList(name = "userGroups", entry = "userGroups", required = true, inline = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmUserGroup> userGroups;
	// Creates and keeps an empty list on first call, so later additions land on this object.
	public List<DmUserGroup> getUserGroups() {
		if (userGroups == null){
			userGroups = new ArrayList<DmUserGroup>();
		}
		return userGroups;
	}
	public void setUserGroups(final List<DmUserGroup> userGroups){
		this.userGroups = userGroups;
	}
}
