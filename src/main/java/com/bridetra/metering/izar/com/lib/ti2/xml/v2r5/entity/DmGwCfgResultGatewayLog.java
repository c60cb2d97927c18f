package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Result element DmGwCfgResult_Gateway_Log with no attributes. Every child is optional, and a null
 * child is left out when writing.
 */
@Root(name = "DmGwCfgResult_Gateway_Log")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = { "getLogLevels", "setLogLevels", "getJournal", "getErrorLog" })
public class DmGwCfgResultGatewayLog {

    // Field names start with get and set, so the accessors become getGetLogLevels, setGetLogLevels
    // and so on. The element names in @Order match the field names.
    @Element(name = "getLogLevels", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGwCfgResultGatewayLogGetLogLevels getLogLevels;
    // setLogLevels uses the same type as getLogLevels, so both carry the same list of levels; only
    // the element name tells them apart.
    @Element(name = "setLogLevels", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGwCfgResultGatewayLogGetLogLevels setLogLevels;
    // getJournal and getErrorLog share DmGwCfgResultGatewayLogGetLogFile, whose logFile content is
    // a plain optional string.
    @Element(name = "getJournal", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGwCfgResultGatewayLogGetLogFile getJournal;
    @Element(name = "getErrorLog", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGwCfgResultGatewayLogGetLogFile getErrorLog;

    /**
     * Gets the value of the getLogLevels property.
     * 
     * @return
     *     possible object is
     *     {@link DmGwCfgResultGatewayLogGetLogLevels }
     *     
     */
    public DmGwCfgResultGatewayLogGetLogLevels getGetLogLevels() {
        return getLogLevels;
    }

    /**
     * Sets the value of the getLogLevels property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmGwCfgResultGatewayLogGetLogLevels }
     *     
     */
    public void setGetLogLevels(DmGwCfgResultGatewayLogGetLogLevels value) {
        this.getLogLevels = value;
    }

    /**
     * Gets the value of the setLogLevels property.
     * 
     * @return
     *     possible object is
     *     {@link DmGwCfgResultGatewayLogGetLogLevels }
     *     
     */
    public DmGwCfgResultGatewayLogGetLogLevels getSetLogLevels() {
        return setLogLevels;
    }

    /**
     * Sets the value of the setLogLevels property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmGwCfgResultGatewayLogGetLogLevels }
     *     
     */
    public void setSetLogLevels(DmGwCfgResultGatewayLogGetLogLevels value) {
        this.setLogLevels = value;
    }

    /**
     * Gets the value of the getJournal property.
     * 
     * @return
     *     possible object is
     *     {@link DmGwCfgResultGatewayLogGetLogFile }
     *     
     */
    public DmGwCfgResultGatewayLogGetLogFile getGetJournal() {
        return getJournal;
    }

    /**
     * Sets the value of the getJournal property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmGwCfgResultGatewayLogGetLogFile }
     *     
     */
    public void setGetJournal(DmGwCfgResultGatewayLogGetLogFile value) {
        this.getJournal = value;
    }

    /**
     * Gets the value of the getErrorLog property.
     * 
     * @return
     *     possible object is
     *     {@link DmGwCfgResultGatewayLogGetLogFile }
     *     
     */
    public DmGwCfgResultGatewayLogGetLogFile getGetErrorLog() {
        return getErrorLog;
    }

    /**
     * Sets the value of the getErrorLog property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmGwCfgResultGatewayLogGetLogFile }
     *     
     */
    public void setGetErrorLog(DmGwCfgResultGatewayLogGetLogFile value) {
        this.getErrorLog = value;
    }

}
