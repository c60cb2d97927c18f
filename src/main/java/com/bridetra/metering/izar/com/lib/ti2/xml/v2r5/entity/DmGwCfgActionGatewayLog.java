package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Defines actions related to the log files of the device.
 * 
 * <pre>
 * &lt;complexType name="DmGwCfgAction_Gateway_Log">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.bridetra-metering.com/}DmGwCfgAction_Generic">
 *       &lt;choice>
 *         &lt;element name="getLogLevels" type="{http://www.bridetra-metering.com/}DmGwCfgAction_Gateway_Log_GetLogLevels"/>
 *         &lt;element name="setLogLevels" type="{http://www.bridetra-metering.com/}DmGwCfgAction_Gateway_Log_SetLogLevels"/>
 *         &lt;element name="getJournal" type="{http://www.bridetra-metering.com/}DmGwCfgAction_Gateway_Log_GetLogFile"/>
 *         &lt;element name="getErrorLog" type="{http://www.bridetra-metering.com/}DmGwCfgAction_Gateway_Log_GetLogFile"/>
 *       &lt;/choice>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(
    attributes={},
    elements={
        "getLogLevels",
        "setLogLevels",
        "getJournal",
        "getErrorLog"
    }
)
@Root(name="DmGwCfgAction_Gateway_Log")
public class DmGwCfgActionGatewayLog
{
    /**
     * Gets the log levels for various log types.
     */
    @Element(required=false, name="getLogLevels")
    @Namespace(reference="http://www.bridetra-metering.com/")
    private DmGwCfgActionGatewayLogGetLogLevels getLogLevels;
    /**
     * Sets the log levels for various log types.
     */
    @Element(required=false, name="setLogLevels")
    @Namespace(reference="http://www.bridetra-metering.com/")
    private DmGwCfgActionGatewayLogSetLogLevels setLogLevels;
    /**
     * Extracts the journal.
     */
    @Element(required=false, name="getJournal")
    @Namespace(reference="http://www.bridetra-metering.com/")
    private DmGwCfgActionGatewayLogGetLogFile getJournal;
    /**
     * Extracts the error log.
     */
    @Element(required=false, name="getErrorLog")
    @Namespace(reference="http://www.bridetra-metering.com/")
    private DmGwCfgActionGatewayLogGetLogFile getErrorLog;

    /**
     * Gets the value of the getLogLevels property.
     *
     * @return - possible object is
     * {@link DmGwCfgActionGatewayLogGetLogLevels }
     */
    public DmGwCfgActionGatewayLogGetLogLevels getGetLogLevels()
    {
        // The field name begins with get, which gives the accessor a doubled prefix. Null means
        // the document had no getLogLevels element.
        return getLogLevels;
    }

    /**
     * Sets the value of the getLogLevels property.
     *
     * @param value - allowed object is
     * {@link DmGwCfgActionGatewayLogGetLogLevels }
     */
    public void setGetLogLevels(DmGwCfgActionGatewayLogGetLogLevels value)
    {
        // The schema allows only one of the four log actions, but nothing here checks that. Every
        // non-null action is written, in @Order sequence.
        this.getLogLevels = value;
    }

    /**
     * Gets the value of the setLogLevels property.
     *
     * @return - possible object is
     * {@link DmGwCfgActionGatewayLogSetLogLevels }
     */
    public DmGwCfgActionGatewayLogSetLogLevels getSetLogLevels()
    {
        // Null when the document had no setLogLevels element. The levels it carries are held in
        // that type's level list.
        return setLogLevels;
    }

    /**
     * Sets the value of the setLogLevels property.
     *
     * @param value - allowed object is
     * {@link DmGwCfgActionGatewayLogSetLogLevels }
     */
    public void setSetLogLevels(DmGwCfgActionGatewayLogSetLogLevels value)
    {
        // Stored by reference; changes to the passed object after this call appear when this
        // object is written.
        this.setLogLevels = value;
    }

    /**
     * Gets the value of the getJournal property.
     *
     * @return - possible object is
     * {@link DmGwCfgActionGatewayLogGetLogFile }
     */
    public DmGwCfgActionGatewayLogGetLogFile getGetJournal()
    {
        // getJournal and getErrorLog share the type DmGwCfgActionGatewayLogGetLogFile, so only the
        // element name tells which log is requested.
        return getJournal;
    }

    /**
     * Sets the value of the getJournal property.
     *
     * @param value - allowed object is
     * {@link DmGwCfgActionGatewayLogGetLogFile }
     */
    public void setGetJournal(DmGwCfgActionGatewayLogGetLogFile value)
    {
        // Null removes the getJournal element. Setting it leaves getErrorLog unchanged, so both
        // can be written together.
        this.getJournal = value;
    }

    /**
     * Gets the value of the getErrorLog property.
     *
     * @return - possible object is
     * {@link DmGwCfgActionGatewayLogGetLogFile }
     */
    public DmGwCfgActionGatewayLogGetLogFile getGetErrorLog()
    {
        // Same type as getJournal. Its maxSize applies only to this request.
        return getErrorLog;
    }

    /**
     * Sets the value of the getErrorLog property.
     *
     * @param value - allowed object is
     * {@link DmGwCfgActionGatewayLogGetLogFile }
     */
    public void setGetErrorLog(DmGwCfgActionGatewayLogGetLogFile value)
    {
        // Null removes the getErrorLog element. The same instance can be set here and as
        // getJournal, and it is then written under both names.
        this.getErrorLog = value;
    }
}
