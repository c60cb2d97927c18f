package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmProxyParameters")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"enableProxy", "autoConfigUrl", "manuelProxyUrl", "login", "Password", "exclusions"})

public class DmProxyParameters {

	//Elements
    @Element(name = "enableProxy", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean enableProxy;
    @Element(name = "autoConfigUrl", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String autoConfigUrl;
    @Element(name = "manuelProxyUrl", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String manuelProxyUrl;
    @Element(name = "login", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String login;
    // The XML element name is capitalized ("Password") while the field is not. Documents only map
    // if the name stays exactly as written.
    @Element(name = "Password", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String password;
    // Inline and optional: each exclusion is a repeated "exclusions" element with no wrapper, and
    // a document may have none.
    @ElementList(name = "exclusions", entry="exclusions", inline = true, required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<String> exclusions;
    
    /**
     * Gets the value of the enableProxy property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getEnableProxy() {
        // Boolean wrapper, so this is null until set or read. Unboxing to boolean without a check
        // can throw.
        return enableProxy;
    }

    /**
     * Sets the value of the enableProxy property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableProxy(Boolean value) {
        this.enableProxy = value;
    }

    /**
     * Gets the value of the autoConfigUrl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAutoConfigUrl() {
        return autoConfigUrl;
    }

    /**
     * Sets the value of the autoConfigUrl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAutoConfigUrl(String value) {
        this.autoConfigUrl = value;
    }

    /**
     * Gets the value of the manuelProxyUrl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getManuelProxyUrl() {
        return manuelProxyUrl;
    }

    /**
     * Sets the value of the manuelProxyUrl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setManuelProxyUrl(String value) {
        this.manuelProxyUrl = value;
    }

    /**
     * Gets the value of the login property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLogin() {
        return login;
    }

    /**
     * Sets the value of the login property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLogin(String value) {
        this.login = value;
    }

    /**
     * Gets the value of the password property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPassword() {
        return password;
    }

    /**
     * Sets the value of the password property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPassword(String value) {
        this.password = value;
    }

    /**
     * Gets the value of the exclusions property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getExclusions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getExclusions() {
        // A null list, for example after reading a document with no exclusions, becomes an empty
        // list stored in the field.
        if (exclusions == null) {
            exclusions = new ArrayList<String>();
        }
        return this.exclusions;
    }

	// Keeps the caller's list reference, so later changes by the caller show through
	// getExclusions.
	public void setExclusions(List<String> exclusions) {
		this.exclusions = exclusions;
	}

}
