/*
 * Maps a required user string and a required pubKey string as namespaced elements, with user
 * written first. The key is held exactly as its text appears in the XML, and this class does not
 * parse it.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = {"user", "pubKey"})
@Root(name = "DmAuthenticationPubKey")
public class DmAuthenticationPubKey {
	@Element(name = "pubKey", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String pubKey;
	@Element(name = "user", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String user;
	
	public String getUser() {
		return user;
	}
	
	public void setUser(String value) {
		this.user = value;
	}
	
	public String getPubKey() {
		return pubKey;
	}
	
	public void setPubKey(String value) {
		this.pubKey = value;
	}
	
}
