package com.bridetra.metering.izar.schemas.services.registry.mq.v1r0;

import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmAppCastInfo;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmEnumPeerType;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmEnumStatus;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmOption;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmPublicKeyOrCert;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 
 *             BridetraMetering Registration Service  Response Successfully
 *          
 */
@Root(name = "DmRegisterResponseOk", strict = true)
@Order(elements = {
    "requestUid",
    "status",
    "logs",
    "deviceUid",
    "clientMbCerts",
    "clientMbLogin",
    "clientMbPassword",
    "customerAesPsk",
    "clientRoles",
    "options",
    "appcastInfo"
})
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
public class DmRegisterResponseOk {

    // Only requestUid, status and deviceUid are required. Every other element may be absent and is
    // skipped on write when null. Fields are alphabetical; @Order sets the wire sequence.
    @ElementList(entry = "appcastInfo", inline = true, name = "appcastInfo", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private List<DmAppCastInfo> appcastInfo;
    // Inline list: each certificate or key is written as a separate clientMbCerts element, with no
    // wrapper.
    @ElementList(entry = "clientMbCerts", inline = true, name = "clientMbCerts", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private List<DmPublicKeyOrCert> clientMbCerts;
    // clientMbLogin and clientMbPassword are optional and independent. Either can be present
    // without the other.
    @Element(name = "clientMbLogin", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private String clientMbLogin;
    // Held and written as plain element text exactly as set; no encoding or masking happens here.
    @Element(name = "clientMbPassword", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private String clientMbPassword;
    // Inline list of roles, each written as its own clientRoles element.
    @ElementList(entry = "clientRoles", inline = true, name = "clientRoles", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private List<DmEnumPeerType> clientRoles;
    // customerAesPsk is an optional plain string written as element text as set.
    @Element(name = "customerAesPsk", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private String customerAesPsk;
    @Element(name = "deviceUid", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private String deviceUid;
    // Each string becomes a separate logs element. A null or empty list writes none.
    @ElementList(entry = "logs", inline = true, name = "logs", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private List<String> logs;
    @ElementList(entry = "options", inline = true, name = "options", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private List<DmOption> options;
    @Element(name = "requestUid", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private String requestUid;
    // status is required even in this success message. Its value comes from DmEnumStatus.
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
        // Lazily creates the list so callers can append without a null check. An empty list writes
        // no logs elements, the same output as null.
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
        // Keeps the caller's list by reference, not a copy. Null is allowed and becomes an empty
        // list on the next getLogs() call.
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

    /**
     * Gets the value of the clientMbCerts property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getClientMbCerts().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmPublicKeyOrCert }
     * 
     * 
     */
    public List<DmPublicKeyOrCert> getClientMbCerts() {
        // If the input had no clientMbCerts elements, the field stays null until this first call
        // creates an empty list.
        if (clientMbCerts == null) {
            clientMbCerts = new ArrayList<DmPublicKeyOrCert>();
        }
        return this.clientMbCerts;
    }

    /**
     * Sets the value of the clientMbCerts property.
     * 
     * @param value
     *     allowed object is
     *     {@link List }
     *     
     */
    public void setClientMbCerts(List<DmPublicKeyOrCert> value) {
        // Stores the reference as given; later changes to the caller's list affect this object.
        this.clientMbCerts = value;
    }

    /**
     * Gets the value of the clientMbLogin property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClientMbLogin() {
        return clientMbLogin;
    }

    /**
     * Sets the value of the clientMbLogin property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClientMbLogin(String value) {
        this.clientMbLogin = value;
    }

    /**
     * Gets the value of the clientMbPassword property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClientMbPassword() {
        return clientMbPassword;
    }

    /**
     * Sets the value of the clientMbPassword property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClientMbPassword(String value) {
        this.clientMbPassword = value;
    }

    /**
     * Gets the value of the customerAesPsk property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCustomerAesPsk() {
        return customerAesPsk;
    }

    /**
     * Sets the value of the customerAesPsk property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCustomerAesPsk(String value) {
        this.customerAesPsk = value;
    }

    /**
     * Gets the value of the clientRoles property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getClientRoles().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmEnumPeerType }
     * 
     * 
     */
    public List<DmEnumPeerType> getClientRoles() {
        // Lazy creation as with the other lists. Callers cannot tell "no roles sent" from "empty
        // list" through this getter.
        if (clientRoles == null) {
            clientRoles = new ArrayList<DmEnumPeerType>();
        }
        return this.clientRoles;
    }

    /**
     * Sets the value of the clientRoles property.
     * 
     * @param value
     *     allowed object is
     *     {@link List }
     *     
     */
    public void setClientRoles(List<DmEnumPeerType> value) {
        // Stores the reference as given; null is replaced by an empty list on the next get.
        this.clientRoles = value;
    }

    /**
     * Gets the value of the options property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOptions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmOption }
     * 
     * 
     */
    public List<DmOption> getOptions() {
        // Returns the live list, creating it if absent; entries added here are written as options
        // elements.
        if (options == null) {
            options = new ArrayList<DmOption>();
        }
        return this.options;
    }

    /**
     * Sets the value of the options property.
     * 
     * @param value
     *     allowed object is
     *     {@link List }
     *     
     */
    public void setOptions(List<DmOption> value) {
        // Stores the reference as given; no copy is made.
        this.options = value;
    }

    /**
     * Gets the value of the appcastInfo property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAppcastInfo().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmAppCastInfo }
     * 
     * 
     */
    public List<DmAppCastInfo> getAppcastInfo() {
        // Lazily creates the list; it stays empty unless appcastInfo elements were read or added.
        if (appcastInfo == null) {
            appcastInfo = new ArrayList<DmAppCastInfo>();
        }
        return this.appcastInfo;
    }

    /**
     * Sets the value of the appcastInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link List }
     *     
     */
    public void setAppcastInfo(List<DmAppCastInfo> value) {
        // Stores the reference as given; null omits appcastInfo on write.
        this.appcastInfo = value;
    }

}
