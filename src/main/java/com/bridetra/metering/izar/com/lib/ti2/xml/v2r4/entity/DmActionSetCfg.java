/*
 * Maps the request element that carries one device configuration for the set-configuration action.
 * Simple XML reads it into a single required configuration field, and writes that field back as a
 * configuration child in the shared namespace. The nested DmDeviceConfiguration is mapped by its
 * own class. Reading and writing it are delegated to that class's annotations.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 
 *                 The DmActionSetCfg is used to set the Configuration of the tunnel.
 *             
 * 
 * <p>Java class for DmActionSetCfg complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DmActionSetCfg">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="configuration" type="DmDeviceConfiguration"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"configuration"}, attributes = {})
@Root(name = "DmActionSetCfg")
public class DmActionSetCfg {

    // Required: reading fails without a configuration element, and writing fails while this is
    // null, so set it before serializing.
    @Element(required = true, name = "configuration")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDeviceConfiguration configuration;

    /**
     * Gets the value of the configuration property.
     * 
     * @return
     *     possible object is
     *     {@link DmDeviceConfiguration }
     *     
     */
    public DmDeviceConfiguration getConfiguration() {
        // Non-null after a successful read; on a new instance it stays null until set.
        return configuration;
    }

    /**
     * Sets the value of the configuration property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmDeviceConfiguration }
     *     
     */
    public void setConfiguration(DmDeviceConfiguration value) {
        // Null is accepted here, but the object then cannot be written until a configuration is
        // set again.
        this.configuration = value;
    }

}
