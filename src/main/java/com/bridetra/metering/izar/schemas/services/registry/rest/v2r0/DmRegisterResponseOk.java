/*
 * Holds the successful answer to a registration request as an object mapped to XML by the Simple
 * XML framework. The annotations on the class and fields set the element names, the namespace, the
 * element order and which elements must be present; the getters and setters only move values in
 * and out. When reading, Simple XML fills the private fields by reflection. When writing, it emits
 * them in the @Order sequence. Each list getter creates and keeps an empty ArrayList on first
 * access, so callers can add entries directly. The nested DmRegistrationInfo carries the
 * client-specific part.
 */
package com.bridetra.metering.izar.schemas.services.registry.rest.v2r0;

import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmEnumStatus;
import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmPublicKeyOrCert;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
@Order(attributes = {}, elements = {"status","logs","messageBrokerUrl","messageBrokerTrustStore","customerName","customerUid","clientMbCerts","customerCaCerts","headendMeterdataCerts","headendMonitoringCerts","licenceData", "DmRegistrationInfo"})
@Root(name = "DmRegisterResponseOk")
public class DmRegisterResponseOk {

    // Required: reading a response that has no status element fails rather than leaving this field
    // null.
    @Element(name = "status", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
    private DmEnumStatus status;
    // With inline = true there is no wrapping element. Each string becomes its own sibling element
    // named logs, so two entries give two consecutive logs elements between status and
    // messageBrokerUrl.
    @ElementList(entry = "logs", inline = true, name = "logs", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
    private List<String> logs;
    // Required like status, so a parsed instance always had this element in its document.
    @Element(name = "messageBrokerUrl", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
    private String messageBrokerUrl;
    // Optional: stays null when the element is absent, and the getter returns that null unchanged.
    @Element(name = "messageBrokerTrustStore", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
    private String messageBrokerTrustStore;
    @Element(name = "customerName", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
    private String customerName;
    @Element(name = "customerUid", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
    private String customerUid;
    // Optional inline list, with one clientMbCerts element per certificate and no wrapper element.
    @ElementList(entry = "clientMbCerts", inline = true, name = "clientMbCerts", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
    private List<DmPublicKeyOrCert> clientMbCerts;
    // The only required list among the four certificate lists, so reading a document with no
    // customerCaCerts element fails.
    @ElementList(entry = "customerCaCerts", inline = true, name = "customerCaCerts", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
    private List<DmPublicKeyOrCert> customerCaCerts;
    @ElementList(entry = "headendMeterdataCerts", inline = true, name = "headendMeterdataCerts", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
    private List<DmPublicKeyOrCert> headendMeterdataCerts;
    @ElementList(entry = "headendMonitoringCerts", inline = true, name = "headendMonitoringCerts", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
    private List<DmPublicKeyOrCert> headendMonitoringCerts;
    @Element(name = "licenceData", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
    private String licenceData;
    // The element name is capitalised, unlike the other lower-camel names, and must keep matching
    // the last @Order entry.
    @Element(name = "DmRegistrationInfo", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
    private DmRegistrationInfo dmRegistrationInfo;

    public DmEnumStatus getStatus() {
        return status;
    }

    public void setStatus(DmEnumStatus value) {
        this.status = value;
    }

    // Creates and stores an empty list on first call, so it never returns null. Callers append to
    // the live list, which then becomes part of this response. A document without logs therefore
    // reads back as an empty list here.
    public List<String> getLogs() {
        if (logs == null) {
            logs = new ArrayList<String>();
        }
        return this.logs;
    }

    // Stores the given reference as is; if it is null, the next getLogs call replaces it with a
    // fresh empty list.
    public void setLogs(List<String> value) {
        this.logs = value;
    }

    public String getMessageBrokerUrl() {
        return messageBrokerUrl;
    }

    public void setMessageBrokerUrl(String value) {
        this.messageBrokerUrl = value;
    }

    public String getMessageBrokerTrustStore() {
        return messageBrokerTrustStore;
    }

    public void setMessageBrokerTrustStore(String value) {
        this.messageBrokerTrustStore = value;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String value) {
        this.customerName = value;
    }

    public String getCustomerUid() {
        return customerUid;
    }

    public void setCustomerUid(String value) {
        this.customerUid = value;
    }

    public List<DmPublicKeyOrCert> getClientMbCerts() {
        if (clientMbCerts == null) {
            clientMbCerts = new ArrayList<DmPublicKeyOrCert>();
        }
        return this.clientMbCerts;
    }

    public void setClientMbCerts(List<DmPublicKeyOrCert> value) {
        this.clientMbCerts = value;
    }

    // Calling this on a fresh instance installs an empty list, so the required field is no longer
    // null, even though it still holds no certificates.
    public List<DmPublicKeyOrCert> getCustomerCaCerts() {
        if (customerCaCerts == null) {
            customerCaCerts = new ArrayList<DmPublicKeyOrCert>();
        }
        return this.customerCaCerts;
    }

    public void setCustomerCaCerts(List<DmPublicKeyOrCert> value) {
        this.customerCaCerts = value;
    }

    public List<DmPublicKeyOrCert> getHeadendMeterdataCerts() {
        if (headendMeterdataCerts == null) {
            headendMeterdataCerts = new ArrayList<DmPublicKeyOrCert>();
        }
        return this.headendMeterdataCerts;
    }

    public void setHeadendMeterdataCerts(List<DmPublicKeyOrCert> value) {
        this.headendMeterdataCerts = value;
    }

    public List<DmPublicKeyOrCert> getHeadendMonitoringCerts() {
        if (headendMonitoringCerts == null) {
            headendMonitoringCerts = new ArrayList<DmPublicKeyOrCert>();
        }
        return this.headendMonitoringCerts;
    }

    public void setHeadendMonitoringCerts(List<DmPublicKeyOrCert> value) {
        this.headendMonitoringCerts = value;
    }

    public String getLicenceData() {
        return licenceData;
    }

    public void setLicenceData(String value) {
        this.licenceData = value;
    }

    public DmRegistrationInfo getDmRegistrationInfo() {
        return dmRegistrationInfo;
    }

    public void setDmRegistrationInfo(DmRegistrationInfo value) {
        this.dmRegistrationInfo = value;
    }

}
