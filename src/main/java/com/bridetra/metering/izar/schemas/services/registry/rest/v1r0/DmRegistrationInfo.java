package com.bridetra.metering.izar.schemas.services.registry.rest.v1r0;

import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmAppCastInfo;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmEnumPeerType;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmOption;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java class for DmRegistrationInfo complex type.
 */
@Root(name = "DmRegistrationInfo")
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
@Order(
    attributes = {},
    elements = {
      "challenge",
      "clientMbLogin",
      "clientMbPassword",
      "clientRoles",
      "options",
      "appcastInfo",
    })
public class DmRegistrationInfo {

  /**
   * <p>
   * Challenge
   */
  @Element(name = "challenge", required = true)
  @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
  private String challenge;

  /**
   * <p>
   * Client MB Login
   */
  @Element(name = "clientMbLogin", required = false)
  @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
  private String clientMbLogin;

  /**
   * <p>
   * Client MB Password
   */
  @Element(name = "clientMbPassword", required = false)
  @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
  private String clientMbPassword;

  /**
   * <p>List of Client Roles
   */
  @ElementList(entry = "clientRoles", inline = true, name = "clientRoles", required = false)
  @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
  private List<DmEnumPeerType> clientRoles;

  /**
   * <p>List of Options
   */
  @ElementList(entry = "options", inline = true, name = "options", required = false)
  @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
  private List<DmOption> options;

  /**
   * <p>List of appcast consumptions.
   */
  @ElementList(entry = "appcastInfo", inline = true, name = "appcastInfo", required = false)
  @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
  private List<DmAppCastInfo> appcastInfo;

  /**
   * Gets the value of the challenge property.
   *
   * @return possible object is {@link String }
   */
  public String getChallenge() {
    // challenge is the only required element in this type and is written first.
    return challenge;
  }

  /**
   * Sets the value of the challenge property.
   *
   * @param value allowed object is {@link String }
   */
  public void setChallenge(String value) {
    this.challenge = value;
  }

  /**
   * Gets the value of the clientMbLogin property.
   *
   * @return possible object is {@link String }
   */
  public String getClientMbLogin() {
    // The login is optional; null leaves the element out.
    return clientMbLogin;
  }

  /**
   * Sets the value of the clientMbLogin property.
   *
   * @param value allowed object is {@link String }
   */
  public void setClientMbLogin(String value) {
    this.clientMbLogin = value;
  }

  /**
   * Gets the value of the clientMbPassword property.
   *
   * @return possible object is {@link String }
   */
  public String getClientMbPassword() {
    // Optional, and kept and written as a plain string.
    return clientMbPassword;
  }

  /**
   * Sets the value of the clientMbPassword property.
   *
   * @param value allowed object is {@link String }
   */
  public void setClientMbPassword(String value) {
    this.clientMbPassword = value;
  }

  /**
   * Gets the value of the clientRoles property.
   *
   * <p>This accessor method returns a reference to the live collection, not a snapshot. Therefore
   * any modification you make to the returned collection will be present inside this object.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   *    getClientRoles().add(newItem);
   *
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link DmEnumPeerType }
   *
   * @return list of client roles
   */
  public List<DmEnumPeerType> getClientRoles() {
    // Never returns null: a null field is replaced by a stored empty list, so even reading changes
    // the object's state.
    if (clientRoles == null) {
      clientRoles = new ArrayList<>();
    }
    return this.clientRoles;
  }

  /**
   * Sets the value of the clientRoles property.
   *
   * @param values list of client roles
   */
  public void setClientRoles(List<DmEnumPeerType> values) {
    // Stores the caller's list without copying, so later changes to it show up here; null becomes
    // an empty list on the next getter call.
    this.clientRoles = values;
  }

  /**
   * Gets the value of the options property.
   *
   * <p>This accessor method returns a reference to the live collection, not a snapshot. Therefore
   * any modification you make to the returned collection will be present inside this object.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   *    getOptions().add(newItem);
   *
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link DmOption }
   *
   * @return list of options
   */
  public List<DmOption> getOptions() {
    // Same lazy creation as getClientRoles; the returned list is the one that gets serialized.
    if (this.options == null) {
      this.options = new ArrayList<>();
    }
    return this.options;
  }

  /**
   * Sets the value of the options property.
   *
   * @param options list of options
   */
  public void setOptions(List<DmOption> options) {
    // Stores the reference as is; null is allowed.
    this.options = options;
  }

  /**
   * Gets the value of the appcastInfo property.
   *
   * <p>This accessor method returns a reference to the live collection, not a snapshot. Therefore
   * any modification you make to the returned collection will be present inside this object.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   *    getAppcastInfo().add(newItem);
   *
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list
   * {@link DmAppCastInfo }
   *
   * @return list of appcast informations
   */
  public List<DmAppCastInfo> getAppcastInfo() {
    // Optional inline list; an empty list writes no appcastInfo elements, the same output as null.
    if (appcastInfo == null) {
      appcastInfo = new ArrayList<>();
    }
    return this.appcastInfo;
  }

  /**
   * Sets the value of the appcastInfo property.
   *
   * @param appcastInfo list of appcast informations
   */
  public void setAppcastInfo(List<DmAppCastInfo> appcastInfo) {
    // Keeps the caller's list reference; null is replaced by an empty list on the next
    // getAppcastInfo call.
    this.appcastInfo = appcastInfo;
  }
}
