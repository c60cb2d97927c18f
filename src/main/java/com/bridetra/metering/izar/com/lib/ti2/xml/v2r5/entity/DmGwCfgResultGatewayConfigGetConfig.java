package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmGwCfgResult_Gateway_Config_GetConfig")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "name" }, elements = { "metaData", "users", "keys", "status", "tenants", "editCapa", "features", "osConfig" })
public class DmGwCfgResultGatewayConfigGetConfig {

    // Inline list: each item is its own metaData element directly under this root, with no
    // wrapping element. Repeated metaData siblings all land in this one list, and a null or empty
    // list writes no metaData element.
    @ElementList(entry = "metaData", inline = true, required = false, name = "metaData")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTaggedValue> metaData;
    // Optional single child: a null field is skipped when writing, and an absent element leaves it
    // null when reading. The same holds for keys through osConfig.
    @Element(name = "users", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGwCfgResultUserList users;
    @Element(name = "keys", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGwCfgResultKeyGetKeyList keys;
    @Element(name = "status", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGwCfgResultInfoGetStatus status;
    @Element(name = "tenants", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGwCfgResultTenantList tenants;
    @Element(name = "editCapa", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGwCfgActionGatewayConfigEditCapabilities editCapa;
    // Nested element whose own metaData and features lists are also inline, so they appear as
    // repeated siblings inside the features element.
    @Element(name = "features", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGwCfgResultGatewayConfigGetFeatures features;
    @Element(name = "osConfig", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGwCfgOsConfiguration osConfig;
    // An attribute without its own @Namespace, so it is written unqualified while the child
    // elements carry the bridetra-metering namespace.
    @Attribute(name = "name", required = false)
    private String name;

    /**
     * Gets the value of the metaData property, creating an empty list if none is set.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMetaData().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmTaggedValue }
     * 
     * 
     */
    public List<DmTaggedValue> getMetaData() {
        // Reading has a side effect: a null field, whether from an absent element or from
        // setMetaData(null), is replaced by a new list, so this getter never returns null.
        if (metaData == null) {
            metaData = new ArrayList<DmTaggedValue>();
        }
        return this.metaData;
    }

    // Keeps the caller's list itself, not a copy, so later changes by the caller show up here.
    // Null is accepted and turned into an empty list by the next getMetaData() call.
    public void setMetaData(List<DmTaggedValue> metaData) {
        this.metaData = metaData;
    }

    /**
     * Gets the value of the users property.
     * 
     * @return
     *     possible object is
     *     {@link DmGwCfgResultUserList }
     *     
     */
    public DmGwCfgResultUserList getUsers() {
        return users;
    }

    /**
     * Sets the value of the users property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmGwCfgResultUserList }
     *     
     */
    public void setUsers(DmGwCfgResultUserList value) {
        this.users = value;
    }

    /**
     * Gets the value of the keys property.
     * 
     * @return
     *     possible object is
     *     {@link DmGwCfgResultKeyGetKeyList }
     *     
     */
    public DmGwCfgResultKeyGetKeyList getKeys() {
        return keys;
    }

    /**
     * Sets the value of the keys property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmGwCfgResultKeyGetKeyList }
     *     
     */
    public void setKeys(DmGwCfgResultKeyGetKeyList value) {
        this.keys = value;
    }

    /**
     * Gets the value of the status property.
     * 
     * @return
     *     possible object is
     *     {@link DmGwCfgResultInfoGetStatus }
     *     
     */
    public DmGwCfgResultInfoGetStatus getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmGwCfgResultInfoGetStatus }
     *     
     */
    public void setStatus(DmGwCfgResultInfoGetStatus value) {
        this.status = value;
    }

    /**
     * Gets the value of the tenants property.
     * 
     * @return
     *     possible object is
     *     {@link DmGwCfgResultTenantList }
     *     
     */
    public DmGwCfgResultTenantList getTenants() {
        return tenants;
    }

    /**
     * Sets the value of the tenants property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmGwCfgResultTenantList }
     *     
     */
    public void setTenants(DmGwCfgResultTenantList value) {
        this.tenants = value;
    }

    /**
     * Gets the value of the editCapa property.
     * 
     * @return
     *     possible object is
     *     {@link DmGwCfgActionGatewayConfigEditCapabilities }
     *     
     */
    public DmGwCfgActionGatewayConfigEditCapabilities getEditCapa() {
        return editCapa;
    }

    /**
     * Sets the value of the editCapa property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmGwCfgActionGatewayConfigEditCapabilities }
     *     
     */
    public void setEditCapa(DmGwCfgActionGatewayConfigEditCapabilities value) {
        this.editCapa = value;
    }

    /**
     * Gets the value of the features property.
     * 
     * @return
     *     possible object is
     *     {@link DmGwCfgResultGatewayConfigGetFeatures }
     *     
     */
    public DmGwCfgResultGatewayConfigGetFeatures getFeatures() {
        return features;
    }

    /**
     * Sets the value of the features property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmGwCfgResultGatewayConfigGetFeatures }
     *     
     */
    public void setFeatures(DmGwCfgResultGatewayConfigGetFeatures value) {
        this.features = value;
    }

    /**
     * Gets the value of the osConfig property.
     * 
     * @return
     *     possible object is
     *     {@link DmGwCfgOsConfiguration }
     *     
     */
    public DmGwCfgOsConfiguration getOsConfig() {
        return osConfig;
    }

    /**
     * Sets the value of the osConfig property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmGwCfgOsConfiguration }
     *     
     */
    public void setOsConfig(DmGwCfgOsConfiguration value) {
        this.osConfig = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

}
