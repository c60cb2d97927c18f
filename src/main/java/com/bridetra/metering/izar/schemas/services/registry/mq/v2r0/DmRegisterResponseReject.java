package com.bridetra.metering.izar.schemas.services.registry.mq.v2r0;

import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmEnumStatus;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 *
 * Description of the register result reject information
 *
 *
 * <p>
 * Java class for DmRegisterResponseReject complex type.
 *
 */
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
@Order(elements = {"requestUid", "status", "logs", "deviceUid"})
@Root(name = "DmRegisterResponseReject")
public class DmRegisterResponseReject {

    // All three of requestUid, status and deviceUid are required. Simple rejects a document that
    // lacks one of them, and writing fails while one is null. The class-level @Order names must
    // keep matching these element names.
    @Element(name = "requestUid", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String requestUid;
    @Element(name = "status", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private DmEnumStatus status;
    // The list is inline, so each log line becomes its own repeated logs element with no wrapper.
    // It is optional, so after reading a reject without logs this field stays null until getLogs()
    // is called.
    @ElementList(entry = "logs", name = "logs", inline = true, required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private List<String> logs;
    @Element(name = "deviceUid", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String deviceUid;

    /**
     * request identifier given by the client
     */
    public String getRequestUid() {
        return requestUid;
    }

    public void setRequestUid(String value) {
        this.requestUid = value;
    }

    /**
     * rejection status
     *
     */
    public DmEnumStatus getStatus() {
        return status;
    }

    public void setStatus(DmEnumStatus value) {
        this.status = value;
    }

    /**
     * Gets the value of the logs property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside this object.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getLogs().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     *
     *
     */
    public List<String> getLogs() {
        // The list is created on first access, so callers never receive null, even after
        // setLogs(null).
        if (logs == null) {
            logs = new ArrayList<String>();
        }
        return this.logs;
    }

    // The given list is stored as is, not copied, so later changes by the caller show up in this
    // object.
    public void setLogs(List<String> logs) {
        this.logs = logs;
    }

    /**
     * device uid specified in the request
     *
     */
    public String getDeviceUid() {
        return deviceUid;
    }

    public void setDeviceUid(String value) {
        this.deviceUid = value;
    }
}
