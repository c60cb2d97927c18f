package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.xmldsig.SignatureType;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for the hyTertiary root element.
 */
@Order(elements = {
		"info", "ttt", "mdp", "adp", "gpp", "dpp", "ddp", "dsp", "rpp", "tpp", "mir", "edn", "elp", "gcp", "dhp", "rdp",
		"tdp", "dcp", "mrr", "aap", "acp", "nma", "xdp", "xpp", "Signature"
}, attributes = {
		"version"
})
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "hyTertiary")
public class HyTertiary {
	// This is the document root. Every child is qualified with the same namespace except
	// Signature. Children are written in the order given by the annotation, with Signature last.
	// info is the only required child, so a read fails without it.
	@Element(name = "info", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmInfo info;
	// ttt and tdp share the type DmTDP, but they are separate elements at different positions in
	// the order. A value must go through the accessors of the element it is meant for.
	@Element(name = "ttt", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmTDP ttt;
	// Each optional child below is null when its element is absent on read. It is left out of the
	// output when null on write.
	@Element(name = "mdp", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmMDP mdp;
	@Element(name = "adp", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmADP adp;
	@Element(name = "gpp", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmGPP gpp;
	@Element(name = "dpp", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmDPP dpp;
	@Element(name = "ddp", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmDDP ddp;
	@Element(name = "dsp", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmDSP dsp;
	@Element(name = "rpp", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmRPP rpp;
	@Element(name = "tpp", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmTPP tpp;
	@Element(name = "mir", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmMIR mir;
	@Element(name = "edn", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmEDN edn;
	@Element(name = "elp", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmELP elp;
	@Element(name = "gcp", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmGCP gcp;
	@Element(name = "dhp", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmDHP dhp;
	@Element(name = "rdp", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmRDP rdp;
	@Element(name = "tdp", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmTDP tdp;
	@Element(name = "dcp", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmDCP dcp;
	@Element(name = "mrr", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmMRR mrr;
	@Element(name = "aap", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmAAP aap;
	@Element(name = "acp", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmACP acp;
	@Element(name = "nma", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmNMA nma;
	@Element(name = "xdp", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmXDP xdp;
	@Element(name = "xpp", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmXPP xpp;
	// This element uses the W3C XML signature namespace instead of the namespace of the other
	// children. The capitalised name matches the element name used in that namespace.
	@Element(name = "Signature", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private SignatureType signature;
	// The version attribute is required, so a read fails when it is missing. It has no namespace
	// annotation and is written unqualified.
	@Attribute(name = "version", required = true)
	private String version;

	/**
	 * Gets the value of the info property.
	 * 
	 * @return possible object is {@link DmInfo }
	 */
	public DmInfo getInfo() {
		// This is never null after a successful read, because info is required.
		return info;
	}

	/**
	 * Sets the value of the info property.
	 * 
	 * @param value allowed object is {@link DmInfo }
	 */
	public void setInfo(DmInfo value) {
		this.info = value;
	}

	/**
	 * Gets the value of the ttt property.
	 * 
	 * @return possible object is {@link DmTDP }
	 */
	public DmTDP getTtt() {
		// Returns the ttt element, not tdp, even though both have the same type.
		return ttt;
	}

	/**
	 * Sets the value of the ttt property.
	 * 
	 * @param value allowed object is {@link DmTDP }
	 */
	public void setTtt(DmTDP value) {
		// Setting null removes only ttt from the written output; tdp is unaffected.
		this.ttt = value;
	}

	/**
	 * Gets the value of the mdp property.
	 * 
	 * @return possible object is {@link DmMDP }
	 */
	public DmMDP getMdp() {
		return mdp;
	}

	/**
	 * Sets the value of the mdp property.
	 * 
	 * @param value allowed object is {@link DmMDP }
	 */
	public void setMdp(DmMDP value) {
		this.mdp = value;
	}

	/**
	 * Gets the value of the adp property.
	 * 
	 * @return possible object is {@link DmADP }
	 */
	public DmADP getAdp() {
		return adp;
	}

	/**
	 * Sets the value of the adp property.
	 * 
	 * @param value allowed object is {@link DmADP }
	 */
	public void setAdp(DmADP value) {
		this.adp = value;
	}

	/**
	 * Gets the value of the gpp property.
	 * 
	 * @return possible object is {@link DmGPP }
	 */
	public DmGPP getGpp() {
		return gpp;
	}

	/**
	 * Sets the value of the gpp property.
	 * 
	 * @param value allowed object is {@link DmGPP }
	 */
	public void setGpp(DmGPP value) {
		this.gpp = value;
	}

	/**
	 * Gets the value of the dpp property.
	 * 
	 * @return possible object is {@link DmDPP }
	 */
	public DmDPP getDpp() {
		return dpp;
	}

	/**
	 * Sets the value of the dpp property.
	 * 
	 * @param value allowed object is {@link DmDPP }
	 */
	public void setDpp(DmDPP value) {
		this.dpp = value;
	}

	/**
	 * Gets the value of the ddp property.
	 * 
	 * @return possible object is {@link DmDDP }
	 */
	public DmDDP getDdp() {
		return ddp;
	}

	/**
	 * Sets the value of the ddp property.
	 * 
	 * @param value allowed object is {@link DmDDP }
	 */
	public void setDdp(DmDDP value) {
		this.ddp = value;
	}

	/**
	 * Gets the value of the dsp property.
	 * 
	 * @return possible object is {@link DmDSP }
	 */
	public DmDSP getDsp() {
		return dsp;
	}

	/**
	 * Sets the value of the dsp property.
	 * 
	 * @param value allowed object is {@link DmDSP }
	 */
	public void setDsp(DmDSP value) {
		this.dsp = value;
	}

	/**
	 * Gets the value of the rpp property.
	 * 
	 * @return possible object is {@link DmRPP }
	 */
	public DmRPP getRpp() {
		return rpp;
	}

	/**
	 * Sets the value of the rpp property.
	 * 
	 * @param value allowed object is {@link DmRPP }
	 */
	public void setRpp(DmRPP value) {
		this.rpp = value;
	}

	/**
	 * Gets the value of the tpp property.
	 * 
	 * @return possible object is {@link DmTPP }
	 */
	public DmTPP getTpp() {
		return tpp;
	}

	/**
	 * Sets the value of the tpp property.
	 * 
	 * @param value allowed object is {@link DmTPP }
	 */
	public void setTpp(DmTPP value) {
		this.tpp = value;
	}

	/**
	 * Gets the value of the mir property.
	 * 
	 * @return possible object is {@link DmMIR }
	 */
	public DmMIR getMir() {
		return mir;
	}

	/**
	 * Sets the value of the mir property.
	 * 
	 * @param value allowed object is {@link DmMIR }
	 */
	public void setMir(DmMIR value) {
		this.mir = value;
	}

	/**
	 * Gets the value of the edn property.
	 * 
	 * @return possible object is {@link DmEDN }
	 */
	public DmEDN getEdn() {
		return edn;
	}

	/**
	 * Sets the value of the edn property.
	 * 
	 * @param value allowed object is {@link DmEDN }
	 */
	public void setEdn(DmEDN value) {
		this.edn = value;
	}

	/**
	 * Gets the value of the elp property.
	 * 
	 * @return possible object is {@link DmELP }
	 */
	public DmELP getElp() {
		return elp;
	}

	/**
	 * Sets the value of the elp property.
	 * 
	 * @param value allowed object is {@link DmELP }
	 */
	public void setElp(DmELP value) {
		this.elp = value;
	}

	/**
	 * Gets the value of the gcp property.
	 * 
	 * @return possible object is {@link DmGCP }
	 */
	public DmGCP getGcp() {
		return gcp;
	}

	/**
	 * Sets the value of the gcp property.
	 * 
	 * @param value allowed object is {@link DmGCP }
	 */
	public void setGcp(DmGCP value) {
		this.gcp = value;
	}

	/**
	 * Gets the value of the dhp property.
	 * 
	 * @return possible object is {@link DmDHP }
	 */
	public DmDHP getDhp() {
		return dhp;
	}

	/**
	 * Sets the value of the dhp property.
	 * 
	 * @param value allowed object is {@link DmDHP }
	 */
	public void setDhp(DmDHP value) {
		this.dhp = value;
	}

	/**
	 * Gets the value of the rdp property.
	 * 
	 * @return possible object is {@link DmRDP }
	 */
	public DmRDP getRdp() {
		return rdp;
	}

	/**
	 * Sets the value of the rdp property.
	 * 
	 * @param value allowed object is {@link DmRDP }
	 */
	public void setRdp(DmRDP value) {
		this.rdp = value;
	}

	/**
	 * Gets the value of the tdp property.
	 * 
	 * @return possible object is {@link DmTDP }
	 */
	public DmTDP getTdp() {
		// Returns the tdp element. ttt holds a separate value of the same type at an earlier
		// position.
		return tdp;
	}

	/**
	 * Sets the value of the tdp property.
	 * 
	 * @param value allowed object is {@link DmTDP }
	 */
	public void setTdp(DmTDP value) {
		// Setting null removes only tdp from the written output; ttt is unaffected.
		this.tdp = value;
	}

	/**
	 * Gets the value of the dcp property.
	 * 
	 * @return possible object is {@link DmDCP }
	 */
	public DmDCP getDcp() {
		return dcp;
	}

	/**
	 * Sets the value of the dcp property.
	 * 
	 * @param value allowed object is {@link DmDCP }
	 */
	public void setDcp(DmDCP value) {
		this.dcp = value;
	}

	/**
	 * Gets the value of the mrr property.
	 * 
	 * @return possible object is {@link DmMRR }
	 */
	public DmMRR getMrr() {
		return mrr;
	}

	/**
	 * Sets the value of the mrr property.
	 * 
	 * @param value allowed object is {@link DmMRR }
	 */
	public void setMrr(DmMRR value) {
		this.mrr = value;
	}

	/**
	 * Gets the value of the aap property.
	 * 
	 * @return possible object is {@link DmAAP }
	 */
	public DmAAP getAap() {
		return aap;
	}

	/**
	 * Sets the value of the aap property.
	 * 
	 * @param value allowed object is {@link DmAAP }
	 */
	public void setAap(DmAAP value) {
		this.aap = value;
	}

	/**
	 * Gets the value of the acp property.
	 * 
	 * @return possible object is {@link DmACP }
	 */
	public DmACP getAcp() {
		return acp;
	}

	/**
	 * Sets the value of the acp property.
	 * 
	 * @param value allowed object is {@link DmACP }
	 */
	public void setAcp(DmACP value) {
		this.acp = value;
	}

	/**
	 * Gets the value of the nma property.
	 * 
	 * @return possible object is {@link DmNMA }
	 */
	public DmNMA getNma() {
		return nma;
	}

	/**
	 * Sets the value of the nma property.
	 * 
	 * @param value allowed object is {@link DmNMA }
	 */
	public void setNma(DmNMA value) {
		this.nma = value;
	}

	/**
	 * Gets the value of the xdp property.
	 * 
	 * @return possible object is {@link DmXDP }
	 */
	public DmXDP getXdp() {
		return xdp;
	}

	/**
	 * Sets the value of the xdp property.
	 * 
	 * @param value allowed object is {@link DmXDP }
	 */
	public void setXdp(DmXDP value) {
		this.xdp = value;
	}

	/**
	 * Gets the value of the xpp property.
	 * 
	 * @return possible object is {@link DmXPP }
	 */
	public DmXPP getXpp() {
		return xpp;
	}

	/**
	 * Sets the value of the xpp property.
	 * 
	 * @param value allowed object is {@link DmXPP }
	 */
	public void setXpp(DmXPP value) {
		this.xpp = value;
	}

	/**
	 * Gets the value of the signature property.
	 * 
	 * @return possible object is {@link SignatureType }
	 */
	public SignatureType getSignature() {
		// Null when the document carried no Signature element.
		return signature;
	}

	/**
	 * Sets the value of the signature property.
	 * 
	 * @param value allowed object is {@link SignatureType }
	 */
	public void setSignature(SignatureType value) {
		// Setting null leaves the Signature element out on write. Every other child keeps its
		// position in the order.
		this.signature = value;
	}

	/**
	 * Gets the value of the version property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Sets the value of the version property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setVersion(String value) {
		this.version = value;
	}

}
