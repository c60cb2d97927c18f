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
 * <p>Java-Klasse für DmGwOsServiceLifetime complex type.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"name"}, elements = {"metaData", "deviceLifetime"})
@Root(name = "DmGwOsServiceLifetime")
public class DmGwOsServiceLifetime {

  // metaData entries are written first, then deviceLifetime, as @Order lists them. No wrapper
  // element surrounds the inline entries.
  @ElementList(entry = "metaData", name = "metaData", inline = true, required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private List<DmTaggedValue> metaData;
  // Optional: may be null after reading, and getDeviceLifetime does not create a default the way
  // the list getter does.
  @Element(name = "deviceLifetime", required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private DmConfigDeviceLifetime deviceLifetime;
  // An attribute without a namespace annotation, so it stays unqualified on the root element. It
  // may be absent.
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
    // Null becomes an empty stored list, so callers can add entries without a null check.
    if (metaData == null) {
      metaData = new ArrayList<DmTaggedValue>();
    }
    return this.metaData;
  }

  public void setMetaData(List<DmTaggedValue> metaData) {
    this.metaData = metaData;
  }

  /**
   * Ruft den Wert der deviceLifetime-Eigenschaft ab.
   *
   * @return possible object is
   * {@link DmConfigDeviceLifetime }
   */
  public DmConfigDeviceLifetime getDeviceLifetime() {
    return deviceLifetime;
  }

  /**
   * Legt den Wert der deviceLifetime-Eigenschaft fest.
   *
   * @param value allowed object is
   *              {@link DmConfigDeviceLifetime }
   */
  public void setDeviceLifetime(DmConfigDeviceLifetime value) {
    this.deviceLifetime = value;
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
