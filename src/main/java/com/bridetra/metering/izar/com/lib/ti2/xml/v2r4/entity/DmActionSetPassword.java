/*
 * Maps the request that changes the password. It holds exactly one required authentication child,
 * whose DmAuthentication type decides which login form is carried. Simple XML reads and writes
 * that child in the shared namespace. This class adds no checks of its own on the credentials
 * inside.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 
 *                 The DmActionSetPassword is used to set the password.
 *             
 * 
 * <p>Java class for DmActionSetPassword complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DmActionSetPassword">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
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
@Order(elements = {"authentication"}, attributes = {})
@Root(name = "DmActionSetPassword")
public class DmActionSetPassword {

    // Required: a missing authentication element fails reading, and a null value fails writing. As
    // it is the only element, an empty request cannot be written.
    @Element(required = true, name = "authentication")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmAuthentication authentication;

    /**
     * Gets the value of the authentication property.
     * 
     * @return
     *     possible object is
     *     {@link DmAuthentication }
     *     
     */
    public DmAuthentication getAuthentication() {
        // Non-null after a successful read; null on a new instance until setAuthentication is
        // called.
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
        // Accepts null without complaint; the failure shows up only when the object is written.
        this.authentication = value;
    }

}
