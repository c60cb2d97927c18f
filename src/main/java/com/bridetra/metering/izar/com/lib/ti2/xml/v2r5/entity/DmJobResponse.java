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
 * Binds DmJobResponse. Status is the only required part, and the other elements and attributes may
 * be absent. Three elements are inline lists whose getters never return null.
 */
@Root(name = "DmJobResponse")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"extensions", "ctrWMBus", "ctrGeneric", "sd", "ed", "message"}, attributes = {"executionTime", "failureDetails", "status"})
public class DmJobResponse {
    @Element(name = "extensions", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmTaggedValues extensions;
    // Inline lists: ctrWMBus, ctrGeneric and sd entries each appear as repeated elements directly
    // under the response, with no wrapper. The groups are written in the @Order sequence.
    @ElementList(name = "ctrWMBus", required = false, inline = true, entry = "ctrWMBus")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmWMBusCTR> ctrWMBus;
    @ElementList(name = "ctrGeneric", required = false, inline = true, entry = "ctrGeneric")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmGenericCTR> ctrGeneric;
    @ElementList(name = "sd", required = false, inline = true, entry = "sd")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmSensorData> sd;
    @Element(name = "ed", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmExchangeData ed;
    @Element(name = "message", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String message;
    // Kept as an unparsed string. No time format is checked here.
    @Attribute(name = "executionTime", required = false)
    private String executionTime;
    @Attribute(name = "failureDetails", required = false)
    private String failureDetails;
    // Required: writing fails while status is null, and reading fails without it.
    @Attribute(name = "status", required = true)
    private DmResultState status;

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

    // Lazily creates and keeps an empty list, so the result is never null and changes to it go
    // into this response. getCtrGeneric and getSd behave the same way.
    public List<DmWMBusCTR> getCtrWMBus() {
        if (ctrWMBus == null) {
            ctrWMBus = new ArrayList<DmWMBusCTR>();
        }
        return ctrWMBus;
    }

    // Stores the given list by reference, not a copy. A null value is replaced by a new empty list
    // on the next get; the ctrGeneric and sd setters match.
    public void setCtrWMBus(List<DmWMBusCTR> value) {
        this.ctrWMBus = value;
    }

    public List<DmGenericCTR> getCtrGeneric() {
        if (ctrGeneric == null) {
            ctrGeneric = new ArrayList<DmGenericCTR>();
        }
        return ctrGeneric;
    }

    public void setCtrGeneric(List<DmGenericCTR> value) {
        this.ctrGeneric = value;
    }

    public List<DmSensorData> getSd() {
        if (sd == null) {
            sd = new ArrayList<DmSensorData>();
        }
        return sd;
    }

    public void setSd(List<DmSensorData> value) {
        this.sd = value;
    }

    /**
     * Gets the value of the ed property.
     *
     * @return possible object is
     *         {@link DmExchangeData }
     */
    public DmExchangeData getEd() {
        return ed;
    }

    /**
     * Sets the value of the ed property.
     *
     * @param value allowed object is
     *              {@link DmExchangeData }
     */
    public void setEd(DmExchangeData value) {
        this.ed = value;
    }

    /**
     * Gets the value of the message property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getMessage() {
        return message;
    }

    /**
     * Sets the value of the message property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setMessage(String value) {
        this.message = value;
    }

    /**
     * Gets the value of the executionTime property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getExecutionTime() {
        return executionTime;
    }

    /**
     * Sets the value of the executionTime property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setExecutionTime(String value) {
        this.executionTime = value;
    }

    /**
     * Gets the value of the failureDetails property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getFailureDetails() {
        return failureDetails;
    }

    /**
     * Sets the value of the failureDetails property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setFailureDetails(String value) {
        this.failureDetails = value;
    }

    /**
     * Gets the value of the status property.
     *
     * @return possible object is
     *         {@link DmResultState }
     */
    public DmResultState getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     *
     * @param value allowed object is
     *              {@link DmResultState }
     */
    public void setStatus(DmResultState value) {
        this.status = value;
    }

}
