package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmTenantDesc")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"metaData", "uuid", "name", "pluginUid", "pluginDesc", "config", "connected", "status",
    "capabilities", "nodeCount", "exportFormat", "icon", "dataSources"})
public class DmTenantDesc {

    // The inline lists (metaData, config, dataSources) have no wrapper element. Each item is a
    // repeated element of the list's name, and the list may be absent entirely.
    @ElementList(name = "metaData", inline = true, entry = "metaData", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTaggedValue> metaData;
    // uuid, name and pluginUid are required, so a document missing any of them fails to read.
    @Element(name = "uuid", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String uuid;
    @Element(name = "name", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String name;
    @Element(name = "pluginUid", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String pluginUid;
    @Element(name = "pluginDesc", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String pluginDesc;
    @ElementList(name = "config", inline = true, entry = "config", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTenantConnectionParamGroup> config;
    // Boxed Boolean. It is null on a newly built object until set, even though the element is
    // required, so check it before unboxing.
    @Element(name = "connected", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean connected;
    // status and capabilities are required elements with their own mapped types.
    @Element(name = "status", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmStatusMessage status;
    @Element(name = "capabilities", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmTenantCapabilities capabilities;
    // Optional. A null count means the element was absent, which is not the same as zero.
    @Element(name = "nodeCount", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer nodeCount;
    // Required, so a tenant document without exportFormat fails to read.
    @Element(name = "exportFormat", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String exportFormat;
    // Optional. When null, the icon element is left out on write.
    @Element(name="icon", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String icon;
    @ElementList(name = "dataSources", inline = true, entry = "dataSources", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmDataSource> dataSources;

    /**
     * Gets the value of the metaData property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
     * the returned list will be present inside this object.
     * </p>
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getMetaData().add(newItem);
     * </pre>
     *
     * </p>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link DmTaggedValue }
     * </p>
     *
     * @return List<DmTaggedValue>
     */
    public List<DmTaggedValue> getMetaData() {
        // Lazy initialisation: the list getters never return null. The stored field stays null
        // until the first get or a setter call.
        if (metaData == null) {
            metaData = new ArrayList<>();
        }
        return this.metaData;
    }

    /**
     *
     * @param value
     *            DmTaggedValue list
     */
    public void setMetaData(List<DmTaggedValue> value) {
        // Stores the given list by reference, null included. A later getMetaData call replaces a
        // null with a new empty list.
        this.metaData = value;
    }

    /**
     * Gets the value of the uuid property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getUuid() {
        return uuid;
    }

    /**
     * Sets the value of the uuid property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setUuid(String value) {
        this.uuid = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the pluginUid property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getPluginUid() {
        return pluginUid;
    }

    /**
     * Sets the value of the pluginUid property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setPluginUid(String value) {
        this.pluginUid = value;
    }

    /**
     * Gets the value of the pluginDesc property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getPluginDesc() {
        return pluginDesc;
    }

    /**
     * Sets the value of the pluginDesc property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setPluginDesc(String value) {
        this.pluginDesc = value;
    }

    /**
     * Gets the value of the config property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
     * the returned list will be present inside this object.
     * </p>
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getConfig().add(newItem);
     * </pre>
     *
     * </p>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link DmTenantConnectionParamGroup }
     * </p>
     *
     * @return List<DmTenantConnectionParamGroup>
     */
    public List<DmTenantConnectionParamGroup> getConfig() {
        if (config == null) {
            config = new ArrayList<>();
        }
        return this.config;
    }

    /**
     *
     * @param value
     *            DmTenantConnectionParamGroup list
     */
    public void setConfig(List<DmTenantConnectionParamGroup> value) {
        this.config = value;
    }

    /**
     * Gets the value of the connected property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean getConnected() {
        return connected;
    }

    /**
     * Sets the value of the connected property.
     *
     * @param value
     *            allowed object is {@link Boolean }
     *
     */
    public void setConnected(Boolean value) {
        this.connected = value;
    }

    /**
     * Gets the value of the status property.
     *
     * @return possible object is {@link DmStatusMessage }
     *
     */
    public DmStatusMessage getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     *
     * @param value
     *            allowed object is {@link DmStatusMessage }
     *
     */
    public void setStatus(DmStatusMessage value) {
        this.status = value;
    }

    /**
     * Gets the value of the capabilities property.
     *
     * @return possible object is {@link DmTenantCapabilities }
     *
     */
    public DmTenantCapabilities getCapabilities() {
        return capabilities;
    }

    /**
     * Sets the value of the capabilities property.
     *
     * @param value
     *            allowed object is {@link DmTenantCapabilities }
     *
     */
    public void setCapabilities(DmTenantCapabilities value) {
        this.capabilities = value;
    }

    /**
     * Gets the value of the nodeCount property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getNodeCount() {
        return nodeCount;
    }

    /**
     * Sets the value of the nodeCount property.
     *
     * @param value
     *            allowed object is {@link Integer }
     *
     */
    public void setNodeCount(Integer value) {
        this.nodeCount = value;
    }

    /**
     * Export format of the tenant.
     *
     * @return possible object is {@link String }
     */
    public String getExportFormat() {
        return exportFormat;
    }

    /**
     * Export format of the tenant.
     *
     * @param value
     *            allowed object is {@link String }
     */
    public void setExportFormat(String value) {
        exportFormat = value;
    }

    /**
     * optional property to set a customized icon to a tenant
     * @return
     */
    public String getIcon() {
        return icon;
    }

    /**
     * optional property to set a customized icon to a tenant
     * @param icon
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Gets the list of DataSources available in this tenant.
     *
     * @return List<DmDataSource>
     */
    public List<DmDataSource> getDataSources() {
        if (dataSources == null) {
            dataSources = new ArrayList<>();
        }
        return dataSources;
    }

    /**
     * Sets the list of DataSources available in this tenant.
     *
     */
    public void setDataSources(List<DmDataSource> dataSources) {
        // Keeps the caller's list itself, so changes the caller makes afterwards show up in this
        // tenant.
        this.dataSources = dataSources;
    }
}
