package com.bridetra.metering.izar.schemas.services.registry.mq.v1r0;

import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmEnumStatus;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 
 *             BridetraMetering Registration Service Response  
 *          
 */
@Root(name = "DmRegisterResponseReject", strict = true)
@Order(elements = {
    "requestUid",
    "status",
    "logs",
    "deviceUid"
})
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
public class DmRegisterResponseReject {

    // Carries the same requestUid, status, logs and deviceUid as DmRegisterResponseOk, in the same
    // order, but none of its other elements. Strict parsing makes reading fail if any of them
    // appear.
    @Element(name = "deviceUid", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private String deviceUid;
    // Optional inline list: each entry is a separate logs element, and a null or empty list writes
    // nothing.
    @ElementList(entry = "logs", inline = true, name = "logs", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private List<String> logs;
    @Element(name = "requestUid", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private String requestUid;
    // status is required here as well; writing with it null fails.
    @Element(name = "status", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private DmEnumStatus status;

    /**
     * Gets the value of the requestUid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRequestUid() {
        return requestUid;
    }

    /**
     * Sets the value of the requestUid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRequestUid(String value) {
        this.requestUid = value;
    }

    /**
     * Gets the value of the status property.
     * 
     * @return
     *     possible object is
     *     {@link DmEnumStatus }
     *     
     */
    public DmEnumStatus getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmEnumStatus }
     *     
     */
    public void setStatus(DmEnumStatus value) {
        this.status = value;
    }

    /**
     * Gets the value of the logs property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLogs().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getLogs() {
        // Creates the list on first access so callers can append without a null check. Once this
        // has run, the field is never null.
        if (logs == null) {
            logs = new ArrayList<String>();
        }
        return this.logs;
    }

    /**
     * Sets the value of the logs property.
     * 
     * @param value
     *     allowed object is
     *     {@link List }
     *     
     */
    public void setLogs(List<String> value) {
        // Keeps the caller's list by reference. Null is accepted and turned into an empty list by
        // the next getLogs() call.
        this.logs = value;
    }

    /**
     * Gets the value of the deviceUid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeviceUid() {
        return deviceUid;
    }

    /**
     * Sets the value of the deviceUid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeviceUid(String value) {
        this.deviceUid = value;
    }

}
