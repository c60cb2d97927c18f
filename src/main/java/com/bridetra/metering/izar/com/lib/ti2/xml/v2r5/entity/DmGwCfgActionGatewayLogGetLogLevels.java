package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Gets the configured log levels for a set of log files.
 *
 * <pre>
 * &lt;complexType name="DmGwCfgAction_Gateway_Log_GetLogLevels">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.bridetra-metering.com/}DmNamedAttributes">
 *       &lt;attribute name="name" type="{http://www.bridetra-metering.com/}ti_String" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(
    attributes="name",
    elements="metaData"
)
@Root(name="DmGwCfgAction_Gateway_Log_GetLogLevels")
public class DmGwCfgActionGatewayLogGetLogLevels
{
    /**
     * Multi-purpose data.
     */
    @ElementList(entry="metaData", required=false, inline=true, name="metaData")
    @Namespace(reference="http://www.bridetra-metering.com/")
    private List<DmTaggedValue> metaData;
    /**
     * Besides the metaData list, this optional attribute is all the action carries. The levels to
     * report are not chosen here.
     */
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
        // The list is created lazily, so the returned list is never null and additions stay in
        // this object.
        if (metaData == null) {
            metaData = new ArrayList<DmTaggedValue>();
        }
        return this.metaData;
    }
    
    /**
     * Keeps the reference without copying it. A null list is replaced by an empty one on the next
     * getter call.
     */
    public void setMetaData(List<DmTaggedValue> value)
    {
        this.metaData = value;
    } 

    /**
     * Gets the value of the name property.
     *
     * @return - possible object is
     * {@link String }
     */
    public String getName()
    {
        // Null when the document had no name attribute.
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
