package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.XMLSchema.AnyType;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 
 *                 The DmActionRegisterG5 type is used to transmit all necessary registration data in a single package.
 *                 
 *                 tenant: The name of the tenant.
 *                 url: The url of the HTTP service for the key handler.
 *                 trustStore: An optional trust store used to validate the key handler's certificates.
 *                 insecure: If set up, this parameter allows insecure connections without a trustStore.
 *                 fingerprint: A fingerprint for validation purposes.
 *                 authentication: A dataset that is used for authentication during registration.
 *             
 * 
 * <p>Java class for DmActionRegisterG5 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DmActionRegisterG5">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="tenant" type="dmstring"/>
 *         &lt;element name="url" type="dmstring"/>
 *         &lt;element name="trustStore" type="dmstring" minOccurs="0"/>
 *         &lt;element name="insecure" type="{http://www.w3.org/2001/XMLSchema}anyType" minOccurs="0"/>
 *         &lt;element name="fingerprint" type="DmFingerprint"/>
 *         &lt;element name="authentication" type="DmAuthentication"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"tenant", "url", "trustStore", "insecure", "fingerprint", "authentication"}, attributes = {})
@Root(name = "DmActionRegisterG5")
public class DmActionRegisterG5 {

    // tenant, url, fingerprint and authentication are required: a missing element fails reading,
    // and a null value fails writing. Elements are written in the @Order sequence (tenant, url,
    // trustStore, insecure, fingerprint, authentication), whatever the field order.
    @Element(required = true, name = "tenant")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String tenant;
    @Element(required = true, name = "url")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String url;
    // Optional: null leaves the trustStore element out of the written request.
    @Element(required = false, name = "trustStore")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String trustStore;
    // Optional element of any type. Only its presence is visible here: null means the element is
    // absent, and any non-null value causes it to be written.
    @Element(required = false, name = "insecure")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private AnyType insecure;
    // Required, like authentication. Both must be set before writing, because a null value makes
    // serialization fail.
    @Element(required = true, name = "fingerprint")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmFingerprint fingerprint;
    @Element(required = true, name = "authentication")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmAuthentication authentication;

    /**
     * Gets the value of the tenant property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTenant() {
        // Never null after a successful read, because the element is required; on a new instance
        // it stays null until set.
        return tenant;
    }

    /**
     * Sets the value of the tenant property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTenant(String value) {
        this.tenant = value;
    }

    /**
     * Gets the value of the url property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrl() {
        return url;
    }

    /**
     * Sets the value of the url property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrl(String value) {
        this.url = value;
    }

    /**
     * Gets the value of the trustStore property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTrustStore() {
        return trustStore;
    }

    /**
     * Sets the value of the trustStore property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTrustStore(String value) {
        this.trustStore = value;
    }

    /**
     * Gets the value of the insecure property.
     * 
     * @return
     *     possible object is
     *     {@link AnyType }
     *     
     */
    public AnyType getInsecure() {
        // Returns null when the element was absent, so test for null rather than inspecting the
        // content.
        return insecure;
    }

    /**
     * Sets the value of the insecure property.
     * 
     * @param value
     *     allowed object is
     *     {@link AnyType }
     *     
     */
    public void setInsecure(AnyType value) {
        this.insecure = value;
    }

    /**
     * Gets the value of the fingerprint property.
     * 
     * @return
     *     possible object is
     *     {@link DmFingerprint }
     *     
     */
    public DmFingerprint getFingerprint() {
        return fingerprint;
    }

    /**
     * Sets the value of the fingerprint property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmFingerprint }
     *     
     */
    public void setFingerprint(DmFingerprint value) {
        this.fingerprint = value;
    }

    /**
     * Gets the value of the authentication property.
     * 
     * @return
     *     possible object is
     *     {@link DmAuthentication }
     *     
     */
    public DmAuthentication getAuthentication() {
        return authentication;
    }

    /**
     * Sets the value of the authentication property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmAuthentication }
     *     
     */
    public void setAuthentication(DmAuthentication value) {
        this.authentication = value;
    }

}
