/*
 * Maps an hyTertiary document of the mdp form. It holds optional info, a required mdp element, any
 * number of tdp elements after it, and an optional version attribute. It shares its root name with
 * the hyTertiary class in the ldp package, so the class handed to Simple decides which layout is
 * expected.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v1.mdp.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "hyTertiary")
@Order(elements = {"info",
	"mdp",
	"tdp"},
	attributes = {"version"})
@SuppressWarnings("all")
public class HyTertiary {
	
	@Element(name = "info", required = false)
	private Info info;
	
	@Element(name = "mdp", required = true)
	private Mdp mdp;
	
	// Inline, so tdp elements repeat directly under hyTertiary. As with the license list in Ldp,
	// getTdp replaces a null field with a stored empty list.
	@ElementList(entry = "tdp", inline = true, required = false, name = "tdp")
	private List<Tdp> tdp;
	
	@Attribute(name = "version", required = false)
	private String version;

	
	public Info getInfo() {
		return this.info;
	}
	
	public void setInfo(Info info) {
		this.info = info;
	}
	
	public Mdp getMdp() {
		return this.mdp;
	}
	
	public void setMdp(Mdp mdp) {
		this.mdp = mdp;
	}
	
	public List<Tdp> getTdp() {
		if (this.tdp == null) {
			this.tdp = new ArrayList<Tdp>();
		}
		return this.tdp;
	}
	
	public void setTdp(List<Tdp> tdp) {
		this.tdp = tdp;
	}
	
	public String getVersion() {
		return this.version;
	}
	
	public void setVersion(String version) {
		this.version = version;
	}
}
