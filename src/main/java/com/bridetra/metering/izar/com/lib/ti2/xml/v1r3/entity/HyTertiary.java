/*
 * Root object for a hyTertiary XML document: an optional version attribute, an optional info
 * header and nine optional, repeatable child element groups, each read into its own list. Each
 * list is inline, so its entries sit directly under the root with no wrapping element, and @Order
 * fixes the order in which the groups are written. The getters create an empty list on first call,
 * so callers can add entries without a null check.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The Class HyTertiary.<br>
 */
@Root(name = "hyTertiary")
@Order(attributes = { 
	"version"
}, elements = { 
	"info",
	"adp",
	"cpp",
	"ddp",
	"edn",
	"elp",
	"ldp",
	"mdp",
	"pdp",
	"tdp"		
})
public class HyTertiary {
	@Attribute(required = false, name = "version")
	private String version;
	
	@Element(required = false, name = "info")
	private Info info;
	
	// Simple reads and writes this field directly, so when no adp element is present it stays null
	// after reading until getAdp is called; the same holds for every list below.
	@ElementList(required = false, name = "adp", entry="adp", inline = true)
	private List<Adp> adp;
	
	@ElementList(required = false, name = "cpp", entry="cpp", inline = true)
	private List<Cpp> cpp;
	
	@ElementList(required = false, name = "ddp", entry="ddp", inline = true)
	private List<Ddp> ddp;	

	@ElementList(required = false, name = "edn", entry="edn", inline = true)
	private List<Edn> edn;
	
	@ElementList(required = false, name = "elp", entry="elp", inline = true)
	private List<Elp> elp;
	
	@ElementList(required = false, name = "ldp", entry="ldp", inline = true)
	private List<Ldp> ldp;
	
	@ElementList(required = false, name = "mdp", entry="mdp", inline = true)
	private List<Mdp> mdp;
	
	@ElementList(required = false, name = "pdp", entry="pdp", inline = true)
	private List<Pdp> pdp;
	
	@ElementList(required = false, name = "tdp", entry="tdp", inline = true)
	private List<Tdp> tdp;

	public HyTertiary() {
		super();
	}

	public Info getInfo() {
		return info;
	}

	public void setInfo(Info info) {
		this.info = info;
	}

	// Replaces a null list with a new empty ArrayList and returns the stored instance, so entries
	// added to the returned list become part of this object; getCpp through getTdp follow the same
	// pattern.
	public List<Adp> getAdp() {
		if (adp == null) {
			adp = new ArrayList<Adp>();
		}
		return adp;
	}

	// Stores the given list as is, null included; a later getter call would then replace null with
	// a fresh empty list.
	public void setAdp(List<Adp> adp) {
		this.adp = adp;
	}

	public List<Cpp> getCpp() {
		if (cpp == null) {
			cpp = new ArrayList<Cpp>();
		}
		return cpp;
	}

	public void setCpp(List<Cpp> cpp) {
		this.cpp = cpp;
	}

	public List<Ddp> getDdp() {
		if (ddp == null) {
			ddp = new ArrayList<Ddp>();
		}
		return ddp;
	}

	public void setDdp(List<Ddp> ddp) {
		this.ddp = ddp;
	}

	public List<Edn> getEdn() {
		if (edn == null) {
			edn = new ArrayList<Edn>();
		}
		return edn;
	}

	public void setEdn(List<Edn> edn) {
		this.edn = edn;
	}

	public List<Elp> getElp() {
		if (elp == null) {
			elp = new ArrayList<Elp>();
		}		
		return elp;
	}

	public void setElp(List<Elp> elp) {
		this.elp = elp;
	}

	public List<Ldp> getLdp() {
		if (ldp == null) {
			ldp = new ArrayList<Ldp>();
		}			
		return ldp;
	}

	public void setLdp(List<Ldp> ldp) {
		this.ldp = ldp;
	}

	public List<Mdp> getMdp() {
		if (mdp == null) {
			mdp = new ArrayList<Mdp>();
		}			
		return mdp;
	}

	public void setMdp(List<Mdp> mdp) {
		this.mdp = mdp;
	}

	public List<Pdp> getPdp() {
		if (pdp == null) {
			pdp = new ArrayList<Pdp>();
		}			
		return pdp;
	}

	public void setPdp(List<Pdp> pdp) {
		this.pdp = pdp;
	}

	public List<Tdp> getTdp() {
		if (tdp == null) {
			tdp = new ArrayList<Tdp>();
		}	
		return tdp;
	}

	public void setTdp(List<Tdp> tdp) {
		this.tdp = tdp;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
	
}
