/*
 * Holds the rejected answer to a registration request for the Simple XML framework, ordered as
 * status, logs and cause under the same namespace as the accepted response. The accessors only
 * move values, and the logs getter supplies and keeps an empty list when none was set.
 */
package com.bridetra.metering.izar.schemas.services.registry.rest.v2r0;

import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmEnumStatus;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
@Order(attributes = {}, elements = {"status","logs","cause"})
@Root(name = "DmRegisterResponseReject")
public class DmRegisterResponseReject {

    @Element(name = "status", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
    private DmEnumStatus status;
    @ElementList(entry = "logs", inline = true, name = "logs", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
    private List<String> logs;
    // Required: a reject document without a cause element cannot be read back.
    @Element(name = "cause", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
    private String cause;

    public DmEnumStatus getStatus() {
        return status;
    }

    public void setStatus(DmEnumStatus value) {
        this.status = value;
    }

    // Lazily installs an empty list, so callers can add log lines without a null check.
    public List<String> getLogs() {
        if (logs == null) {
            logs = new ArrayList<String>();
        }
        return this.logs;
    }

    public void setLogs(List<String> value) {
        this.logs = value;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String value) {
        this.cause = value;
    }

}
