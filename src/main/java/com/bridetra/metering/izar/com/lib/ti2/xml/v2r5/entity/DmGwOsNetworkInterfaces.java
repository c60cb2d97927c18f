package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java-Klasse für DmGwOsNetworkInterfaces complex type.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"name"}, elements = {"metaData", "interfaces"})
@Root(name = "DmGwOsNetworkInterfaces")
public class DmGwOsNetworkInterfaces {

  // Both lists are inline, so metaData and interfaces entries repeat directly under the root.
  // @Order writes all metaData entries before any interfaces entry.
  @ElementList(entry = "metaData", name = "metaData", inline = true, required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private List<DmTaggedValue> metaData;
  // Each entry is a full DmGwOsNetworkInterface, so every entry must satisfy that type's required
  // name, enabled, type and role.
  @ElementList(entry = "interfaces", name = "interfaces", inline = true, required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private List<DmGwOsNetworkInterface> interfaces;
  // Optional and without a namespace annotation, so it appears as an unqualified attribute on the
  // root element.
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
    if (metaData == null) {
      metaData = new ArrayList<DmTaggedValue>();
    }
    return this.metaData;
  }

  public void setMetaData(List<DmTaggedValue> metaData) {
    this.metaData = metaData;
  }

  /**
   * Gets the value of the interfaces property.
   * <p>
   * <p>
   * This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside this object.
   * <p>
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getInterfaces().add(newItem);
   * </pre>
   * <p>
   * <p>
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmGwOsNetworkInterface }
   */
  public List<DmGwOsNetworkInterface> getInterfaces() {
    // Lazy creation: the getter never returns null, and the first call on an empty object stores a
    // new list.
    if (interfaces == null) {
      interfaces = new ArrayList<DmGwOsNetworkInterface>();
    }
    return this.interfaces;
  }

  // Keeps the caller's reference. Null is accepted and replaced by getInterfaces later.
  public void setInterfaces(List<DmGwOsNetworkInterface> interfaces) {
    this.interfaces = interfaces;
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
