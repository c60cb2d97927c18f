package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java-Klasse für DmWWANStatus complex type.
 */
@Root(name = "DmWWANStatus")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"code", "message", "signalStrengthSNR", "signalStrengthRSSI"}, attributes = {})
public class DmWWANStatus {

    // code is the only required element, so a status without it fails to read. All other fields
    // may be null.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "code", required = true)
    private DmWWANStatusCode code;
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "message", required = false)
    private String message;
    // Both signal values are optional boxed Integers. Null means the element was absent, which
    // differs from a reading of 0. No unit or range is enforced here.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "signalStrengthSNR", required = false)
    private Integer signalStrengthSNR;
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "signalStrengthRSSI", required = false)
    private Integer signalStrengthRSSI;

    /**
     * Ruft den Wert der code-Eigenschaft ab.
     *
     * @return possible object is
     * {@link DmWWANStatusCode }
     */
    public DmWWANStatusCode getCode() {
        return code;
    }

    /**
     * Legt den Wert der code-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link DmWWANStatusCode }
     */
    public void setCode(DmWWANStatusCode value) {
        this.code = value;
    }

    /**
     * Ruft den Wert der message-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getMessage() {
        return message;
    }

    /**
     * Legt den Wert der message-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setMessage(String value) {
        this.message = value;
    }

    /**
     * Ruft den Wert der signalStrengthSNR-Eigenschaft ab.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getSignalStrengthSNR() {
        return signalStrengthSNR;
    }

    /**
     * Legt den Wert der signalStrengthSNR-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setSignalStrengthSNR(Integer value) {
        this.signalStrengthSNR = value;
    }

    /**
     * Ruft den Wert der signalStrengthRSSI-Eigenschaft ab.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getSignalStrengthRSSI() {
        return signalStrengthRSSI;
    }

    /**
     * Legt den Wert der signalStrengthRSSI-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setSignalStrengthRSSI(Integer value) {
        this.signalStrengthRSSI = value;
    }

}
