package com.bridetra.metering.izar.schemas.services.registry.rest.v1r0;

import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmEnumDcType;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmEnumPeerType;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmPeerCapabilities;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmPublicKeyOrCert;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmRegisterRequest complex type.
 */
@Root(name = "DmRegisterRequest")
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
@Order(
    attributes = {},
    elements = {
      "date",
      "locale",
      "deviceAlias",
      "deviceUid",
      "publicKeys",
      "type",
      "roles",
      "capability",
      "challengeRequest",
      "authorizationToken",
      "authorizationLogin",
      "authorizationPassword"
    })
public class DmRegisterRequest {

  /**
   * <p>Challenge request
   */
  @Element(name = "challengeRequest", required = true)
  @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
  private String challengeRequest;

  /**
   * <p>Date
   */
  @Element(name = "date", required = true)
  @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
  private String date;

  /**
   * <p>Locale
   */
  @Element(name = "locale", required = true)
  @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
  private String locale;

  /**
   * <p>DeviceAlias
   */
  @Element(name = "deviceAlias", required = false)
  @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
  private String deviceAlias;

  /**
   * <p>DeviceUid
   */
  @Element(name = "deviceUid", required = true)
  @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
  private String deviceUid;

  /**
   * <p>public keys list
   */
  @ElementList(entry = "publicKeys", inline = true, name = "publicKeys", required = true)
  @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
  private List<DmPublicKeyOrCert> publicKeys;

  /**
   * <p>Type of device
   */
  @Element(name = "type", required = false)
  @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
  private DmEnumDcType type;

  /**
   * <p>Peer roles of the device
   */
  @ElementList(entry = "roles", inline = true, name = "roles", required = true)
  @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
  private List<DmEnumPeerType> roles;

  /**
   * <p>Capabilities
   */
  @Element(name = "capability", required = true)
  @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
  private DmPeerCapabilities capability;

  /**
   * <p>Client token
   */
  @Element(name = "authorizationToken", required = false)
  @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
  private String authorizationToken;

  /**
   * <p>Authorization login
   */
  @Element(name = "authorizationLogin", required = false)
  @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
  private String authorizationLogin;

  /**
   * <p>Authorization password
   */
  @Element(name = "authorizationPassword", required = false)
  @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
  private String authorizationPassword;

  /**
   * Gets the value of the date property.
   *
   * @return possible object is {@link String }
   */
  public String getDate() {
    // Elements are written in the @Order sequence, not field order, so date goes first even though
    // challengeRequest is declared first. date is required, so it must be non-null before the
    // request is serialized or Simple rejects the write.
    return date;
  }

  /**
   * Sets the value of the date property.
   *
   * @param value allowed object is {@link String }
   */
  public void setDate(String value) {
    // Stored as given, with no parsing or format check; the string is sent as element text
    // unchanged.
    this.date = value;
  }

  /**
   * Gets the value of the locale property.
   *
   * @return possible object is {@link String }
   */
  public String getLocale() {
    return locale;
  }

  /**
   * Sets the value of the locale property.
   *
   * @param value allowed object is {@link String }
   */
  public void setLocale(String value) {
    this.locale = value;
  }

  /**
   * Gets the value of the deviceAlias property.
   *
   * @return possible object is {@link String }
   */
  public String getDeviceAlias() {
    // deviceAlias is optional, so a null value just leaves the element out of the output.
    return deviceAlias;
  }

  /**
   * Sets the value of the deviceAlias property.
   *
   * @param value allowed object is {@link String }
   */
  public void setDeviceAlias(String value) {
    this.deviceAlias = value;
  }

  /**
   * Gets the value of the deviceUid property.
   *
   * @return possible object is {@link String }
   */
  public String getDeviceUid() {
    // deviceUid is required; it stays null until set, and a null value fails serialization.
    return deviceUid;
  }

  /**
   * Sets the value of the deviceUid property.
   *
   * @param value allowed object is {@link String }
   */
  public void setDeviceUid(String value) {
    this.deviceUid = value;
  }

  /**
   * Gets the value of the publicKeys property. <br>
   * This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside this object.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   *    getPublicKeys().add(new DmPublicKeyOrCert());
   *
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link DmPublicKeyOrCert }
   *
   * @return list of public keys
   */
  public List<DmPublicKeyOrCert> getPublicKeys() {
    // This getter never returns null. Reading it when the field is null creates and stores an
    // empty list, so even a read-only call changes the object's state.
    if (publicKeys == null) {
      publicKeys = new ArrayList<>();
    }
    // Returns the stored list itself, so adds or removes by the caller change what gets
    // serialized.
    return publicKeys;
  }

  // Keeps the caller's list reference, so later changes to that list show up here. Passing null is
  // allowed; the next getPublicKeys call swaps it for a new empty list.
  public void setPublicKeys(List<DmPublicKeyOrCert> publicKeys) {
    this.publicKeys = publicKeys;
  }

  /**
   * Gets the value of the type property.
   *
   * @return possible object is {@link DmEnumDcType }
   */
  public DmEnumDcType getType() {
    // type is optional; null means no type element is written.
    return type;
  }

  /**
   * Sets the value of the type property.
   *
   * @param value allowed object is {@link DmEnumDcType }
   */
  public void setType(DmEnumDcType value) {
    this.type = value;
  }

  /**
   * Gets the value of the roles property. <br>
   * This accessor method returns a reference to the live collection, not a snapshot. Therefore any
   * modification you make to the returned collection will be present inside this object.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   *    getRoles().add(newItem);
   *
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link DmEnumPeerType }
   *
   * @return List of roles types
   */
  public List<DmEnumPeerType> getRoles() {
    // Same lazy pattern as getPublicKeys: a null field becomes a stored empty list on first read,
    // and the live list is returned.
    if (roles == null) {
      roles = new ArrayList<>();
    }
    return this.roles;
  }

  // Stores the reference as is; null is replaced by an empty list on the next getRoles call.
  public void setRoles(List<DmEnumPeerType> roles) {
    this.roles = roles;
  }

  /**
   * Gets the value of the capability property.
   *
   * @return possible object is {@link DmPeerCapabilities }
   */
  public DmPeerCapabilities getCapability() {
    // capability is required and has no default, so it stays null until setCapability is called.
    return capability;
  }

  /**
   * Sets the value of the capability property.
   *
   * @param value allowed object is {@link DmPeerCapabilities }
   */
  public void setCapability(DmPeerCapabilities value) {
    this.capability = value;
  }

  /**
   * Gets the value of the challengeRequest property.
   *
   * @return possible object is {@link String }
   */
  public String getChallengeRequest() {
    // Declared first but written ninth, after capability, because output follows the @Order list.
    return challengeRequest;
  }

  /**
   * Sets the value of the challengeRequest property.
   *
   * @param value allowed object is {@link String }
   */
  public void setChallengeRequest(String value) {
    this.challengeRequest = value;
  }

  /**
   * Gets the value of the authorizationToken property.
   *
   * @return possible object is {@link String }
   */
  public String getAuthorizationToken() {
    // The three authorization fields are each optional on their own; nothing here checks that
    // login and password are set together or that a token excludes them.
    return authorizationToken;
  }

  /**
   * Sets the value of the authorizationToken property.
   *
   * @param value allowed object is {@link String }
   */
  public void setAuthorizationToken(String value) {
    this.authorizationToken = value;
  }

  /**
   * Gets the value of the authorizationLogin property.
   *
   * @return possible object is {@link String }
   */
  public String getAuthorizationLogin() {
    return authorizationLogin;
  }

  /**
   * Sets the value of the authorizationLogin property.
   *
   * @param value allowed object is {@link String }
   */
  public void setAuthorizationLogin(String value) {
    this.authorizationLogin = value;
  }

  /**
   * Gets the value of the authorizationPassword property.
   *
   * @return possible object is {@link String }
   */
  public String getAuthorizationPassword() {
    return authorizationPassword;
  }

  /**
   * Sets the value of the authorizationPassword property.
   *
   * @param value allowed object is {@link String }
   */
  public void setAuthorizationPassword(String value) {
    // The password is kept as a plain string and written as element text.
    this.authorizationPassword = value;
  }
}
