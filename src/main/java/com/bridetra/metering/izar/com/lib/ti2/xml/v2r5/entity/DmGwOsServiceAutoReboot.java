package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java-Klasse für DmGwOsServiceAutoReboot complex type.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"name"}, elements = {"metaData", "autoReboot"})
@Root(name = "DmGwOsServiceAutoReboot")
public class DmGwOsServiceAutoReboot {

  // Inline: repeated metaData elements sit directly under the root, before autoReboot, as @Order
  // sets.
  @ElementList(entry = "metaData", name = "metaData", inline = true, required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private List<DmTaggedValue> metaData;
  // Optional single child. getAutoReboot returns null when the element was absent, unlike the list
  // getter, which never returns null.
  @Element(name = "autoReboot", required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private DmAutoReboot autoReboot;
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
    // The first call stores a new empty list when none was read or set, so the getter has a side
    // effect.
    if (metaData == null) {
      metaData = new ArrayList<DmTaggedValue>();
    }
    return this.metaData;
  }

  // Stores the reference as given, so the caller's list and this object share changes.
  public void setMetaData(List<DmTaggedValue> metaData) {
    this.metaData = metaData;
  }

  /**
   * Ruft den Wert der autoReboot-Eigenschaft ab.
   *
   * @return possible object is
   * {@link DmAutoReboot }
   */
  public DmAutoReboot getAutoReboot() {
    return autoReboot;
  }

  /**
   * Legt den Wert der autoReboot-Eigenschaft fest.
   *
   * @param value allowed object is
   *              {@link DmAutoReboot }
   */
  public void setAutoReboot(DmAutoReboot value) {
    this.autoReboot = value;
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
