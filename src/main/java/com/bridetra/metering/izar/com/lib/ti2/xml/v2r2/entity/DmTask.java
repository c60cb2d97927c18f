package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The task is described by five attributes. The only child element is the optional response.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"storageId", "target", "to", "action", "from"}, elements = "response")
@Root(name = "DmTask")
public class DmTask {

    @Element(name = "response", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmTaskResponse response = null;

    // Optional Long. Null means the attribute is absent, and it is then left out on write.
    @Attribute(name = "storageId", required = false)
    private Long storageId = null;

    // target and action are the required attributes. Reading a DmTask without either fails, and
    // writing fails while either is null.
    @Attribute(name = "target", required = true)
    private DmTaskTarget target = null;

    // from and to are kept as raw text. Nothing here checks their format or that from comes before
    // to.
    @Attribute(name = "to", required = false)
    private String to = null;

    @Attribute(name = "action", required = true)
    private DmMeterAction action = null;

    @Attribute(name = "from", required = false)
    private String from = null;

    /**
     * Gets the value of the response property.
     *
     * @return {@link DmTaskResponse }
     */
    public DmTaskResponse getResponse() {
        return response;
    }

    /**
     * Sets the value of the response property.
     *
     * @param value
     */
    public void setResponse(DmTaskResponse value) {
        this.response = value;
    }

    /**
     * Gets the value of the storageId property.
     *
     * @return {@link Long }
     */
    public Long getStorageId() {
        return storageId;
    }

    /**
     * Sets the value of the storageId property.
     *
     * @param value
     */
    public void setStorageId(Long value) {
        this.storageId = value;
    }

    /**
     * Gets the value of the target property.
     *
     * @return {@link DmTaskTarget }
     */
    public DmTaskTarget getTarget() {
        return target;
    }

    /**
     * Sets the value of the target property.
     *
     * @param value
     */
    public void setTarget(DmTaskTarget value) {
        this.target = value;
    }

    /**
     * Gets the value of the to property.
     *
     * @return {@link String }
     */
    public String getTo() {
        return to;
    }

    /**
     * Sets the value of the to property.
     *
     * @param value
     */
    public void setTo(String value) {
        this.to = value;
    }

    /**
     * Gets the value of the action property.
     *
     * @return {@link DmMeterAction }
     */
    public DmMeterAction getAction() {
        return action;
    }

    /**
     * Sets the value of the action property.
     *
     * @param value
     */
    public void setAction(DmMeterAction value) {
        this.action = value;
    }

    /**
     * Gets the value of the from property.
     *
     * @return {@link String }
     */
    public String getFrom() {
        return from;
    }

    /**
     * Sets the value of the from property.
     *
     * @param value
     */
    public void setFrom(String value) {
        this.from = value;
    }
}
