/*
 * Binds a DmNsmDevice element that identifies one device by a required UID, with an optional short
 * id, type and two key strings. The Simple XML framework fills and writes the fields in the @Order
 * sequence. All values are strings stored as-is, so any format rules for ids or keys must be
 * applied by callers.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmNsmDevice")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "uid", "shortId", "type", "keyTransport", "keySignature" })
public class DmNsmDevice {
	/**
	 * device UID
	 */
	@Element(name = "uid", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String uid;
	// The only required element here; reading fails without it.
	public String getUid() {
		return uid;
	}
	public void setUid(final String newValue){
		uid = newValue;
	}
	/**
	 * device short ID
	 */
	@Element(name = "shortId", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String shortId;
	public String getShortId() {
		return shortId;
	}
	public void setShortId(final String newValue){
		shortId = newValue;
	}
	/**
	 * device type
	 */
	@Element(name = "type", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String type;
	public String getType() {
		return type;
	}
	public void setType(final String newValue){
		type = newValue;
	}
	@Element(name = "keyTransport", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String keyTransport;
	// Returned exactly as read; this class does not decode or check the key text.
	public String getKeyTransport() {
		return keyTransport;
	}
	public void setKeyTransport(final String newValue){
		keyTransport = newValue;
	}
	@Element(name = "keySignature", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String keySignature;
	public String getKeySignature() {
		return keySignature;
	}
	public void setKeySignature(final String newValue){
		keySignature = newValue;
	}
}
