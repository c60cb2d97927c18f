/*
 * Top-level update-request message: a version attribute, then the required info (SystemInfo) and
 * device (DeviceDesc) elements and an optional Signature element, written in that order.
 * RequestUtils.createRequest fills version, info and device. signature stays null unless
 * setSignature is called.
 */
package com.bridetra.metering.myizar.update.api.v1r0.entity;

import com.bridetra.metering.myizar.update.api.v1r0.entity.xmldsig.SignatureType;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "update-request")
@Order(elements = {"info", "device", "Signature"}, attributes = {"version"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class UpdateRequest
{

    // Because info is required, Simple XML will not write the request while info is null.
    @Element(name = "info", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private SystemInfo info;

    @Element(name = "device", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DeviceDesc device;

    // Signature uses the W3C XML Signature namespace instead of the bridetra one, so this element
    // is placed in that namespace while its siblings stay in the default one.
    @Element(name = "Signature", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private SignatureType signature;

    // The protocol version is a string attribute on the root element, and createRequest sets it to
    // "1.0".
    @Attribute(name = "version", required = true)
    private String version;

    /**
     * @return the info
     */
    public SystemInfo getInfo()
    {
        return info;
    }

    /**
     * @param info the info to set
     */
    public void setInfo(SystemInfo info)
    {
        this.info = info;
    }

    /**
     * @return the device
     */
    public DeviceDesc getDevice()
    {
        return device;
    }

    /**
     * @param device the device to set
     */
    public void setDevice(DeviceDesc device)
    {
        this.device = device;
    }

    /**
     * @return the signature
     */
    public SignatureType getSignature()
    {
        return signature;
    }

    /**
     * @param signature the signature to set
     */
    public void setSignature(SignatureType signature)
    {
        this.signature = signature;
    }

    /**
     * @return the version
     */
    public String getVersion()
    {
        return version;
    }

    /**
     * @param version the version to set
     */
    public void setVersion(String version)
    {
        this.version = version;
    }

}
