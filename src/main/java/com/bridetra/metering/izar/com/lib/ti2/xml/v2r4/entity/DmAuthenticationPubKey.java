/*
 * Maps a public-key login: a required user and public key, plus an optional private key. They are
 * written in the order user, pubKey, privKey, and the null private key is skipped. The key texts
 * are stored and written verbatim.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The order is fixed as user, pubKey, privKey; the optional privKey always comes last when
 * present.
 */
@Root(name = "DmAuthenticationPubKey")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements = {"user", "pubKey", "privKey"})
public class DmAuthenticationPubKey {

	// user and pubKey are required. privKey is optional, omitted from the output when null and
	// left null when absent on parsing.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name="user", required = true)
	private String user;

	// Holds key text only; nothing here parses or validates the key format.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name="pubKey", required = true)
	private String pubKey;

	// If set, this is written out like the other fields. Leave it null to keep it out of the XML.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name="privKey", required = false)
	private String privKey;

	/**
	 * 
	 * @return user
	 */
	public String getUser() {
		return user;
	}

	/**
	 * 
	 * @param user
	 */
	public void setUser(String user) {
		this.user = user;
	}

	/**
	 * 
	 * @return pubKey
	 */
	public String getPubKey() {
		return pubKey;
	}

	/**
	 * 
	 * @param pubKey
	 */
	public void setPubKey(String pubKey) {
		this.pubKey = pubKey;
	}

	/**
	 * 
	 * @return privKey
	 */
	public String getPrivKey() {
		// Null when the privKey element was absent on read.
		return privKey;
	}

	/**
	 * 
	 * @param privKey
	 */
	public void setPrivKey(String privKey) {
		// Any non-null value set here is written into the XML on the next write.
		this.privKey = privKey;
	}

}
