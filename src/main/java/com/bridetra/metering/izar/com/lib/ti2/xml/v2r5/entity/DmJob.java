package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmJob")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"extensions", "response", "jobParameter", "dlData"}, attributes = {"orderNo", "storageId", "type", "operator", "description", "enabled", "intention", "target", "uuid", "to", "priority", "from"})
public class DmJob {
    // Optional extension block. It is null when the element is absent.
    @Element(name = "extensions", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmTaggedValues extensions;
    @Element(name = "response", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmJobResponse response;
    // Inline list: each parameter is a repeated jobParameter element, with no wrapper element
    // around them. If none appear, the field stays null.
    @ElementList(name = "jobParameter", required = false, inline = true, entry = "jobParameter")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTaggedValue> jobParameter;
    // Optional. It is null when no dlData element is present.
    @Element(name = "dlData", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmCommandSequence dlData;
    // Required Integer attribute. It must be set before serializing, because a null required value
    // makes writing fail.
    @Attribute(name = "orderNo", required = true)
    private Integer orderNo;
    @Attribute(name = "storageId", required = false)
    private String storageId;
    @Attribute(name = "type", required = false)
    private String type;
    @Attribute(name = "operator", required = false)
    private String operator;
    @Attribute(name = "description", required = false)
    private String description;
    // Boolean wrapper, so an absent attribute reads as null, which is distinct from false. Callers
    // must handle all three states.
    @Attribute(name = "enabled", required = false)
    private Boolean enabled;
    @Attribute(name = "intention", required = true)
    private String intention;
    // Required attribute held as DmTaskTarget rather than as a plain string.
    @Attribute(name = "target", required = true)
    private DmTaskTarget target;
    // Required, and kept as a plain string, so its format is not checked here.
    @Attribute(name = "uuid", required = true)
    private String uuid;
    // To and from are both optional plain strings. Nothing here relates one to the other.
    @Attribute(name = "to", required = false)
    private String to;
    // Optional. An absent attribute means null, not a default priority.
    @Attribute(name = "priority", required = false)
    private DmPriority priority;
    @Attribute(name = "from", required = false)
    private String from;

    /**
     * Gets the value of the extensions property.
     *
     * @return possible object is
     *         {@link DmTaggedValues }
     */
    public DmTaggedValues getExtensions() {
        return extensions;
    }

    /**
     * Sets the value of the extensions property.
     *
     * @param value allowed object is
     *              {@link DmTaggedValues }
     */
    public void setExtensions(DmTaggedValues value) {
        this.extensions = value;
    }

    /**
     * Gets the value of the response property.
     *
     * @return possible object is
     *         {@link DmJobResponse }
     */
    public DmJobResponse getResponse() {
        return response;
    }

    /**
     * Sets the value of the response property.
     *
     * @param value allowed object is
     *              {@link DmJobResponse }
     */
    public void setResponse(DmJobResponse value) {
        this.response = value;
    }

    // Never returns null: it creates and keeps an empty list on the first call. The returned list
    // is the live field, so additions change this job.
    public List<DmTaggedValue> getJobParameter() {
        if (jobParameter == null) {
            jobParameter = new ArrayList<DmTaggedValue>();
        }
        return jobParameter;
    }

    // Keeps the caller's list by reference. Null is accepted and is replaced by an empty list on
    // the next getJobParameter call.
    public void setJobParameter(List<DmTaggedValue> value) {
        this.jobParameter = value;
    }

    public DmCommandSequence getDlData() {
        return dlData;
    }

    public void setDlData(DmCommandSequence value) {
        this.dlData = value;
    }

    /**
     * Gets the value of the orderNo property.
     *
     * @return possible object is
     *         {@link Integer }
     */
    public Integer getOrderNo() {
        return orderNo;
    }

    /**
     * Sets the value of the orderNo property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setOrderNo(Integer value) {
        this.orderNo = value;
    }

    /**
     * Gets the value of the storageId property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getStorageId() {
        return storageId;
    }

    /**
     * Sets the value of the storageId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setStorageId(String value) {
        this.storageId = value;
    }

    /**
     * Gets the value of the type property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setType(String value) {
        this.type = value;
    }

    /**
     * Gets the value of the operator property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getOperator() {
        return operator;
    }

    /**
     * Sets the value of the operator property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setOperator(String value) {
        this.operator = value;
    }

    /**
     * Gets the value of the description property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the enabled property.
     *
     * @return possible object is
     *         {@link Boolean }
     */
    public Boolean getEnabled() {
        return enabled;
    }

    /**
     * Sets the value of the enabled property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setEnabled(Boolean value) {
        this.enabled = value;
    }

    /**
     * Gets the value of the intention property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getIntention() {
        return intention;
    }

    /**
     * Sets the value of the intention property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setIntention(String value) {
        this.intention = value;
    }

    /**
     * Gets the value of the target property.
     *
     * @return possible object is
     *         {@link DmTaskTarget }
     */
    public DmTaskTarget getTarget() {
        return target;
    }

    /**
     * Sets the value of the target property.
     *
     * @param value allowed object is
     *              {@link DmTaskTarget }
     */
    public void setTarget(DmTaskTarget value) {
        this.target = value;
    }

    /**
     * Gets the value of the uuid property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getUuid() {
        return uuid;
    }

    /**
     * Sets the value of the uuid property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setUuid(String value) {
        this.uuid = value;
    }

    /**
     * Gets the value of the to property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getTo() {
        return to;
    }

    /**
     * Sets the value of the to property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTo(String value) {
        this.to = value;
    }

    /**
     * Gets the value of the priority property.
     *
     * @return possible object is
     *         {@link DmPriority }
     */
    public DmPriority getPriority() {
        return priority;
    }

    /**
     * Sets the value of the priority property.
     *
     * @param value allowed object is
     *              {@link DmPriority }
     */
    public void setPriority(DmPriority value) {
        this.priority = value;
    }

    /**
     * Gets the value of the from property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getFrom() {
        return from;
    }

    /**
     * Sets the value of the from property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setFrom(String value) {
        this.from = value;
    }

}
