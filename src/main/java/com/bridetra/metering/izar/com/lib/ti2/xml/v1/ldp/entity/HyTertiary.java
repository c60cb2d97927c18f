/*
 * Maps an hyTertiary XML document for the Simple XML framework. It holds an optional info header,
 * a mandatory ldp element and an optional version attribute, and writes them in that order.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v1.ldp.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "hyTertiary")
@Order(elements = {"info",
	"ldp"},
	attributes = {"version"})
@SuppressWarnings("all")
public class HyTertiary {
	
	@Element(name = "info", required = false)
	private Info info;
	
	// Marked required, so Simple fails to read a document that has no ldp element.
	@Element(name = "ldp", required = true)
	private Ldp ldp;
	
	@Attribute(name = "version", required = false)
	private String version;

	
	public Info getInfo() {
		return this.info;
	}
	
	public void setInfo(Info info) {
		this.info = info;
	}
	
	public Ldp getLdp() {
		return this.ldp;
	}
	
	public void setLdp(Ldp ldp) {
		this.ldp = ldp;
	}
	
	public String getVersion() {
		return this.version;
	}
	
	public void setVersion(String version) {
		this.version = version;
	}
}
