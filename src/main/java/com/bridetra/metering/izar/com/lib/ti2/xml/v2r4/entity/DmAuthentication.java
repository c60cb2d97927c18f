/*
 * Maps the authentication element, which can carry a plain login, an encrypted login, a public-key
 * login and registration info, each as an optional child. Simple XML fills whichever children are
 * present, and on a write it emits the non-null ones in the order listed. The nested login types
 * have required fields of their own, so an incomplete child still fails a read or write.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The write order is login, loginEncrypted, pubKey, then registrationInfo.
 */
@Root(name = "DmAuthentication")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements = {"login", "loginEncrypted", "pubKey", "registrationInfo"})
public class DmAuthentication {

	// All three children are optional, so a parsed element may hold any of them, all of them or
	// none. Nothing here requires exactly one.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name="login", required = false)
	private DmAuthenticationLogin login;

	// Holds the encrypted variant. It is set independently of login, so both can be non-null at
	// once.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name="loginEncrypted", required = false)
	private DmAuthenticationLoginEncrypted loginEncrypted;

	// This child is a whole DmAuthenticationPubKey element, not the key string that the nested
	// class also names pubKey.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name="pubKey", required = false)
	private DmAuthenticationPubKey pubKey;

	// The registration info of an MQTT server, Base64 text. Optional like the other children.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name="registrationInfo", required = false)
	private String registrationInfo;

	/**
	 * 
	 * @return login
	 */
	public DmAuthenticationLogin getLogin() {
		// Null when the login child was absent.
		return login;
	}

	/**
	 * 
	 * @param login
	 */
	public void setLogin(DmAuthenticationLogin login) {
		this.login = login;
	}

	/**
	 * 
	 * @return loginEncrypted
	 */
	public DmAuthenticationLoginEncrypted getLoginEncrypted() {
		// Null when the loginEncrypted child was absent.
		return loginEncrypted;
	}

	/**
	 * 
	 * @param loginEncrypted
	 */
	public void setLoginEncrypted(DmAuthenticationLoginEncrypted loginEncrypted) {
		this.loginEncrypted = loginEncrypted;
	}

	/**
	 * 
	 * @return pubKey
	 */
	public DmAuthenticationPubKey getPubKey() {
		// Null when the pubKey child was absent.
		return pubKey;
	}

	/**
	 * 
	 * @param pubKey
	 */
	public void setPubKey(DmAuthenticationPubKey pubKey) {
		this.pubKey = pubKey;
	}

	public String getRegistrationInfo() {
		// Returns the Base64 text as read, without decoding it.
		return registrationInfo;
	}

	public void setRegistrationInfo(String registrationInfo) {
		this.registrationInfo = registrationInfo;
	}

}
