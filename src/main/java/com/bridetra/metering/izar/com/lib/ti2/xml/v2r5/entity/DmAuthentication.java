/*
 * Holds two optional credential variants, a login element and a pubKey element. Either one, both
 * or neither may be present, because nothing here checks that only one is set. Each mapped class
 * requires its own user element.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * When both are present, login is written before pubKey.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = {"login", "pubKey"})
@Root(name = "DmAuthentication")
public class DmAuthentication {
	@Element(name = "login", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmAuthenticationLogin login;
	@Element(name = "pubKey", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmAuthenticationPubKey pubKey;
	
	public DmAuthenticationLogin getLogin() {
		return login;
	}
	
	public void setLogin(DmAuthenticationLogin value) {
		this.login = value;
	}
	
	public DmAuthenticationPubKey getPubKey() {
		return pubKey;
	}
	
	public void setPubKey(DmAuthenticationPubKey value) {
		this.pubKey = value;
	}
	
}
