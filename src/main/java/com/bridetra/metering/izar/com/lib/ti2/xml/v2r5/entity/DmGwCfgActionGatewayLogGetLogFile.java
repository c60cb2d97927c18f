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
 * Extracts a log file.
 * 
 * <pre>
 * &lt;complexType name="DmGwCfgAction_Gateway_Log_GetLogFile">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.bridetra-metering.com/}DmNamedAttributes">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.bridetra-metering.com/}maxSize" minOccurs="0"/>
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
        "maxSize"
    }
)
@Root(name="DmGwCfgAction_Gateway_Log_GetLogFile")
public class DmGwCfgActionGatewayLogGetLogFile
{
    /**
     * Multi-purpose data.
     */
    @ElementList(entry="metaData", required=false, inline=true, name="metaData")
    @Namespace(reference="http://www.bridetra-metering.com/")
    private List<DmTaggedValue> metaData;
    /**
     * Defines the maximum size of the retrieved log file.
     */
    @Element(required=false, name="maxSize")
    @Namespace(reference="http://www.bridetra-metering.com/")
    private Integer maxSize;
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
        // The list is created on first access, so callers can add entries directly and they are
        // written with this object.
        if (metaData == null) {
            metaData = new ArrayList<DmTaggedValue>();
        }
        return this.metaData;
    }
    
    // The given list is kept by reference. A null list becomes an empty one on the next
    // getMetaData call.
    public void setMetaData(List<DmTaggedValue> value)
    {
        this.metaData = value;
    } 

    /**
     * Gets the value of the maxSize property.
     *
     * @return - possible object is
     * {@link Integer }
     */
    public Integer getMaxSize()
    {
        // A boxed Integer, so null can mean the maxSize element was absent. Unboxing it without a
        // null check throws NullPointerException. No unit is defined here.
        return maxSize;
    }

    /**
     * Sets the value of the maxSize property.
     *
     * @param value - allowed object is
     * {@link Integer }
     */
    public void setMaxSize(Integer value)
    {
        // No range check is made: zero or negative values are stored and written as given, and
        // null leaves the element out.
        this.maxSize = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return - possible object is
     * {@link String }
     */
    public String getName()
    {
        // Null when the attribute was absent in the document.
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
