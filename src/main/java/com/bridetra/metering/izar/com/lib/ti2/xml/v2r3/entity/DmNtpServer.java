/*
 * Binds a DmNtpServer element for the Simple XML framework: a required host object, an optional
 * version string, any number of key and option entries, and an optional active flag. The two list
 * getters create an empty list on first use, so callers can add entries without a null check and
 * the list they get back is the one that is written out. The setters replace fields outright, and
 * passing null to a list setter is undone by the next getter call.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmNtpServer")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "host", "version", "key", "ntpOptions", "active" })
public class DmNtpServer {
	@Element(name = "host", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmHost host;
	public DmHost getHost() {
		return host;
	}
	public void setHost(final DmHost host){
		this.host = host;
	}
	@Element(name = "version", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String version;
	public String getVersion() {
		return version;
	}
	public void setVersion(final String newValue){
		version = newValue;
	}
	// Inline, so each key is a separate sibling key element with no wrapping element; zero keys is
	// allowed.
	@ElementList(name = "key", entry = "key", required = false, inline = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmNtpKey> key;
	// Stores the new empty list in the field before returning it, so items added by the caller
	// stay on this object.
	public List<DmNtpKey> getKey() {
		if (key == null){
			key = new ArrayList<DmNtpKey>();
		}
		return key;
	}
	public void setKey(final List<DmNtpKey> key){
		this.key = key;
	}
	// Inline and optional like the key list, so each option appears as its own ntpOptions element.
	@ElementList(name = "ntpOptions", entry = "ntpOptions", required = false, inline = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmOption> ntpOptions;
	// Creates and keeps an empty list on first call, just like getKey.
	public List<DmOption> getNtpOptions() {
		if (ntpOptions == null){
			ntpOptions = new ArrayList<DmOption>();
		}
		return ntpOptions;
	}
	public void setNtpOptions(final List<DmOption> ntpOptions){
		this.ntpOptions = ntpOptions;
	}
	// Boxed; null when the element is absent, so callers must check before unboxing.
	@Element(name = "active", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Boolean active;
	public Boolean getActive() {
		return active;
	}
	public void setActive(final Boolean newValue){
		active = newValue;
	}
}
