package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Sets log levels for device logfiles.
 *
 * <pre>
 * &lt;complexType name="DmGwCfgAction_Gateway_Log_SetLogLevels">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.bridetra-metering.com/}DmNamedAttributes">
 *       &lt;sequence>
 *         &lt;element name="level" type="{http://www.bridetra-metering.com/}DmGwCfgResult_Gateway_Log_LogLevel" minOccurs="0" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" type="{http://www.bridetra-metering.com/}ti_String" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(
    attributes="name",
    elements={
        "metaData",
        "level"
    }
)
@Root(name="DmGwCfgAction_Gateway_Log_SetLogLevels")
public class DmGwCfgActionGatewayLogSetLogLevels
{
    /**
     * Multi-purpose data.
     */
    @ElementList(entry="metaData", required=false, inline=true, name="metaData")
    @Namespace(reference="http://www.bridetra-metering.com/")
    private List<DmTaggedValue> metaData;
    // Inline: each entry is written as its own level element with no wrapping list element, after
    // any metaData entries. The entry type is the result type DmGwCfgResultGatewayLogLogLevel, as
    // the schema declares. An empty or null list writes no level elements, which the schema
    // allows.
    @ElementList(entry="level", required=false, inline=true, name="level")
    @Namespace(reference="http://www.bridetra-metering.com/")
    private List<DmGwCfgResultGatewayLogLogLevel> level;
    // Optional name attribute from the schema's DmNamedAttributes base. It is declared here
    // because this class extends nothing.
    @Attribute(name="name", required=false)
    private String name;    

    /**
     * Gets the value of the metaData property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMetaData().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmTaggedValue }
     *
     * @return - { list }
     */
    public List<DmTaggedValue> getMetaData()
    {
        // The list is created lazily, so callers can add entries without a null check.
        if (metaData == null) {
            metaData = new ArrayList<DmTaggedValue>();
        }
        return this.metaData;
    }
    
    // The reference is kept, not copied. Null becomes an empty list on the next getMetaData call.
    public void setMetaData(List<DmTaggedValue> value)
    {
        this.metaData = value;
    } 

    /**
     * Gets the value of the level property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLevel().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmGwCfgResultGatewayLogLogLevel }
     *
     * @return - { list }
     */
    public List<DmGwCfgResultGatewayLogLogLevel> getLevel()
    {
        // The list is created on first access, so callers can add levels directly and those levels
        // are sent with this action.
        if (level == null) {
            level = new ArrayList<DmGwCfgResultGatewayLogLogLevel>();
        }
        return this.level;
    }
    
    // Stores the list as given. Duplicate or conflicting levels are not checked here, and null is
    // replaced by an empty list on the next getLevel call.
    public void setLevel(List<DmGwCfgResultGatewayLogLogLevel> value)
    {
        this.level = value;
    } 

    /**
     * Gets the value of the name property.
     *
     * @return - possible object is
     * {@link String }
     */
    public String getName()
    {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value - allowed object is
     * {@link String }
     */
    public void setName(String value)
    {
        this.name = value;
    }
}
