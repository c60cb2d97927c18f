package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmGenericCTR complex type.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {
        "phy",
        "protocol",
        "transactionId"},
        elements = {"extensions",
                "generic",
                "frames"})
@Root(name = "DmGenericCTR")
public class DmGenericCTR {

    // Unlike DmGenericCTO, generic is required here, and the command strings are replaced by a
    // single required frames element.
    @Element(name = "extensions", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmTaggedValues extensions;

    // frames must be present, but the frame list inside DmGenericFrameSequence is optional, so an
    // empty frames element is enough.
    @Element(name = "frames", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGenericFrameSequence frames;

    @Element(name = "generic", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmCTRBasics generic;

    @Attribute(name = "phy", required = false)
    private String phy;

    // protocol and transactionId are required attributes, the same as in DmGenericCTO; phy stays
    // optional.
    @Attribute(name = "protocol", required = true)
    private String protocol;

    @Attribute(name = "transactionId", required = true)
    private String transactionId;

    /**
     * Gets the value of the extensions property.
     *
     * @return possible object is
     * {@link DmTaggedValues }
     */
    public DmTaggedValues getExtensions() {
        return extensions;
    }

    /**
     * Sets the value of the extensions property.
     *
     * @param value allowed object is
     *              {@link DmTaggedValues }
     */
    public void setExtensions(DmTaggedValues value) {
        this.extensions = value;
    }

    /**
     * Gets the value of the generic property.
     *
     * @return possible object is
     * {@link DmCTRBasics }
     */
    public DmCTRBasics getGeneric() {
        return generic;
    }

    /**
     * Sets the value of the generic property.
     *
     * @param value allowed object is
     *              {@link DmCTRBasics }
     */
    public void setGeneric(DmCTRBasics value) {
        this.generic = value;
    }

    /**
     * Gets the value of the frames property.
     *
     * @return possible object is
     * {@link DmGenericFrameSequence }
     */
    public DmGenericFrameSequence getFrames() {
        // Returns null until frames is set or read from XML; there is no lazy creation here.
        return frames;
    }

    /**
     * Sets the value of the frames property.
     *
     * @param value allowed object is
     *              {@link DmGenericFrameSequence }
     */
    public void setFrames(DmGenericFrameSequence value) {
        this.frames = value;
    }

    /**
     * Gets the value of the phy property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPhy() {
        return phy;
    }

    /**
     * Sets the value of the phy property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPhy(String value) {
        this.phy = value;
    }

    /**
     * Gets the value of the protocol property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getProtocol() {
        return protocol;
    }

    /**
     * Sets the value of the protocol property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setProtocol(String value) {
        this.protocol = value;
    }

    /**
     * Gets the value of the transactionId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTransactionId() {
        return transactionId;
    }

    /**
     * Sets the value of the transactionId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTransactionId(String value) {
        this.transactionId = value;
    }

}
