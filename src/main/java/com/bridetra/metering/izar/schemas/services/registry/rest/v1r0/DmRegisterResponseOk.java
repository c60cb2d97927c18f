package com.bridetra.metering.izar.schemas.services.registry.rest.v1r0;

import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmEnumStatus;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmPublicKeyOrCert;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p> OK Response
 *
 * <p>Java class for DmRegisterResponseOk complex type.
 */
@Root(name = "DmRegisterResponseOk")
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
@Order(
    attributes = {},
    elements = {
      "status",
      "logs",
      "messageBrokerUrl",
      "messageBrokerTrustStore",
      "customerTopicPrefix",
      "clientMbCerts",
      "customerCaCerts",
      "headendMeterdataCerts",
      "headendMonitoringCerts",
      "licenceData",
      "registrationInfo"
    })
public class DmRegisterResponseOk {

  /**
   * <p>Status code.
   */
  @Element(name = "status", required = true)
  @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
  private DmEnumStatus status;

  /**
   * <p>Collection of associated Log messages
   */
  @ElementList(entry = "logs", inline = true, name = "logs", required = false)
  @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
  private List<String> logs;

  /**
   * <p> Message broker url
   */
  @Element(name = "messageBrokerUrl", required = true)
  @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
  private String messageBrokerUrl;

  /**
   * <p> Trusted certificates for the message broker url
   */
  @Element(name = "messageBrokerTrustStore", required = false)
  @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
  private String messageBrokerTrustStore;

  /**
   * <p> Topic prefix dedicated to the customer
   */
  @Element(name = "customerTopicPrefix", required = true)
  @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
  private String customerTopicPrefix;

  /**
   * <p> Client message broker certificates
   */
  @ElementList(entry = "clientMbCerts", inline = true, name = "clientMbCerts", required = false)
  @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
  private List<DmPublicKeyOrCert> clientMbCerts;

  /**
   * <p> Customer CA certificate Chain
   */
  @ElementList(entry = "customerCaCerts", inline = true, name = "customerCaCerts", required = true)
  @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
  private List<DmPublicKeyOrCert> customerCaCerts;

  /**
   * <p> Headend Meter Data CA certificate Chain
   */
  @ElementList(entry = "headendMeterdataCerts", inline = true, name = "headendMeterdataCerts", required = false)
  @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
  private List<DmPublicKeyOrCert> headendMeterdataCerts;

  /**
   * <p> Headend Monitoring CA certificate Chain
   */
  @ElementList(entry = "headendMonitoringCerts", inline = true, name = "headendMonitoringCerts", required = false)
  @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
  private List<DmPublicKeyOrCert> headendMonitoringCerts;

  /**
   * <p>Customer's Licence Data
   */
  @Element(name = "licenceData", required = false)
  @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
  private String licenceData;

  /**
   * <p> Registration info
   */
  @Element(name = "registrationInfo", required = true)
  @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
  private String registrationInfo;

  /**
   * Gets the value of the status property.
   *
   * @return possible object is {@link DmEnumStatus }
   */
  public DmEnumStatus getStatus() {
    // status is required here; a null status makes the write fail.
    return status;
  }

  /**
   * Sets the value of the status property.
   *
   * @param value allowed object is {@link DmEnumStatus }
   */
  public void setStatus(DmEnumStatus value) {
    this.status = value;
  }

  /**
   * Gets the value of the logs property. <br>
   * This accessor method returns a reference to the live collection, not a snapshot. Therefore any
   * modification you make to the returned collection will be present inside this object.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   *    getLogs().add(newItem);
   *
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link String }
   *
   * @return List
   */
  public List<String> getLogs() {
    // logs is optional and inline, so an empty list writes no logs elements, the same output as
    // null. Reading still creates and stores an empty list.
    if (this.logs == null) {
      this.logs = new ArrayList<>();
    }
    return this.logs;
  }

  /**
   * Sets the value of the logs property.
   *
   * @param logs List of strings
   */
  public void setLogs(List<String> logs) {
    // Keeps the caller's reference; null is turned into an empty list by the next getLogs call.
    this.logs = logs;
  }

  /**
   * Gets the value of the messageBrokerUrl property.
   *
   * @return possible object is {@link String }
   */
  public String getMessageBrokerUrl() {
    // messageBrokerUrl is required and has no default.
    return messageBrokerUrl;
  }

  /**
   * Sets the value of the messageBrokerUrl property.
   *
   * @param value allowed object is {@link String }
   */
  public void setMessageBrokerUrl(String value) {
    this.messageBrokerUrl = value;
  }

  /**
   * Gets the value of the messageBrokerTrustStore property.
   *
   * @return possible object is {@link String }
   */
  public String getMessageBrokerTrustStore() {
    // The trust store is one optional string, not a list like the certificate fields.
    return messageBrokerTrustStore;
  }

  /**
   * Sets the value of the messageBrokerTrustStore property.
   *
   * @param value allowed object is {@link String }
   */
  public void setMessageBrokerTrustStore(String value) {
    this.messageBrokerTrustStore = value;
  }

  /**
   * Gets the value of the customerTopicPrefix property.
   *
   * @return possible object is {@link String }
   */
  public String getCustomerTopicPrefix() {
    // customerTopicPrefix is required; null fails serialization.
    return customerTopicPrefix;
  }

  /**
   * Sets the value of the customerTopicPrefix property.
   *
   * @param value allowed object is {@link String }
   */
  public void setCustomerTopicPrefix(String value) {
    this.customerTopicPrefix = value;
  }

  /**
   * Gets the value of the clientMbCerts property. <br>
   * This accessor method returns a reference to the live collection, not a snapshot. Therefore any
   * modification you make to the returned collection will be present inside this object.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   *    getClientMbCerts().add(newItem);
   *
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link DmPublicKeyOrCert }
   *
   * @return List
   */
  public List<DmPublicKeyOrCert> getClientMbCerts() {
    // Lazily creates and stores an empty list, so this getter never returns null, and the live
    // list is returned.
    if (this.clientMbCerts == null) {
      this.clientMbCerts = new ArrayList<>();
    }
    return this.clientMbCerts;
  }

  // Stores the given list reference without copying; null becomes an empty list on the next getter
  // call.
  public void setClientMbCerts(List<DmPublicKeyOrCert> keys) {
    this.clientMbCerts = keys;
  }

  /**
   * Gets the value of the customerCaCerts property. <br>
   * This accessor method returns a reference to the live collection, not a snapshot. Therefore any
   * modification you make to the returned collection will be present inside this object.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   *    getCustomerCaCerts().add(newItem);
   *
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link DmPublicKeyOrCert }
   *
   * @return list of customer CA certificates
   */
  public List<DmPublicKeyOrCert> getCustomerCaCerts() {
    // customerCaCerts is the only required list in this response. Being inline, an empty list
    // writes no entries.
    if (this.customerCaCerts == null) {
      this.customerCaCerts = new ArrayList<>();
    }
    return this.customerCaCerts;
  }

  public void setCustomerCaCerts(List<DmPublicKeyOrCert> keys) {
    this.customerCaCerts = keys;
  }

  /**
   * Gets the value of the headendMeterdataCerts property. <br>
   * This accessor method returns a reference to the live collection, not a snapshot. Therefore any
   * modification you make to the returned collection will be present inside this object.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   *    getHeadendMeterdataCerts().add(newItem);
   *
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link DmPublicKeyOrCert }
   *
   * @return List
   */
  public List<DmPublicKeyOrCert> getHeadendMeterdataCerts() {
    // Optional list; same lazy creation and live-list behavior as the other certificate getters.
    if (this.headendMeterdataCerts == null) {
      this.headendMeterdataCerts = new ArrayList<>();
    }
    return this.headendMeterdataCerts;
  }

  public void setHeadendMeterdataCerts(List<DmPublicKeyOrCert> keys) {
    this.headendMeterdataCerts = keys;
  }

  /**
   * Gets the value of the headendMonitoringCerts property. <br>
   * This accessor method returns a reference to the live collection, not a snapshot. Therefore any
   * modification you make to the returned collection will be present inside this object.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   *    getHeadendMonitoringCerts().add(newItem);
   *
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link DmPublicKeyOrCert }
   *
   * @return List
   */
  public List<DmPublicKeyOrCert> getHeadendMonitoringCerts() {
    // Optional list; a null field is replaced by a stored empty list when read.
    if (this.headendMonitoringCerts == null) {
      this.headendMonitoringCerts = new ArrayList<>();
    }
    return this.headendMonitoringCerts;
  }

  public void setHeadendMonitoringCerts(List<DmPublicKeyOrCert> keys) {
    this.headendMonitoringCerts = keys;
  }

  /**
   * Gets the value of the licenceData property.
   *
   * @return possible object is {@link String }
   */
  public String getLicenceData() {
    // licenceData is optional and held as an opaque string.
    return licenceData;
  }

  /**
   * Sets the value of the licenceData property.
   *
   * @param value allowed object is {@link String }
   */
  public void setLicenceData(String value) {
    this.licenceData = value;
  }

  /**
   * Gets the value of the registrationInfo property.
   *
   * @return possible object is {@link String }
   */
  public String getRegistrationInfo() {
    // registrationInfo is a required plain string; this class does not convert it to or from a
    // DmRegistrationInfo object.
    return registrationInfo;
  }

  /**
   * Sets the value of the registrationInfo property.
   *
   * @param value allowed object is {@link String }
   */
  public void setRegistrationInfo(String value) {
    this.registrationInfo = value;
  }
}
