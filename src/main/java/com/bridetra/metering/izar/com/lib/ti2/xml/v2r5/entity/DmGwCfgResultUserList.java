package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java-Klasse für DmGwCfgResult_User_List complex type.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"name"}, elements = {"metaData", "users", "scopes", "supportedEvents", "pwdBackup"})
@Root(name = "DmGwCfgResult_User_List")
public class DmGwCfgResultUserList {

  // Five inline lists and one attribute. @Order writes metaData, users, scopes, supportedEvents,
  // pwdBackup in that sequence, each as repeated elements directly under the root.
  @ElementList(entry = "metaData", name = "metaData", inline = true, required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private List<DmTaggedValue> metaData;
  // users and scopes are separate lists, and nothing here links a scope entry to a user entry by
  // position.
  @ElementList(entry = "users", name = "users", inline = true, required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private List<DmUserDesc> users;
  @ElementList(entry = "scopes", name = "scopes", inline = true, required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private List<DmUserScope> scopes;
  // Plain strings: each event becomes one supportedEvents element with the string as its text
  // content.
  @ElementList(entry = "supportedEvents", name = "supportedEvents", inline = true, required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private List<String> supportedEvents;
  // Optional like the others. Absent pwdBackup entries leave the field null, which getPwdBackup
  // turns into an empty list.
  @ElementList(entry = "pwdBackup", name = "pwdBackup", inline = true, required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private List<DmPasswordBackup> pwdBackup;
  // Unlike the elements, this has no namespace annotation, so it is written as an unqualified
  // attribute of the root.
  @Attribute(name = "name", required = false)
  private String name;

  /**
   * Gets the value of the metaData property.
   * <p>
   * <p>
   * This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside this object.
   * <p>
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getMetaData().add(newItem);
   * </pre>
   * <p>
   * <p>
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTaggedValue }
   */
  public List<DmTaggedValue> getMetaData() {
    // Every list getter here follows this pattern: null becomes a new empty ArrayList that is
    // stored, so the getter has a side effect on first use.
    if (metaData == null) {
      metaData = new ArrayList<DmTaggedValue>();
    }
    return this.metaData;
  }

  public void setMetaData(List<DmTaggedValue> metaData) {
    this.metaData = metaData;
  }

  /**
   * Gets the value of the users property.
   * <p>
   * <p>
   * This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside this object.
   * <p>
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getUsers().add(newItem);
   * </pre>
   * <p>
   * <p>
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmUserDesc }
   */
  public List<DmUserDesc> getUsers() {
    if (users == null) {
      users = new ArrayList<DmUserDesc>();
    }
    return this.users;
  }

  // Setters store the reference without a copy. The caller and this object then share one list,
  // and passing null is allowed.
  public void setUsers(List<DmUserDesc> users) {
    this.users = users;
  }

  /**
   * Gets the value of the scopes property.
   * <p>
   * <p>
   * This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside this object.
   * <p>
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getScopes().add(newItem);
   * </pre>
   * <p>
   * <p>
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmUserScope }
   */
  public List<DmUserScope> getScopes() {
    if (scopes == null) {
      scopes = new ArrayList<DmUserScope>();
    }
    return this.scopes;
  }

  public void setScopes(List<DmUserScope> scopes) {
    this.scopes = scopes;
  }

  /**
   * Gets the value of the supportedEvents property.
   * <p>
   * <p>
   * This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside this object.
   * <p>
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getSupportedEvents().add(newItem);
   * </pre>
   * <p>
   * <p>
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link String }
   */
  public List<String> getSupportedEvents() {
    // Same lazy pattern. Adding to the returned list adds supportedEvents elements on the next
    // write.
    if (supportedEvents == null) {
      supportedEvents = new ArrayList<String>();
    }
    return this.supportedEvents;
  }

  public void setSupportedEvents(List<String> supportedEvents) {
    this.supportedEvents = supportedEvents;
  }

  /**
   * Gets the value of the pwdBackup property.
   * <p>
   * <p>
   * This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside this object.
   * <p>
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getPwdBackup().add(newItem);
   * </pre>
   * <p>
   * <p>
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmPasswordBackup }
   */
  public List<DmPasswordBackup> getPwdBackup() {
    if (pwdBackup == null) {
      pwdBackup = new ArrayList<DmPasswordBackup>();
    }
    return this.pwdBackup;
  }

  public void setPwdBackup(List<DmPasswordBackup> pwdBackup) {
    this.pwdBackup = pwdBackup;
  }

  /**
   * Ruft den Wert der name-Eigenschaft ab.
   *
   * @return possible object is
   * {@link String }
   */
  public String getName() {
    return name;
  }

  /**
   * Legt den Wert der name-Eigenschaft fest.
   *
   * @param value allowed object is
   *              {@link String }
   */
  public void setName(String value) {
    this.name = value;
  }

}
