package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Reply envelope. Every child except deviceUidDst is required, so a reply must carry
 * authentication, source uid, action result, device info and status. Missing any one of them fails
 * the read, and any of these left null fails the write.
 */
@Root(name = "DmCPP")
@Order(
    elements = {
        "authentication",
        "deviceUidDst",
        "deviceUidSrc",
        "actionResult",
        "deviceInfo",
        "status"
    },
    attributes = {
        "version"
    }
)
@Namespace(
    reference = "http://www.bridetra-metering.com/"
)
public class DmCPP {
	// Uses DmAuthenticationInfo rather than the DmAuthentication of DmCDP, so a reply holds a
	// role, never login data.
	@Element(
	        name = "authentication",
	        required = true
	    )
	    @Namespace(
	        reference = "http://www.bridetra-metering.com/"
	    )
	    private DmAuthenticationInfo authentication;
	    // Optional here, unlike in DmCDP. It may be null after reading.
	    @Element(
	        name = "deviceUidDst",
	        required = false
	    )
	    @Namespace(
	        reference = "http://www.bridetra-metering.com/"
	    )
	    private String deviceUidDst;
	    // Required here, whereas DmCDP makes the source uid optional.
	    @Element(
	        name = "deviceUidSrc",
	        required = true
	    )
	    @Namespace(
	        reference = "http://www.bridetra-metering.com/"
	    )
	    private String deviceUidSrc;
	    // Required, though every child of DmActionResult is optional. An empty actionResult
	    // element therefore satisfies it, and callers must still check each result for null.
	    @Element(
	        name = "actionResult",
	        required = true
	    )
	    @Namespace(
	        reference = "http://www.bridetra-metering.com/"
	    )
	    private DmActionResult actionResult;
	    // Required: reading fails without device info, and writing fails while it is null.
	    @Element(
	        name = "deviceInfo",
	        required = true
	    )
	    @Namespace(
	        reference = "http://www.bridetra-metering.com/"
	    )
	    private DmDeviceInfo deviceInfo;
	    // Required, and written last among the children.
	    @Element(
	        name = "status",
	        required = true
	    )
	    @Namespace(
	        reference = "http://www.bridetra-metering.com/"
	    )
	    private DmStatusMessage status;
	    // Required root attribute, as in DmCDP. It is kept as a string with no format check.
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
	     *     {@link DmAuthenticationInfo }
	     *     
	     */
	    public DmAuthenticationInfo getAuthentication() {
	        return authentication;
	    }

	    /**
	     * Sets the value of the authentication property.
	     * 
	     * @param value
	     *     allowed object is
	     *     {@link DmAuthenticationInfo }
	     *     
	     */
	    public void setAuthentication(DmAuthenticationInfo value) {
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
	     * Gets the value of the actionResult property.
	     * 
	     * @return
	     *     possible object is
	     *     {@link DmActionResult }
	     *     
	     */
	    public DmActionResult getActionResult() {
	        // Returns the held object, not a copy. It is not null after a successful read because
	        // the element is required.
	        return actionResult;
	    }

	    /**
	     * Sets the value of the actionResult property.
	     * 
	     * @param value
	     *     allowed object is
	     *     {@link DmActionResult }
	     *     
	     */
	    public void setActionResult(DmActionResult value) {
	        this.actionResult = value;
	    }

	    /**
	     * Gets the value of the deviceInfo property.
	     * 
	     * @return
	     *     possible object is
	     *     {@link DmDeviceInfo }
	     *     
	     */
	    public DmDeviceInfo getDeviceInfo() {
	        return deviceInfo;
	    }

	    /**
	     * Sets the value of the deviceInfo property.
	     * 
	     * @param value
	     *     allowed object is
	     *     {@link DmDeviceInfo }
	     *     
	     */
	    public void setDeviceInfo(DmDeviceInfo value) {
	        this.deviceInfo = value;
	    }

	    /**
	     * Gets the value of the status property.
	     * 
	     * @return
	     *     possible object is
	     *     {@link DmStatusMessage }
	     *     
	     */
	    public DmStatusMessage getStatus() {
	        return status;
	    }

	    /**
	     * Sets the value of the status property.
	     * 
	     * @param value
	     *     allowed object is
	     *     {@link DmStatusMessage }
	     *     
	     */
	    public void setStatus(DmStatusMessage value) {
	        this.status = value;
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
