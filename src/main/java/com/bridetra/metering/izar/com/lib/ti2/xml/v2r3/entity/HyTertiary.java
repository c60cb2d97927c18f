/*
 * Maps one hyTertiary XML element to and from Java objects through the Simple XML framework; the
 * annotations drive both reading and writing, and the class has no logic of its own. On read, a
 * serializer fills the fields. On write, it takes their values and emits the version attribute,
 * then the child elements in the sequence listed in @Order, with Signature last. Only version and
 * info are required; every other child is optional, stays null when absent, and is left out of the
 * output when null. All children but Signature sit in the metering namespace, while Signature uses
 * the XML Signature namespace.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.xmldsig.SignatureType;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Entity (POJO) class for generating and parsing XML.
 */
@Root(name = "hyTertiary")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"version"}, elements = {
	"info", "adp", "cpp", "dpp", "ddp", "dsp", "mdp", "rpp", "tpp",
	"cdp", "dhp", "edn", "elp", "ldp", "pdp", "rdp", "tdp",
	"aap", "acp", "dcp", "xdp", "xpp", "Signature"
})
public class HyTertiary {

	// Required attribute with no namespace of its own, so reading an element without it fails, and
	// writing while it is null fails too. It is kept as plain text, with no check of its format.
	@Attribute(name = "version", required = true)
	private String version;
	// The only required child element, so a document without info does not parse. It is first in
	// @Order, so it is written before every optional child.
	@Element(name = "info", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmInfo info;
	// Every child from here to xpp is optional: a missing element leaves its field null, and a
	// null field produces no element on write. The @Order list above fixes their output sequence,
	// so a new field needs its name added there as well, matching the @Element name exactly.
	@Element(name = "adp", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmADP adp;
	@Element(name = "cpp", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmCPP cpp;
	@Element(name = "dpp", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmDPP dpp;
	@Element(name = "ddp", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmDDP ddp;
	@Element(name = "dsp", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmDSP dsp;
	@Element(name = "mdp", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmMDP mdp;
	@Element(name = "rpp", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmRPP rpp;
	@Element(name = "tpp", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmTPP tpp;
	@Element(name = "cdp", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmCDP cdp;
	@Element(name = "dhp", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmDHP dhp;
	@Element(name = "edn", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmEDN edn;
	@Element(name = "elp", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmELP elp;
	@Element(name = "ldp", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmLDP ldp;
	@Element(name = "pdp", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmPDP pdp;
	@Element(name = "rdp", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmRDP rdp;
	@Element(name = "tdp", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmTDP tdp;
	@Element(name = "aap", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmAAP aap;
	@Element(name = "acp", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmACP acp;
	@Element(name = "dcp", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmDCP dcp;
	@Element(name = "xdp", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmXDP xdp;
	@Element(name = "xpp", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmXPP xpp;
	// Unlike its siblings, this element is qualified with the XML Signature namespace and has a
	// capitalised name; the @Order entry "Signature" must match it case for case. Because it is
	// listed last, a signature that is present follows all metering content in the written XML.
	@Element(name = "Signature", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private SignatureType signature;


	public DmInfo getInfo() {
		return info;
	}

	// Accepts null, but a null info then makes the next write fail because the element is
	// required.
	public void setInfo(DmInfo value) {
		this.info = value;
	}

	public DmADP getAdp() {
		return adp;
	}

	public void setAdp(DmADP value) {
		this.adp = value;
	}

	public DmCPP getCpp() {
		return cpp;
	}

	public void setCpp(DmCPP value) {
		this.cpp = value;
	}

	public DmDPP getDpp() {
		return dpp;
	}

	public void setDpp(DmDPP value) {
		this.dpp = value;
	}

	public DmDDP getDdp() {
		return ddp;
	}

	public void setDdp(DmDDP value) {
		this.ddp = value;
	}

	public DmDSP getDsp() {
		return dsp;
	}

	public void setDsp(DmDSP value) {
		this.dsp = value;
	}

	public DmMDP getMdp() {
		return mdp;
	}

	public void setMdp(DmMDP value) {
		this.mdp = value;
	}

	public DmRPP getRpp() {
		return rpp;
	}

	public void setRpp(DmRPP value) {
		this.rpp = value;
	}

	public DmTPP getTpp() {
		return tpp;
	}

	public void setTpp(DmTPP value) {
		this.tpp = value;
	}

	public DmCDP getCdp() {
		return cdp;
	}

	public void setCdp(DmCDP value) {
		this.cdp = value;
	}

	public DmDHP getDhp() {
		return dhp;
	}

	public void setDhp(DmDHP value) {
		this.dhp = value;
	}

	public DmEDN getEdn() {
		return edn;
	}

	public void setEdn(DmEDN value) {
		this.edn = value;
	}

	public DmELP getElp() {
		return elp;
	}

	public void setElp(DmELP value) {
		this.elp = value;
	}

	public DmLDP getLdp() {
		return ldp;
	}

	public void setLdp(DmLDP value) {
		this.ldp = value;
	}

	public DmPDP getPdp() {
		return pdp;
	}

	public void setPdp(DmPDP value) {
		this.pdp = value;
	}

	public DmRDP getRdp() {
		return rdp;
	}

	public void setRdp(DmRDP value) {
		this.rdp = value;
	}

	public DmTDP getTdp() {
		return tdp;
	}

	public void setTdp(DmTDP value) {
		this.tdp = value;
	}

	public DmAAP getAap() {
		return aap;
	}

	public void setAap(DmAAP value) {
		this.aap = value;
	}

	public DmACP getAcp() {
		return acp;
	}

	public void setAcp(DmACP value) {
		this.acp = value;
	}

	public DmDCP getDcp() {
		return dcp;
	}

	public void setDcp(DmDCP value) {
		this.dcp = value;
	}

	public DmXDP getXdp() {
		return xdp;
	}

	public void setXdp(DmXDP value) {
		this.xdp = value;
	}

	public DmXPP getXpp() {
		return xpp;
	}

	public void setXpp(DmXPP value) {
		this.xpp = value;
	}

	// Returns null when the parsed XML carried no signature; nothing here checks or verifies it.
	public SignatureType getSignature() {
		return signature;
	}

	public void setSignature(SignatureType value) {
		this.signature = value;
	}

	public String getVersion() {
		return version;
	}

	// Accepts null, with the same effect on writing as a null info.
	public void setVersion(String value) {
		this.version = value;
	}

}
