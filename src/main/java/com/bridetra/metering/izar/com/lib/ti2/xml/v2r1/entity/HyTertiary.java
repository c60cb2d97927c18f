package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.xmldsig.SignatureType;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(
        attributes = {
                "version"
        },
        elements = {
                "info",
                "adp",
                "cpp",
                "dcp",
                "ddp",
                "dsp",
                "mdp",
                "rpp",
                "cdp",
                "edn",
                "elp",
                "ldp",
                "pdp",
                "rdp",
                "tdp",
                "aap",
                "acp",
                "Signature"
        }
)
@Root(name = "hyTertiary")
public class HyTertiary {

    // The only required child. Reading fails when info is absent, and writing fails while this
    // field is null.
    @Element(name = "info", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmInfo info;
    // Every block from adp to acp is optional. A null field is left out on write, and a missing
    // element stays null on read.
    @Element(name = "adp", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmADP adp;
    @Element(name = "cpp", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmCPP cpp;
    @Element(name = "dcp", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDCP dcp;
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
    @Element(name = "cdp", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmCDP cdp;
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
    // The capitalised name and the xmldsig namespace must both match for the Signature element to
    // be bound. It is optional, and a null value writes no Signature.
    @Element(name = "Signature", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private SignatureType signature;
    // A required attribute with no namespace of its own, so it is written unqualified. A null
    // version makes writing fail.
    @Attribute(name = "version", required = true)
    private String version;

    public DmInfo getInfo() {
        return info;
    }

    /**
     * Sets the value of the info property.
     *
     * @param value allowed object is {@link DmInfo }
     */
    public void setInfo(DmInfo value) {
        // There is no null check here, so a null info only fails once the object is written.
        this.info = value;
    }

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

    public DmCPP getCpp() {
        return cpp;
    }

    /**
     * Sets the value of the cpp property.
     *
     * @param value allowed object is {@link DmCPP }
     */
    public void setCpp(DmCPP value) {
        this.cpp = value;
    }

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

    public DmCDP getCdp() {
        return cdp;
    }

    /**
     * Sets the value of the cdp property.
     *
     * @param value allowed object is {@link DmCDP }
     */
    public void setCdp(DmCDP value) {
        this.cdp = value;
    }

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

    public DmLDP getLdp() {
        return ldp;
    }

    /**
     * Sets the value of the ldp property.
     *
     * @param value allowed object is {@link DmLDP }
     */
    public void setLdp(DmLDP value) {
        this.ldp = value;
    }

    public DmPDP getPdp() {
        return pdp;
    }

    /**
     * Sets the value of the pdp property.
     *
     * @param value allowed object is {@link DmPDP }
     */
    public void setPdp(DmPDP value) {
        this.pdp = value;
    }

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

    public DmTDP getTdp() {
        return tdp;
    }

    /**
     * Sets the value of the tdp property.
     *
     * @param value allowed object is {@link DmTDP }
     */
    public void setTdp(DmTDP value) {
        this.tdp = value;
    }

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

    public SignatureType getSignature() {
        return signature;
    }

    /**
     * Sets the value of the signature property.
     *
     * @param value allowed object is {@link SignatureType }
     */
    public void setSignature(SignatureType value) {
        this.signature = value;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     *
     * @param value allowed object is {@link String }
     */
    public void setVersion(String value) {
        // A null value is accepted here but makes writing fail, because the attribute is required.
        this.version = value;
    }

}
