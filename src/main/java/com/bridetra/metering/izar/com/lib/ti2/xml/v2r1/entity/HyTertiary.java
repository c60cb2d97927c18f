/*
 * Maps the hyTertiary root element onto one object: a required info block, up to seventeen
 * optional data blocks, an optional XML signature and a version attribute. Simple XML fills and
 * reads the annotated fields directly. The getters and setters only give the rest of the code
 * plain access and add no checks. Code reading a document tests each getter for null to learn
 * which blocks arrived.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.xmldsig.SignatureType;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * &lt;complexType name="HyTertiary">
 * &lt;sequence>
 * &lt;element name="info" type="{http://www.bridetra-metering.com/}DmInfo"/>
 * &lt;element name="adp" type="{http://www.bridetra-metering.com/}DmADP" minOccurs="0"/>
 * &lt;element name="cpp" type="{http://www.bridetra-metering.com/}DmCPP" minOccurs="0"/>
 * &lt;element name="dcp" type="{http://www.bridetra-metering.com/}DmDCP" minOccurs="0"/>
 * &lt;element name="ddp" type="{http://www.bridetra-metering.com/}DmDDP" minOccurs="0"/>
 * &lt;element name="dsp" type="{http://www.bridetra-metering.com/}DmDSP" minOccurs="0"/>
 * &lt;element name="mdp" type="{http://www.bridetra-metering.com/}DmMDP" minOccurs="0"/>
 * &lt;element name="rpp" type="{http://www.bridetra-metering.com/}DmRPP" minOccurs="0"/>
 * &lt;element name="tpp" type="{http://www.bridetra-metering.com/}DmTPP" minOccurs="0"/>
 * &lt;element name="cdp" type="{http://www.bridetra-metering.com/}DmCDP" minOccurs="0"/>
 * &lt;element name="edn" type="{http://www.bridetra-metering.com/}DmEDN" minOccurs="0"/>
 * &lt;element name="elp" type="{http://www.bridetra-metering.com/}DmELP" minOccurs="0"/>
 * &lt;element name="ldp" type="{http://www.bridetra-metering.com/}DmLDP" minOccurs="0"/>
 * &lt;element name="pdp" type="{http://www.bridetra-metering.com/}DmPDP" minOccurs="0"/>
 * &lt;element name="rdp" type="{http://www.bridetra-metering.com/}DmRDP" minOccurs="0"/>
 * &lt;element name="tdp" type="{http://www.bridetra-metering.com/}DmTDP" minOccurs="0"/>
 * &lt;element name="aap" type="{http://www.bridetra-metering.com/}DmAAP" minOccurs="0"/>
 * &lt;element name="acp" type="{http://www.bridetra-metering.com/}DmACP" minOccurs="0"/>
 * &lt;element ref="{http://www.w3.org/2000/09/xmldsig#}Signature" minOccurs="0"/>
 * &lt;/sequence>
 * &lt;attribute name="version" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 * &lt;/complexType>
 *
 *
 */
@Root(name = "hyTertiary")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"version"}, elements = {"info", "adp", "cpp", "dcp", "ddp", "dsp", "mdp", "rpp", "tpp", "cdp", "edn", "elp", "ldp", "pdp", "rdp", "tdp", "aap", "acp", "Signature"})
public class HyTertiary {

    // info is the only mandatory child element. Simple XML rejects a document without it when
    // reading, and refuses to write this object while the field is null.
    @Element(name = "info", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmInfo info;

    // Each optional block below stays null when its element is absent, and a null field is left
    // out on write. Output order comes from the class-level @Order list, not from field order, so
    // a new element must be added there too.
    @Element(name = "adp", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmADP adp;

    // Written third among the children, after info and adp; the @Order entry refers to this field
    // by its XML name cpp, not its Java name.
    @Element(name = "cpp", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmCPP cpp;

    // dcp is fourth in the child sequence, between cpp and ddp.
    @Element(name = "dcp", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDCP dcp;

    // The XML name ddp and the type DmDDP differ only in case; the name attribute, not the type,
    // decides which element lands here.
    @Element(name = "ddp", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDDP ddp;

    // dsp is sixth in the child sequence, just before mdp.
    @Element(name = "dsp", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDSP dsp;

    // mdp is seventh; it takes the same namespace reference as the root, so it is written in the
    // hyTertiary namespace.
    @Element(name = "mdp", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmMDP mdp;

    // rpp is eighth in the child sequence.
    @Element(name = "rpp", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmRPP rpp;

    // tpp is ninth; the blocks are independent, so setting one never clears or changes another.
    @Element(name = "tpp", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmTPP tpp;

    // cdp is tenth, though it would sort early by name; only the @Order list fixes its place.
    @Element(name = "cdp", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmCDP cdp;

    // edn is eleventh in the child sequence.
    @Element(name = "edn", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmEDN edn;

    // elp is twelfth, right after edn.
    @Element(name = "elp", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmELP elp;

    // ldp is thirteenth in the child sequence.
    @Element(name = "ldp", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmLDP ldp;

    // pdp is fourteenth in the child sequence.
    @Element(name = "pdp", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmPDP pdp;

    // rdp is fifteenth in the child sequence.
    @Element(name = "rdp", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmRDP rdp;

    // tdp is sixteenth in the child sequence.
    @Element(name = "tdp", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmTDP tdp;

    // aap is seventeenth, just before acp.
    @Element(name = "aap", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmAAP aap;

    // acp is eighteenth and the last block in this namespace; only Signature follows it.
    @Element(name = "acp", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmACP acp;

    // Unlike its siblings, Signature sits in the XML Signature namespace. It is last in the @Order
    // list, so it is written after every other block, as the schema sequence above requires.
    @Element(name = "Signature", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private SignatureType signature;

    // version is a required attribute. Reading fails when it is missing, and writing fails while
    // it is null. The value is kept as text with no format check.
    @Attribute(name = "version", required = true)
    private String version;

    /**
     * Gets the value of the info property.
     */
    public DmInfo getInfo() {
        // Returns the stored DmInfo itself, so changes to it affect the next write; on a freshly
        // constructed object this is null until set or read.
        return info;
    }

    /**
     * Sets the value of the info property.
     */
    public void setInfo(DmInfo value) {
        // Setting null here leaves an object that can no longer be written, because info is
        // required.
        this.info = value;
    }

    /**
     * Gets the value of the adp property.
     */
    public DmADP getAdp() {
        // Null means the document had no adp block, or it was cleared through setAdp.
        return adp;
    }

    /**
     * Sets the value of the adp property.
     */
    public void setAdp(DmADP value) {
        // Stores the reference as given, with no copy, so later edits to the DmADP object show up
        // here too.
        this.adp = value;
    }

    /**
     * Gets the value of the cpp property.
     */
    public DmCPP getCpp() {
        // Returns the same DmCPP instance each time until setCpp replaces it.
        return cpp;
    }

    /**
     * Sets the value of the cpp property.
     */
    public void setCpp(DmCPP value) {
        this.cpp = value;
    }

    /**
     * Gets the value of the dcp property.
     */
    public DmDCP getDcp() {
        return dcp;
    }

    /**
     * Sets the value of the dcp property.
     */
    public void setDcp(DmDCP value) {
        // Replaces any earlier dcp block outright; the other fields keep their values.
        this.dcp = value;
    }

    /**
     * Gets the value of the ddp property.
     */
    public DmDDP getDdp() {
        return ddp;
    }

    /**
     * Sets the value of the ddp property.
     */
    public void setDdp(DmDDP value) {
        this.ddp = value;
    }

    /**
     * Gets the value of the dsp property.
     */
    public DmDSP getDsp() {
        return dsp;
    }

    /**
     * Sets the value of the dsp property.
     */
    public void setDsp(DmDSP value) {
        this.dsp = value;
    }

    /**
     * Gets the value of the mdp property.
     */
    public DmMDP getMdp() {
        return mdp;
    }

    /**
     * Sets the value of the mdp property.
     */
    public void setMdp(DmMDP value) {
        this.mdp = value;
    }

    /**
     * Gets the value of the rpp property.
     */
    public DmRPP getRpp() {
        return rpp;
    }

    /**
     * Sets the value of the rpp property.
     */
    public void setRpp(DmRPP value) {
        // Replaces the rpp block only; the other blocks and the signature are untouched.
        this.rpp = value;
    }

    /**
     * Gets the value of the tpp property.
     */
    public DmTPP getTpp() {
        return tpp;
    }

    /**
     * Sets the value of the tpp property.
     */
    public void setTpp(DmTPP value) {
        this.tpp = value;
    }

    /**
     * Gets the value of the cdp property.
     */
    public DmCDP getCdp() {
        return cdp;
    }

    /**
     * Sets the value of the cdp property.
     */
    public void setCdp(DmCDP value) {
        this.cdp = value;
    }

    /**
     * Gets the value of the edn property.
     */
    public DmEDN getEdn() {
        // Returns the live DmEDN, so edits through it change what this object writes.
        return edn;
    }

    /**
     * Sets the value of the edn property.
     */
    public void setEdn(DmEDN value) {
        this.edn = value;
    }

    /**
     * Gets the value of the elp property.
     */
    public DmELP getElp() {
        return elp;
    }

    /**
     * Sets the value of the elp property.
     */
    public void setElp(DmELP value) {
        this.elp = value;
    }

    /**
     * Gets the value of the ldp property.
     */
    public DmLDP getLdp() {
        return ldp;
    }

    /**
     * Sets the value of the ldp property.
     */
    public void setLdp(DmLDP value) {
        // Stores the given DmLDP without a copy or check.
        this.ldp = value;
    }

    /**
     * Gets the value of the pdp property.
     */
    public DmPDP getPdp() {
        return pdp;
    }

    /**
     * Sets the value of the pdp property.
     */
    public void setPdp(DmPDP value) {
        this.pdp = value;
    }

    /**
     * Gets the value of the rdp property.
     */
    public DmRDP getRdp() {
        return rdp;
    }

    /**
     * Sets the value of the rdp property.
     */
    public void setRdp(DmRDP value) {
        this.rdp = value;
    }

    /**
     * Gets the value of the tdp property.
     */
    public DmTDP getTdp() {
        // Null unless the document carried a tdp block or setTdp was given a value.
        return tdp;
    }

    /**
     * Sets the value of the tdp property.
     */
    public void setTdp(DmTDP value) {
        this.tdp = value;
    }

    /**
     * Gets the value of the aap property.
     */
    public DmAAP getAap() {
        return aap;
    }

    /**
     * Sets the value of the aap property.
     */
    public void setAap(DmAAP value) {
        this.aap = value;
    }

    /**
     * Gets the value of the acp property.
     */
    public DmACP getAcp() {
        return acp;
    }

    /**
     * Sets the value of the acp property.
     */
    public void setAcp(DmACP value) {
        // A non-null DmACP puts acp on the next write as the last block, before any Signature.
        this.acp = value;
    }

    /**
     * Gets the value of the signature property.
     */
    public SignatureType getSignature() {
        // Null when the document had no Signature element; otherwise this is the SignatureType
        // built while reading.
        return signature;
    }

    /**
     * Sets the value of the signature property.
     */
    public void setSignature(SignatureType value) {
        // Passing null drops the Signature element from the next write.
        this.signature = value;
    }

    /**
     * Gets the value of the version property.
     * @return possible object is
     *         {@link String }
     */
    public String getVersion() {
        // Returns the attribute text as read, never parsed into a number; it is null only on an
        // object that was never read or filled.
        return version;
    }

    /**
     * Sets the value of the version property.
     * @param value allowed object is
     *               {@link String }
     */
    public void setVersion(String value) {
        // A null version makes the next write fail, since the attribute is required.
        this.version = value;
    }

}
