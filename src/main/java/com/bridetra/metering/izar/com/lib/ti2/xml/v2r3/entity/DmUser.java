package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java-Klasse für DmUser complex type.
 */
@Root(name = "DmUser")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"authentication", "role", "name", "tenant", "enabled"}, attributes = {})
public class DmUser {

    // Elements follow the declared order: authentication, role, name, tenant, enabled.
    // authentication, role and enabled are required, so reading fails when any of them is missing.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "authentication", required = true)
    private DmAuthentication authentication;
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "role", required = true)
    private DmRole role;
    // name and tenant are optional and stay null when they are absent from the input.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "name", required = false)
    private String name;
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "tenant", required = false)
    private String tenant;
    // enabled is a boxed Boolean that is null until set or read. Unboxing it without a null check
    // can throw NullPointerException.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "enabled", required = true)
    private Boolean enabled;

    /**
     * Ruft den Wert der authentication-Eigenschaft ab.
     *
     * @return possible object is
     * {@link DmAuthentication }
     */
    public DmAuthentication getAuthentication() {
        return authentication;
    }

    /**
     * Legt den Wert der authentication-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link DmAuthentication }
     */
    public void setAuthentication(DmAuthentication value) {
        this.authentication = value;
    }

    /**
     * Ruft den Wert der role-Eigenschaft ab.
     *
     * @return possible object is
     * {@link DmRole }
     */
    public DmRole getRole() {
        return role;
    }

    /**
     * Legt den Wert der role-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link DmRole }
     */
    public void setRole(DmRole value) {
        this.role = value;
    }

    /**
     * Ruft den Wert der name-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getName() {
        return name;
    }

    /**
     * Legt den Wert der name-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Ruft den Wert der tenant-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTenant() {
        return tenant;
    }

    /**
     * Legt den Wert der tenant-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTenant(String value) {
        this.tenant = value;
    }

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

}
