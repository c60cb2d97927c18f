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
 * Shutdown the device.
 * 
 * <pre>
 * &lt;complexType name="DmGwCfgAction_Gateway_Device_Shutdown">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.bridetra-metering.com/}DmNamedAttributes">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.bridetra-metering.com/}message" minOccurs="0"/>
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
        "message"
    }
)
@Root(name="DmGwCfgAction_Gateway_Device_Shutdown")
public class DmGwCfgActionGatewayDeviceShutdown
{
    /**
     * Multi-purpose data.
     */
    @ElementList(entry="metaData", required=false, inline=true, name="metaData")
    @Namespace(reference="http://www.bridetra-metering.com/")
    private List<DmTaggedValue> metaData;
    /**
     * A message in plain text.
     */
    @Element(required=false, name="message")
    @Namespace(reference="http://www.bridetra-metering.com/")
    private String message;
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
        // The list is created lazily, so callers can add entries without a null check and they are
        // written with this object.
        if (metaData == null) {
            metaData = new ArrayList<DmTaggedValue>();
        }
        return this.metaData;
    }
    
    // The reference is kept, not copied. A null list becomes an empty one on the next getMetaData
    // call.
    public void setMetaData(List<DmTaggedValue> value)
    {
        this.metaData = value;
    } 

    /**
     * Gets the value of the message property.
     */
    public String getMessage()
    {
        // Optional: null when the document has no message element. When set, it is written after
        // any metaData entries, per @Order.
        return message;
    }

    /**
     * Sets the value of the message property.
     */
    public void setMessage(String value)
    {
        // Null removes the message element. The text is stored as given, with no length or content
        // check.
        this.message = value;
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
