package com.bridetra.metering.myizar.update.api.v1r0.entity;

import com.bridetra.metering.myizar.update.api.v1r0.entity.xmldsig.SignatureType;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"version"}, elements = {"systemReleases", "Signature"})
@Root(name = "update-response")
public class UpdateResponse
{

    // Optional: a reply without a Signature reads with this field null. This element uses the XML
    // signature namespace, not the default one.
    @Element(name = "Signature", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private SignatureType signature;
    // Inline list: each entry is a systemReleases element placed directly under update-response,
    // with no wrapping element.
    @ElementList(entry = "systemReleases", inline = true, name = "systemReleases", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<SystemReleases> systemReleases;
    // Required: reading fails if the attribute is absent.
    @Attribute(name = "version", required = true)
    private String version;

    /**
     * Gets the value of the systemReleases property.
     *
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside this object.
     *
     * For example, to add a new item, do as follows:
     * <pre>
     * getSystemReleases().add(newItem);
     * </pre>
     *
     *
     * Objects of the following type(s) are allowed in the list {@link SystemReleases }
     *
     *
     */
    public List<SystemReleases> getSystemReleases() {
        // Replaces null with an empty list so callers can add entries without a null check. A null
        // set through setSystemReleases is replaced here on the next get.
        if (systemReleases == null) {
            systemReleases = new ArrayList<SystemReleases>();
        }
        return this.systemReleases;
    }
    // Stores the given list itself, not a copy.
    public void setSystemReleases(List<SystemReleases> value){
    	this.systemReleases = value;
    }

    /**
     * Gets the value of the signature property.
     *
     * @return
     *     possible object is
     *     {@link SignatureType }
     *
     */
    public SignatureType getSignature() {
        return signature;
    }

    /**
     * Sets the value of the signature property.
     *
     * @param value
     *     allowed object is
     *     {@link SignatureType }
     *
     */
    public void setSignature(SignatureType value) {
        this.signature = value;
    }

    /**
     * Gets the value of the version property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setVersion(String value) {
        this.version = value;
    }
}
