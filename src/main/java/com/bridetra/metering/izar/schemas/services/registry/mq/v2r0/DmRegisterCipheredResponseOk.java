package com.bridetra.metering.izar.schemas.services.registry.mq.v2r0;

import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmEnumStatus;
import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmPublicKeyOrCert;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Java class for DmRegisterCipheredResponseOk complex type.
 */
@Order(elements = {"requestUid", "status", "logs", "deviceUid", "clientMbCerts", "registrationInfo", "customerCaCerts",
        "headendMeterdataCerts", "headendMonitoringCerts", "messageBrokerTrustStore"})
@Root(name = "DmRegisterCipheredResponseOk")
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
public class DmRegisterCipheredResponseOk {

    // Same mapping rules as the request classes. Simple XML fills the fields directly, element
    // names must match the @Order list, and every element is qualified with the root's namespace.
    // requestUid, status and deviceUid are required, so a response missing any of them fails to
    // deserialize.
    @Element(name = "requestUid", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String requestUid;
    @Element(name = "status", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private DmEnumStatus status;
    // Optional inline list of plain strings. When absent on read, the field stays null until
    // getLogs creates an empty list.
    @ElementList(entry = "logs", inline = true, name = "logs", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private List<String> logs;
    @Element(name = "deviceUid", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String deviceUid;
    // Required here, unlike the optional clientMbCerts of DmRegisterResponseOk. Changing either
    // flag changes which documents each class accepts.
    @ElementList(entry = "clientMbCerts", inline = true, name = "clientMbCerts", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private List<DmPublicKeyOrCert> clientMbCerts;
    @Element(name = "registrationInfo", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String registrationInfo;
    // Also a required inline list. The headendMeterdataCerts and headendMonitoringCerts lists
    // after it are optional.
    @ElementList(entry = "customerCaCerts", inline = true, name = "customerCaCerts", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private List<DmPublicKeyOrCert> customerCaCerts;
    @ElementList(entry = "headendMeterdataCerts", inline = true, name = "headendMeterdataCerts", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private List<DmPublicKeyOrCert> headendMeterdataCerts;
    @ElementList(entry = "headendMonitoringCerts", inline = true, name = "headendMonitoringCerts", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private List<DmPublicKeyOrCert> headendMonitoringCerts;
    // Optional single String. Nothing in this class checks or decodes its contents.
    @Element(name = "messageBrokerTrustStore", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String messageBrokerTrustStore;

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
        // An absent optional list reads back as null. This getter turns it into an empty list on
        // first access, so callers can iterate or add without a null check.
        if (logs == null) {
            logs = new ArrayList<>();
        }
        return logs;
    }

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
        // Calling this before writing keeps the required clientMbCerts field non-null. A freshly
        // constructed object otherwise leaves it null.
        if (clientMbCerts == null) {
            clientMbCerts = new ArrayList<>();
        }
        return clientMbCerts;
    }

    // Stores the caller's list without copying. Null resets the field, so the next getter call
    // creates an empty list.
    public void setClientMbCerts(List<DmPublicKeyOrCert> value) {
        this.clientMbCerts = value;
    }

    /**
     * Gets the value of the registrationInfo property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getRegistrationInfo() {
        return registrationInfo;
    }

    /**
     * Sets the value of the registrationInfo property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setRegistrationInfo(String value) {
        this.registrationInfo = value;
    }

    /**
     * Gets the value of the customerCaCerts property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore
     * any modification you make to the returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getCustomerCaCerts().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link DmPublicKeyOrCert }
     * 
     * 
     */
    public List<DmPublicKeyOrCert> getCustomerCaCerts() {
        // Same lazy creation as getClientMbCerts, which also covers the required customerCaCerts
        // field before writing.
        if (customerCaCerts == null) {
            customerCaCerts = new ArrayList<>();
        }
        return customerCaCerts;
    }

    public void setCustomerCaCerts(List<DmPublicKeyOrCert> value) {
        this.customerCaCerts = value;
    }

    /**
     * Gets the value of the headendMeterdataCerts property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore
     * any modification you make to the returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getHeadendMeterdataCerts().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link DmPublicKeyOrCert }
     * 
     * 
     */
    public List<DmPublicKeyOrCert> getHeadendMeterdataCerts() {
        // Optional inline list. Once this getter has run, an empty list is written as no
        // headendMeterdataCerts elements at all.
        if (headendMeterdataCerts == null) {
            headendMeterdataCerts = new ArrayList<>();
        }
        return headendMeterdataCerts;
    }

    public void setHeadendMeterdataCerts(List<DmPublicKeyOrCert> value) {
        this.headendMeterdataCerts = value;
    }

    /**
     * Gets the value of the headendMonitoringCerts property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore
     * any modification you make to the returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getHeadendMonitoringCerts().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link DmPublicKeyOrCert }
     * 
     * 
     */
    public List<DmPublicKeyOrCert> getHeadendMonitoringCerts() {
        // Same lazy creation and empty-list behaviour as getHeadendMeterdataCerts.
        if (headendMonitoringCerts == null) {
            headendMonitoringCerts = new ArrayList<>();
        }
        return headendMonitoringCerts;
    }

    public void setHeadendMonitoringCerts(List<DmPublicKeyOrCert> value) {
        this.headendMonitoringCerts = value;
    }

    /**
     * Gets the value of the messageBrokerTrustStore property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMessageBrokerTrustStore() {
        return messageBrokerTrustStore;
    }

    /**
     * Sets the value of the messageBrokerTrustStore property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setMessageBrokerTrustStore(String value) {
        this.messageBrokerTrustStore = value;
    }

}
