package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Binds DmKeepAliveRequest. All three elements and the duration, pps and aID attributes are
 * required. Only responseDelayMode may be left out, and it reads as null when absent.
 */
@Root(name = "DmKeepAliveRequest")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"rx", "rxMeta", "txMeta"}, attributes = {"duration", "pps", "responseDelayMode", "aID"})
public class DmKeepAliveRequest {
    // Required plain string. Its content or encoding is not checked in this class.
    @Element(name = "rx", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String rx;
    @Element(name = "rxMeta", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmRxMetaData rxMeta;
    @Element(name = "txMeta", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmTxMetaData txMeta;
    // Boxed Integer: null until set, and a null required attribute makes serialization fail.
    @Attribute(name = "duration", required = true)
    private Integer duration;
    // A Long, while duration and aID are Integer, so pps holds values beyond the int range that
    // they cannot.
    @Attribute(name = "pps", required = true)
    private Long pps;
    // The only optional member. When the attribute is absent, the field stays null instead of
    // taking a default mode.
    @Attribute(name = "responseDelayMode", required = false)
    private DmResponseDelayMode responseDelayMode;
    @Attribute(name = "aID", required = true)
    private Integer aID;

    /**
     * Gets the value of the rx property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getRx() {
        return rx;
    }

    /**
     * Sets the value of the rx property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setRx(String value) {
        this.rx = value;
    }

    /**
     * Gets the value of the rxMeta property.
     *
     * @return possible object is
     *         {@link DmRxMetaData }
     */
    public DmRxMetaData getRxMeta() {
        return rxMeta;
    }

    /**
     * Sets the value of the rxMeta property.
     *
     * @param value allowed object is
     *              {@link DmRxMetaData }
     */
    public void setRxMeta(DmRxMetaData value) {
        this.rxMeta = value;
    }

    /**
     * Gets the value of the txMeta property.
     *
     * @return possible object is
     *         {@link DmTxMetaData }
     */
    public DmTxMetaData getTxMeta() {
        return txMeta;
    }

    /**
     * Sets the value of the txMeta property.
     *
     * @param value allowed object is
     *              {@link DmTxMetaData }
     */
    public void setTxMeta(DmTxMetaData value) {
        this.txMeta = value;
    }

    /**
     * Gets the value of the duration property.
     *
     * @return possible object is
     *         {@link Integer }
     */
    public Integer getDuration() {
        return duration;
    }

    /**
     * Sets the value of the duration property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setDuration(Integer value) {
        this.duration = value;
    }

    /**
     * Gets the value of the pps property.
     *
     * @return possible object is
     *         {@link Long }
     */
    public Long getPps() {
        return pps;
    }

    /**
     * Sets the value of the pps property.
     *
     * @param value allowed object is
     *              {@link Long }
     */
    public void setPps(Long value) {
        this.pps = value;
    }

    /**
     * Gets the value of the responseDelayMode property.
     *
     * @return possible object is
     *         {@link DmResponseDelayMode }
     */
    public DmResponseDelayMode getResponseDelayMode() {
        return responseDelayMode;
    }

    /**
     * Sets the value of the responseDelayMode property.
     *
     * @param value allowed object is
     *              {@link DmResponseDelayMode }
     */
    public void setResponseDelayMode(DmResponseDelayMode value) {
        this.responseDelayMode = value;
    }

    /**
     * Gets the value of the aID property.
     *
     * @return possible object is
     *         {@link Integer }
     */
    public Integer getAID() {
        return aID;
    }

    /**
     * Sets the value of the aID property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setAID(Integer value) {
        this.aID = value;
    }

}
