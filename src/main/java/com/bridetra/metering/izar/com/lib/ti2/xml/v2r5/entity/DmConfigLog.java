package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * DM TI log configuration.
 *
 * <p>Java class for DmConfigLog complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="DmConfigLog"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;all&gt;
 *         &lt;element name="remoteSyslogServer" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="remoteSyslogServerTruststore" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/all&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = {"remoteSyslogServer", "remoteSyslogServerTruststore"})
@Root(name = "DmConfigLog")
public class DmConfigLog {

    // Optional element that is omitted when null. The string is stored without any format or
    // reachability check.
    @Element(name = "remoteSyslogServer", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String remoteSyslogServer;

    // Independent of remoteSyslogServer. This class does not require one when the other is set;
    // either, both or neither may be present.
    @Element(name = "remoteSyslogServerTruststore", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String remoteSyslogServerTruststore;

    /** Gets the value of the remoteSyslogServer property. */
    public String getRemoteSyslogServer() {
        return remoteSyslogServer;
    }

    /** Sets the value of the remoteSyslogServer property. */
    public void setRemoteSyslogServer(String value) {
        this.remoteSyslogServer = value;
    }

    /** Gets the value of the remoteSyslogServerTruststore property. */
    public String getRemoteSyslogServerTruststore() {
        return remoteSyslogServerTruststore;
    }

    /** Sets the value of the remoteSyslogServerTruststore property. */
    public void setRemoteSyslogServerTruststore(String value) {
        this.remoteSyslogServerTruststore = value;
    }

}
