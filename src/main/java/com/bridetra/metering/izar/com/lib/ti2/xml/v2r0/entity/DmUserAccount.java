package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * User account held as child elements. login and profile are required. name, newPassword and
 * disable may be absent, in which case they read as null.
 */
@Root(name = "DmUserAccount")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = { "login", "profile", "name", "newPassword", "disable" })
public class DmUserAccount {

    @Element(name = "login", required = true)    
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String login;
    // profile is a nested DmProfileDefinition element and must be present for the document to
    // read.
    @Element(name = "profile", required = true)    
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmProfileDefinition profile;
    @Element(name = "name", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String name;
    // Optional. An absent element leaves null, which is distinct from an empty string. The value
    // is stored exactly as given.
    @Element(name = "newPassword", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String newPassword;
    // Boxed Boolean, so null means the element was absent. Treat null separately from false.
    @Element(name = "disable", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean disable;

    /**
     * Der Wert der login-Eigenschaft.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getLogin() {
        return login;
    }

    /**
     * Legt den Wert der login-Eigenschaft fest.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setLogin(String value) {
        this.login = value;
    }

    /**
     * Der Wert der profile-Eigenschaft.
     * 
     * @return possible object is {@link DmProfileDefinition }
     * 
     */
    public DmProfileDefinition getProfile() {
        return profile;
    }

    /**
     * Legt den Wert der profile-Eigenschaft fest.
     * 
     * @param value allowed object is {@link DmProfileDefinition }
     * 
     */
    public void setProfile(DmProfileDefinition value) {
        this.profile = value;
    }

    /**
     * Der Wert der name-Eigenschaft.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * Legt den Wert der name-Eigenschaft fest.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Der Wert der newPassword-Eigenschaft.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNewPassword() {
        return newPassword;
    }

    /**
     * Legt den Wert der newPassword-Eigenschaft fest.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setNewPassword(String value) {
        this.newPassword = value;
    }

    /**
     * Der Wert der disable-Eigenschaft.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean getDisable() {
        return disable;
    }

    /**
     * Legt den Wert der disable-Eigenschaft fest.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setDisable(Boolean value) {
        this.disable = value;
    }

}
