package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Request envelope. It carries authentication, destination uid, optional source uid and the
 * action, written in that order, plus a required version attribute on the root.
 */
@Root(name = "DmCDP")
@Order(
    elements = {
        "authentication",
        "deviceUidDst",
        "deviceUidSrc",
        "deviceAction"
    },
    attributes = {
    	"version"
    }
)
@Namespace(
    reference = "http://www.bridetra-metering.com/"
)
public class DmCDP {
	// Required, even though its only child, login, is optional. An empty authentication element
	// therefore satisfies it.
	@Element(
	        name = "authentication",
	        required = true
	    )
	    @Namespace(
	        reference = "http://www.bridetra-metering.com/"
	    )
	    private DmAuthentication authentication;
	    // Required here. DmCPP turns this around: there the destination is optional and the source
	    // is required.
	    @Element(
	        name = "deviceUidDst",
	        required = true
	    )
	    @Namespace(
	        reference = "http://www.bridetra-metering.com/"
	    )
	    private String deviceUidDst;
	    // Optional. A null value leaves the element out of the request.
	    @Element(
	        name = "deviceUidSrc",
	        required = false
	    )
	    @Namespace(
	        reference = "http://www.bridetra-metering.com/"
	    )
	    private String deviceUidSrc;
	    // Required: a request without an action fails to read, and it cannot be written while this
	    // field is null.
	    @Element(
	        name = "deviceAction",
	        required = true
	    )
	    @Namespace(
	        reference = "http://www.bridetra-metering.com/"
	    )
	    private DmDeviceAction deviceAction;
	    // Attribute on the root element, not a child. It is required, so a document without it
	    // fails to read. It is kept as a string with no format check.
	    @Attribute(
	        name = "version",
	        required = true
	    )
	    private String version;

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

	    /**
	     * Gets the value of the deviceUidDst property.
	     * 
	     * @return
	     *     possible object is
	     *     {@link String }
	     *     
	     */
	    public String getDeviceUidDst() {
	        return deviceUidDst;
	    }

	    /**
	     * Sets the value of the deviceUidDst property.
	     * 
	     * @param value
	     *     allowed object is
	     *     {@link String }
	     *     
	     */
	    public void setDeviceUidDst(String value) {
	        this.deviceUidDst = value;
	    }

	    /**
	     * Gets the value of the deviceUidSrc property.
	     * 
	     * @return
	     *     possible object is
	     *     {@link String }
	     *     
	     */
	    public String getDeviceUidSrc() {
	        return deviceUidSrc;
	    }

	    /**
	     * Sets the value of the deviceUidSrc property.
	     * 
	     * @param value
	     *     allowed object is
	     *     {@link String }
	     *     
	     */
	    public void setDeviceUidSrc(String value) {
	        this.deviceUidSrc = value;
	    }

	    /**
	     * Gets the value of the deviceAction property.
	     * 
	     * @return
	     *     possible object is
	     *     {@link DmDeviceAction }
	     *     
	     */
	    public DmDeviceAction getDeviceAction() {
	        return deviceAction;
	    }

	    /**
	     * Sets the value of the deviceAction property.
	     * 
	     * @param value
	     *     allowed object is
	     *     {@link DmDeviceAction }
	     *     
	     */
	    public void setDeviceAction(DmDeviceAction value) {
	        this.deviceAction = value;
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
