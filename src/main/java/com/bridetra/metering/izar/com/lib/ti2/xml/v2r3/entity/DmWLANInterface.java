package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java-Klasse für DmWLANInterface complex type.
 */
@Root(name = "DmWLANInterface")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"enabled", "metric", "ipv4", "ipv6", "defaultFwPolicy", "networkSSID", "securityType", "securityOptions"}, attributes = {})
public class DmWLANInterface {

    // Elements are emitted in the class-level order, ending with the inline securityOptions
    // entries. Only networkSSID and securityType are required on read.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "enabled", required = false)
    private Boolean enabled;
    // A Byte holds -128 to 127, so a metric such as 200 cannot be read into this field.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "metric", required = false)
    private Byte metric;
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "ipv4", required = false)
    private DmIPv4Cfg ipv4;
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "ipv6", required = false)
    private DmIPv6Cfg ipv6;
    // An absent element leaves defaultFwPolicy null. No default policy is applied here.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "defaultFwPolicy", required = false)
    private DmFirewallAction defaultFwPolicy;
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "networkSSID", required = true)
    private String networkSSID;
    // securityType is free text and is not checked against securityOptions.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "securityType", required = true)
    private String securityType;
    // This is an inline list with no wrapper: each option is a repeated securityOptions element
    // written after securityType.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @ElementList(inline = true, name = "securityOptions", required = false, entry = "securityOptions")
    private List<DmOption> securityOptions;

    /**
     * Ruft den Wert der enabled-Eigenschaft ab.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean getEnabled() {
        return enabled;
    }

    /**
     * Legt den Wert der enabled-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setEnabled(Boolean value) {
        this.enabled = value;
    }

    /**
     * Ruft den Wert der metric-Eigenschaft ab.
     *
     * @return possible object is
     * {@link Byte }
     */
    public Byte getMetric() {
        return metric;
    }

    /**
     * Legt den Wert der metric-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link Byte }
     */
    public void setMetric(Byte value) {
        this.metric = value;
    }

    /**
     * Ruft den Wert der ipv4-Eigenschaft ab.
     *
     * @return possible object is
     * {@link DmIPv4Cfg }
     */
    public DmIPv4Cfg getIpv4() {
        return ipv4;
    }

    /**
     * Legt den Wert der ipv4-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link DmIPv4Cfg }
     */
    public void setIpv4(DmIPv4Cfg value) {
        this.ipv4 = value;
    }

    /**
     * Ruft den Wert der ipv6-Eigenschaft ab.
     *
     * @return possible object is
     * {@link DmIPv6Cfg }
     */
    public DmIPv6Cfg getIpv6() {
        return ipv6;
    }

    /**
     * Legt den Wert der ipv6-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link DmIPv6Cfg }
     */
    public void setIpv6(DmIPv6Cfg value) {
        this.ipv6 = value;
    }

    /**
     * Ruft den Wert der defaultFwPolicy-Eigenschaft ab.
     *
     * @return possible object is
     * {@link DmFirewallAction }
     */
    public DmFirewallAction getDefaultFwPolicy() {
        return defaultFwPolicy;
    }

    /**
     * Legt den Wert der defaultFwPolicy-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link DmFirewallAction }
     */
    public void setDefaultFwPolicy(DmFirewallAction value) {
        this.defaultFwPolicy = value;
    }

    /**
     * Ruft den Wert der networkSSID-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getNetworkSSID() {
        return networkSSID;
    }

    /**
     * Legt den Wert der networkSSID-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setNetworkSSID(String value) {
        this.networkSSID = value;
    }

    /**
     * Ruft den Wert der securityType-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSecurityType() {
        return securityType;
    }

    /**
     * Legt den Wert der securityType-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSecurityType(String value) {
        this.securityType = value;
    }

    /**
     * Gets the value of the securityOptions property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSecurityOptions().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link DmOption }
     */
    public List<DmOption> getSecurityOptions() {
        // The getter returns the live list and creates an empty one on first access, so
        // getSecurityOptions().add(...) changes this object directly.
        if (securityOptions == null) {
            securityOptions = new ArrayList<>();
        }
        return this.securityOptions;
    }

    // The given reference is kept without copying. A null is replaced by an empty list on the next
    // getter call.
    public void setSecurityOptions(List<DmOption> value) {
        this.securityOptions = value;
    }

}
