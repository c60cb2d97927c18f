package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java-Klasse für DmWWANInterface complex type.
 */
@Root(name = "DmWWANInterface")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"enabled", "metric", "defaultFwPolicy", "pin", "apn", "user", "password"}, attributes = {})
public class DmWWANInterface {

    // Every element is optional, so an empty DmWWANInterface reads without error and all fields
    // stay null. Output order follows the class-level Order list.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "enabled", required = false)
    private Boolean enabled;
    // A Byte holds -128 to 127, so larger metric values cannot be read.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "metric", required = false)
    private Byte metric;
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "defaultFwPolicy", required = false)
    private DmFirewallAction defaultFwPolicy;
    // pin, user and password are plain strings and are written as element text whenever they are
    // set. Nothing here masks them.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "pin", required = false)
    private String pin;
    // apn is taken as given, with no format check here.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "apn", required = false)
    private String apn;
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "user", required = false)
    private String user;
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "password", required = false)
    private String password;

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
     * Ruft den Wert der pin-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPin() {
        return pin;
    }

    /**
     * Legt den Wert der pin-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPin(String value) {
        this.pin = value;
    }

    /**
     * Ruft den Wert der apn-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getApn() {
        return apn;
    }

    /**
     * Legt den Wert der apn-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setApn(String value) {
        this.apn = value;
    }

    /**
     * Ruft den Wert der user-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getUser() {
        return user;
    }

    /**
     * Legt den Wert der user-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setUser(String value) {
        this.user = value;
    }

    /**
     * Ruft den Wert der password-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPassword() {
        return password;
    }

    /**
     * Legt den Wert der password-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPassword(String value) {
        this.password = value;
    }

}
