/*
 * Maps the hyTertiary root element through the Simple XML framework: a required version attribute,
 * a required info part, nine optional sections and an optional XML Signature. The sections are
 * independent of one another, so any combination can be present, and each absent one reads back as
 * null. The class stores what it is given and computes nothing.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.xmldsig.SignatureType;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The root name is lower-case hyTertiary, unlike the class name. When written, the elements follow
 * the listed order with Signature last, and version is the only attribute.
 */
@Root(name = "hyTertiary")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements={"info","adp","cpp","ddp","elp","mdp","rpp","cdp","rdp","aap","Signature"} , attributes={
	"version"
})
public class HyTertiary {


	// Version is an attribute rather than a child element and carries no namespace annotation of
	// its own. It is required, so reading fails without it.
	@Attribute(name = "version" , required=true)
	private String version;

	// Info is the only required child element, and the sections that follow are all optional.
	@Element(name = "info" , required=true)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmInfo info;

	@Element(name = "adp" , required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmADP adp;

	@Element(name = "cpp" , required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmCPP cpp;

	@Element(name = "ddp" , required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmDDP ddp;

	@Element(name = "elp" , required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmELP elp;

	@Element(name = "mdp" , required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmMDP mdp;

	@Element(name = "rpp" , required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmRPP rpp;

	@Element(name = "cdp" , required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmCDP cdp;

	@Element(name = "rdp" , required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmRDP rdp;

	@Element(name = "aap" , required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmAAP aap;

	// Signature is bound to the W3C XML Signature namespace instead of the document namespace, and
	// its element name is capitalised unlike the field. This class only holds the signature as
	// given and does no signing or verification.
	@Element(name = "Signature" , required=false)
	@Namespace(reference="http://www.w3.org/2000/09/xmldsig#")
	private SignatureType signature;

	public DmInfo getInfo() {
		return info;
	}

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

	public DmDDP getDdp() {
		return ddp;
	}

	public void setDdp(DmDDP value) {
		this.ddp = value;
	}

	public DmELP getElp() {
		return elp;
	}

	public void setElp(DmELP value) {
		this.elp = value;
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

	public DmCDP getCdp() {
		return cdp;
	}

	public void setCdp(DmCDP value) {
		this.cdp = value;
	}

	public DmRDP getRdp() {
		return rdp;
	}

	public void setRdp(DmRDP value) {
		this.rdp = value;
	}

	public DmAAP getAap() {
		return aap;
	}

	public void setAap(DmAAP value) {
		this.aap = value;
	}
	
	public SignatureType getSignature() {
		return signature;
	}
	
	public void setSignature(SignatureType signatureType) {
		this.signature = signatureType;
	}
	
	// The version accessors sit after the element accessors. Method order has no effect on the
	// XML, which follows the @Order list.
	public String getVersion() {
		return version;
	}

	public void setVersion(String value) {
		this.version = value;
	}

}
