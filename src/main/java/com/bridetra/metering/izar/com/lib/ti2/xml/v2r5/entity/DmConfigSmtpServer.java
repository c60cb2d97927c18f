package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Configuration of a SMTP server.
 *
 * <p>Java class for DmConfigSmtpServer complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="DmConfigSmtpServer"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;all&gt;
 *         &lt;element name="metaData" type="{http://www.bridetra-metering.com/}DmTaggedValue" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="host" type="{http://www.bridetra-metering.com/}DmHost"/&gt;
 *         &lt;element name="port" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *         &lt;element name="mailFrom" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="allowTls" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *         &lt;element name="authentication" type="{http://www.bridetra-metering.com/}DmAuthentication" minOccurs="0"/&gt;
 *         &lt;element name="active" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *       &lt;/all&gt;
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"name"}, elements = {"metaData", "host", "port", "mailFrom", "allowTls", "authentication", "active"})
@Root(name = "DmConfigSmtpServer")
public class DmConfigSmtpServer {

    // Inline list of DmTaggedValue, one metaData element per entry. Zero entries is valid.
    @ElementList(name = "metaData", required = false, inline = true, entry = "metaData")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTaggedValue> metaData;

    // Required DmHost. Null blocks serialization.
    @Element(name = "host", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmHost host;

    // Required. No range check is applied, so any Integer value is kept as given.
    @Element(name = "port", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer port;

    // Required string, stored without any address format check.
    @Element(name = "mailFrom", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String mailFrom;

    // Required flag. It must be non-null to serialize, even when the caller does not care about
    // it.
    @Element(name = "allowTls", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean allowTls;

    // Optional. Null omits the authentication element, and nothing here ties it to allowTls.
    @Element(name = "authentication", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmAuthentication authentication;

    // Required like allowTls. Every required element must be set before writing.
    @Element(name = "active", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean active;

    // Optional attribute with no uniqueness check.
    @Attribute(name = "name", required = false)
    private String name;

    /** Gets the value of the metaData property. */
    public List<DmTaggedValue> getMetaData() {
        // Lazily created so that callers can append entries. The setter stores the given list
        // itself, and a null value is replaced on the next get.
        if (metaData == null) {
            metaData = new ArrayList<DmTaggedValue>();
        }
        return this.metaData;
    }

    /** Sets the value of the metaData property. */
    public void setMetaData(List<DmTaggedValue> value) {
        this.metaData = value;
    }

    /** Gets the value of the host property. */
    public DmHost getHost() {
        return host;
    }

    /** Sets the value of the host property. */
    public void setHost(DmHost value) {
        this.host = value;
    }

    /** Gets the value of the port property. */
    public Integer getPort() {
        return port;
    }

    /** Sets the value of the port property. */
    public void setPort(Integer value) {
        this.port = value;
    }

    /** Gets the value of the mailFrom property. */
    public String getMailFrom() {
        return mailFrom;
    }

    /** Sets the value of the mailFrom property. */
    public void setMailFrom(String value) {
        this.mailFrom = value;
    }

    /** Gets the value of the allowTls property. */
    public Boolean getAllowTls() {
        return allowTls;
    }

    /** Sets the value of the allowTls property. */
    public void setAllowTls(Boolean value) {
        this.allowTls = value;
    }

    /** Gets the value of the authentication property. */
    public DmAuthentication getAuthentication() {
        return authentication;
    }

    /** Sets the value of the authentication property. */
    public void setAuthentication(DmAuthentication value) {
        this.authentication = value;
    }

    /** Gets the value of the active property. */
    public Boolean getActive() {
        return active;
    }

    /** Sets the value of the active property. */
    public void setActive(Boolean value) {
        this.active = value;
    }

    /** Gets the value of the name property. */
    public String getName() {
        return name;
    }

    /** Sets the value of the name property. */
    public void setName(String value) {
        this.name = value;
    }

}
