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
 * Activates the license on the device.
 * <p>
 * <pre>
 * &lt;complexType name="DmGwCfgAction_Gateway_Device_ActivateLicense">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.bridetra-metering.com/}DmNamedAttributes">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.bridetra-metering.com/}licenseKey"/>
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
        "licenseKey"
    }
)
@Root(name="DmGwCfgAction_Gateway_Device_ActivateLicense")
public class DmGwCfgActionGatewayDeviceActivateLicense
{
    /**
     * Multi-purpose data.
     */
    @ElementList(entry="metaData", required=false, inline=true, name="metaData")
    @Namespace(reference="http://www.bridetra-metering.com/")
    private List<DmTaggedValue> metaData;
    /**
     * The license key.
     */
    @Element(required=true, name="licenseKey")
    @Namespace(reference="http://www.bridetra-metering.com/")
    private String licenseKey;
    // The optional name attribute comes from the schema's DmNamedAttributes base. This class
    // declares it directly because it extends no other class.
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
        // The list is created on first access, so the getter never returns null and additions stay
        // in this object.
        if (metaData == null) {
            metaData = new ArrayList<DmTaggedValue>();
        }
        return this.metaData;
    }
    
    // Keeps the given reference without copying it. A null here is replaced by an empty list on
    // the next getMetaData call.
    public void setMetaData(List<DmTaggedValue> value)
    {
        this.metaData = value;
    } 

    /**
     * Gets the value of the licenseKey property.
     */
    public String getLicenseKey()
    {
        // Required: reading a document without licenseKey fails. An object built in code can still
        // hold null until the setter is called.
        return licenseKey;
    }

    /**
     * Sets the value of the licenseKey property.
     */
    public void setLicenseKey(String value)
    {
        // No format or length check is made; the key is written exactly as given.
        this.licenseKey = value;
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
