package com.bridetra.metering.izar.schemas.services.registry.mq.v2r0;

import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmAppCastInfo;
import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmEnumPeerType;
import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmEnumStatus;
import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmOption;
import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmPublicKeyOrCert;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Java class for DmRegisterResponseOk complex type.
 */
@Order(elements = {"requestUid", "status", "logs", "deviceUid", "clientMbCerts", "clientMbLogin", "clientMbPassword",
        "customerAesPsk", "clientRoles", "options", "appcastInfo"})
@Root(name = "DmRegisterResponseOk")
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
public class DmRegisterResponseOk {

    // Simple XML reads and writes these fields directly in the @Order sequence, each element in
    // the root's namespace. Only requestUid, status and deviceUid are required. Everything else
    // may be absent and reads back as null.
    @Element(name = "requestUid", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String requestUid;
    @Element(name = "status", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private DmEnumStatus status;
    @ElementList(entry = "logs", inline = true, name = "logs", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private List<String> logs;
    @Element(name = "deviceUid", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String deviceUid;
    // Optional here, while DmRegisterCipheredResponseOk marks its clientMbCerts as required.
    @ElementList(entry = "clientMbCerts", inline = true, name = "clientMbCerts", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private List<DmPublicKeyOrCert> clientMbCerts;
    // Optional login and password pair, both plain Strings written as element text exactly as set.
    // Nothing here ties one to the other, so either can be present alone.
    @Element(name = "clientMbLogin", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String clientMbLogin;
    @Element(name = "clientMbPassword", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String clientMbPassword;
    // Plain String written as-is. Nothing in this class checks its length or encoding.
    @Element(name = "customerAesPsk", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String customerAesPsk;
    // From here on, all lists are optional and inline. Each entry is its own repeated element, and
    // a null or empty list writes no element at all.
    @ElementList(entry = "clientRoles", inline = true, name = "clientRoles", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private List<DmEnumPeerType> clientRoles;
    @ElementList(entry = "options", inline = true, name = "options", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private List<DmOption> options;
    @ElementList(entry = "appcastInfo", inline = true, name = "appcastInfo", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private List<DmAppCastInfo> appcastInfo;

    /**
     * Gets the value of the requestUid property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getRequestUid() {
        return requestUid;
    }

    /**
     * Sets the value of the requestUid property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setRequestUid(String value) {
        this.requestUid = value;
    }

    /**
     * Gets the value of the status property.
     * 
     * @return possible object is {@link DmEnumStatus }
     * 
     */
    public DmEnumStatus getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     * 
     * @param value allowed object is {@link DmEnumStatus }
     * 
     */
    public void setStatus(DmEnumStatus value) {
        this.status = value;
    }

    /**
     * Gets the value of the logs property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore
     * any modification you make to the returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getLogs().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     * 
     * 
     */
    public List<String> getLogs() {
        // Absent logs read back as null. This getter replaces null with an empty list on first
        // access, so callers can add or iterate without a null check.
        if (logs == null) {
            logs = new ArrayList<>();
        }
        return logs;
    }

    // Stores the caller's list without copying, so later changes by the caller show up here. Null
    // resets the field, and the next getLogs call creates an empty list.
    public void setLogs(List<String> value) {
        this.logs = value;
    }

    /**
     * Gets the value of the deviceUid property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDeviceUid() {
        return deviceUid;
    }

    /**
     * Sets the value of the deviceUid property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setDeviceUid(String value) {
        this.deviceUid = value;
    }

    /**
     * Gets the value of the clientMbCerts property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore
     * any modification you make to the returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getClientMbCerts().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link DmPublicKeyOrCert }
     * 
     * 
     */
    public List<DmPublicKeyOrCert> getClientMbCerts() {
        // Same lazy creation. An empty list created here still writes no clientMbCerts elements.
        if (clientMbCerts == null) {
            clientMbCerts = new ArrayList<>();
        }
        return clientMbCerts;
    }

    public void setClientMbCerts(List<DmPublicKeyOrCert> value) {
        this.clientMbCerts = value;
    }

    /**
     * Gets the value of the clientMbLogin property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getClientMbLogin() {
        return clientMbLogin;
    }

    /**
     * Sets the value of the clientMbLogin property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setClientMbLogin(String value) {
        this.clientMbLogin = value;
    }

    /**
     * Gets the value of the clientMbPassword property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getClientMbPassword() {
        return clientMbPassword;
    }

    /**
     * Sets the value of the clientMbPassword property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setClientMbPassword(String value) {
        this.clientMbPassword = value;
    }

    /**
     * Gets the value of the customerAesPsk property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCustomerAesPsk() {
        return customerAesPsk;
    }

    /**
     * Sets the value of the customerAesPsk property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCustomerAesPsk(String value) {
        this.customerAesPsk = value;
    }

    /**
     * Gets the value of the clientRoles property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore
     * any modification you make to the returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getClientRoles().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link DmEnumPeerType }
     * 
     * 
     */
    public List<DmEnumPeerType> getClientRoles() {
        // Same lazy creation. Entries use the same DmEnumPeerType as the request's roles.
        if (clientRoles == null) {
            clientRoles = new ArrayList<>();
        }
        return clientRoles;
    }

    public void setClientRoles(List<DmEnumPeerType> value) {
        this.clientRoles = value;
    }

    /**
     * Gets the value of the options property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore
     * any modification you make to the returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getOptions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link DmOption }
     * 
     * 
     */
    public List<DmOption> getOptions() {
        // Same lazy creation. An absent options element leaves this list empty after the first
        // call.
        if (options == null) {
            options = new ArrayList<>();
        }
        return options;
    }

    public void setOptions(List<DmOption> value) {
        this.options = value;
    }

    /**
     * Gets the value of the appcastInfo property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore
     * any modification you make to the returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getAppcastInfo().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link DmAppCastInfo }
     * 
     * 
     */
    public List<DmAppCastInfo> getAppcastInfo() {
        // Same lazy creation. Each DmAppCastInfo is written as its own appcastInfo element.
        if (appcastInfo == null) {
            appcastInfo = new ArrayList<>();
        }
        return appcastInfo;
    }

    // Same by-reference and null-reset rule as setLogs.
    public void setAppcastInfo(List<DmAppCastInfo> value) {
        this.appcastInfo = value;
    }

}
