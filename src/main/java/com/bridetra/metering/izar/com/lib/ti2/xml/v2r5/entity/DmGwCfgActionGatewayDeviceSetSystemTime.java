package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Set system time.
 * 
 * <pre>
 * &lt;complexType name="DmGwCfgAction_Gateway_Device_SetSystemTime">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.bridetra-metering.com/}DmNamedAttributes">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.bridetra-metering.com/}time"/>
 *         &lt;element ref="{http://www.bridetra-metering.com/}tz" minOccurs="0"/>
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
        "time",
        "tz"
    }
)
@Root(name="DmGwCfgAction_Gateway_Device_SetSystemTime")
public class DmGwCfgActionGatewayDeviceSetSystemTime
{
    /**
     * Multi-purpose data.
     */
    @ElementList(entry="metaData", required=false, inline=true, name="metaData")
    @Namespace(reference="http://www.bridetra-metering.com/")
    private List<DmTaggedValue> metaData;
    /**
     * The GW system time.
     */
    @Element(required=true, name="time")
    @Namespace(reference="http://www.bridetra-metering.com/")
    private String time;
    /**
     * The GW timezone offset.
     */
    @Element(required=false, name="tz")
    @Namespace(reference="http://www.bridetra-metering.com/")
    private String tz;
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
        // The list is created on first access, so the returned list is never null and additions
        // are kept in this object.
        if (metaData == null) {
            metaData = new ArrayList<DmTaggedValue>();
        }
        return this.metaData;
    }

    // Keeps the given reference without copying it. A null here becomes an empty list on the next
    // getter call.
    public void setMetaData(List<DmTaggedValue> value)
    {
        this.metaData = value;
    }

    /**
     * Gets the value of the time property.
     */
    public String getTime()
    {
        // Required on read, so a document without time fails to deserialize. It is kept as a plain
        // string, and its format is not checked here.
        return time;
    }

    /**
     * Sets the value of the time property.
     */
    public void setTime(String value)
    {
        this.time = value;
    }

    /**
     * Gets the value of the tz property.
     */
    public String getTz()
    {
        // Optional and also an unparsed string. Null means the document had no tz element, which
        // @Order places after time.
        return tz;
    }

    /**
     * Sets the value of the tz property.
     */
    public void setTz(String value)
    {
        // Null drops the tz element when writing. No check ties the offset to the time value.
        this.tz = value;
    }

    /**
     * Gets the value of the name property.
     */
    public String getName()
    {
        return name;
    }

    /**
     * Sets the value of the name property.
     */
    public void setName(String value)
    {
        this.name = value;
    }
}
