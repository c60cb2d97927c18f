package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java-Klasse für DmGwOsNetworkInterface complex type.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"metaData", "name", "enabled", "type", "role", "lan", "wlan", "wwan", "currentIps"})
@Root(name = "DmGwOsNetworkInterface")
public class DmGwOsNetworkInterface {

  // @Order fixes the written sequence: metaData entries, name, enabled, type, role, the optional
  // lan, wlan and wwan blocks, then currentIps entries.
  @ElementList(entry = "metaData", name = "metaData", inline = true, required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private List<DmTaggedValue> metaData;
  // name, enabled, type and role are required. Reading fails when any is missing, and each must be
  // non-null before the object is written.
  @Element(name = "name", required = true)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private String name;
  // This is a boxed Boolean, so getEnabled can return null on an object built in code. Unboxing it
  // in a condition throws NullPointerException.
  @Element(name = "enabled", required = true)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private Boolean enabled;
  @Element(name = "type", required = true)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private DmEnumNetworkInterfaceType type;
  @Element(name = "role", required = true)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private DmEnumNetworkInterfaceRole role;
  // lan, wlan and wwan are each optional, and nothing here ties them to type. An interface can
  // carry none, one or several of these blocks.
  @Element(name = "lan", required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private DmLANInterface lan;
  @Element(name = "wlan", required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private DmWLANInterface wlan;
  @Element(name = "wwan", required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private DmWWANInterface wwan;
  // Inline list of strings: each entry is its own currentIps element after the other children,
  // with no wrapper.
  @ElementList(entry = "currentIps", name = "currentIps", inline = true, required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private List<String> currentIps;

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
    // Null becomes a stored empty list on the first call, so the getter never returns null but
    // does change the object.
    if (metaData == null) {
      metaData = new ArrayList<DmTaggedValue>();
    }
    return this.metaData;
  }

  public void setMetaData(List<DmTaggedValue> metaData) {
    this.metaData = metaData;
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

  /**
   * Ruft den Wert der enabled-Eigenschaft ab.
   *
   * @return possible object is
   * {@link Boolean }
   */
  public Boolean getEnabled() {
    return enabled;
  }

  /**
   * Legt den Wert der enabled-Eigenschaft fest.
   *
   * @param value allowed object is
   *              {@link Boolean }
   */
  public void setEnabled(Boolean value) {
    this.enabled = value;
  }

  /**
   * Ruft den Wert der type-Eigenschaft ab.
   *
   * @return possible object is
   * {@link DmEnumNetworkInterfaceType }
   */
  public DmEnumNetworkInterfaceType getType() {
    return type;
  }

  /**
   * Legt den Wert der type-Eigenschaft fest.
   *
   * @param value allowed object is
   *              {@link DmEnumNetworkInterfaceType }
   */
  public void setType(DmEnumNetworkInterfaceType value) {
    this.type = value;
  }

  /**
   * Ruft den Wert der role-Eigenschaft ab.
   *
   * @return possible object is
   * {@link DmEnumNetworkInterfaceRole }
   */
  public DmEnumNetworkInterfaceRole getRole() {
    return role;
  }

  /**
   * Legt den Wert der role-Eigenschaft fest.
   *
   * @param value allowed object is
   *              {@link DmEnumNetworkInterfaceRole }
   */
  public void setRole(DmEnumNetworkInterfaceRole value) {
    this.role = value;
  }

  /**
   * Ruft den Wert der lan-Eigenschaft ab.
   *
   * @return possible object is
   * {@link DmLANInterface }
   */
  public DmLANInterface getLan() {
    return lan;
  }

  /**
   * Legt den Wert der lan-Eigenschaft fest.
   *
   * @param value allowed object is
   *              {@link DmLANInterface }
   */
  public void setLan(DmLANInterface value) {
    this.lan = value;
  }

  /**
   * Ruft den Wert der wlan-Eigenschaft ab.
   *
   * @return possible object is
   * {@link DmWLANInterface }
   */
  public DmWLANInterface getWlan() {
    return wlan;
  }

  /**
   * Legt den Wert der wlan-Eigenschaft fest.
   *
   * @param value allowed object is
   *              {@link DmWLANInterface }
   */
  public void setWlan(DmWLANInterface value) {
    this.wlan = value;
  }

  /**
   * Ruft den Wert der wwan-Eigenschaft ab.
   *
   * @return possible object is
   * {@link DmWWANInterface }
   */
  public DmWWANInterface getWwan() {
    return wwan;
  }

  /**
   * Legt den Wert der wwan-Eigenschaft fest.
   *
   * @param value allowed object is
   *              {@link DmWWANInterface }
   */
  public void setWwan(DmWWANInterface value) {
    this.wwan = value;
  }

  /**
   * Gets the value of the currentIps property.
   * <p>
   * <p>
   * This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside this object.
   * <p>
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getCurrentIps().add(newItem);
   * </pre>
   * <p>
   * <p>
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link String }
   */
  public List<String> getCurrentIps() {
    if (currentIps == null) {
      currentIps = new ArrayList<String>();
    }
    return this.currentIps;
  }

  // Stores the given list itself, not a copy, so later changes by the caller appear in this
  // object.
  public void setCurrentIps(List<String> currentIps) {
    this.currentIps = currentIps;
  }

}
