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
 * Abstracted network proxy.
 *
 * <p>Java class for DmConfigProxyServer complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="DmConfigProxyServer"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;all&gt;
 *         &lt;element name="metaData" type="{http://www.bridetra-metering.com/}DmTaggedValue" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="host" type="{http://www.bridetra-metering.com/}DmHost"/&gt;
 *         &lt;element name="port" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *         &lt;element name="type" type="{http://www.bridetra-metering.com/}DmEnumProxyType"/&gt;
 *         &lt;element name="authentication" type="{http://www.bridetra-metering.com/}DmAuthentication" minOccurs="0"/&gt;
 *         &lt;element name="active" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *         &lt;element name="exclusions" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/all&gt;
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"name"}, elements = {"metaData", "host", "port", "type", "authentication", "active", "exclusions"})
@Root(name = "DmConfigProxyServer")
public class DmConfigProxyServer {

    // Inline list of DmTaggedValue, written as repeated metaData elements. This differs from
    // DmCommandPayload, where metaData is a single DmTaggedValues.
    @ElementList(name = "metaData", required = false, inline = true, entry = "metaData")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTaggedValue> metaData;

    // Required, and it is a DmHost object rather than a plain string.
    @Element(name = "host", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmHost host;

    // Required. This class accepts any Integer, including negative values or values above 65535.
    @Element(name = "port", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer port;

    // Required enum element. Text that names no DmEnumProxyType constant fails deserialization.
    @Element(name = "type", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmEnumProxyType type;

    // Optional. Null omits the authentication element entirely.
    @Element(name = "authentication", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmAuthentication authentication;

    // Required even when the proxy is unused. Null here blocks serialization.
    @Element(name = "active", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean active;

    // Inline list of plain strings, one exclusions element per entry. Zero entries is valid.
    @ElementList(name = "exclusions", required = false, inline = true, entry = "exclusions")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<String> exclusions;

    // Optional attribute. Nothing here checks that it is unique across proxy entries.
    @Attribute(name = "name", required = false)
    private String name;

    /** Gets the value of the metaData property. */
    public List<DmTaggedValue> getMetaData() {
        // Created on first access so that callers can add entries directly. The setters below
        // store the caller's list without copying it.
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

    /** Gets the value of the type property. */
    public DmEnumProxyType getType() {
        return type;
    }

    /** Sets the value of the type property. */
    public void setType(DmEnumProxyType value) {
        this.type = value;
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

    /** Gets the value of the exclusions property. */
    public List<String> getExclusions() {
        if (exclusions == null) {
            exclusions = new ArrayList<String>();
        }
        return this.exclusions;
    }

    /** Sets the value of the exclusions property. */
    public void setExclusions(List<String> value) {
        this.exclusions = value;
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
