package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java-Klasse für DmGwOsServiceProxy complex type.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"name"}, elements = {"metaData", "proxyServers"})
@Root(name = "DmGwOsServiceProxy")
public class DmGwOsServiceProxy {

  // Two inline lists. @Order writes every metaData entry before any proxyServers entry, with no
  // wrapper elements.
  @ElementList(entry = "metaData", name = "metaData", inline = true, required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private List<DmTaggedValue> metaData;
  // Optional: zero proxyServers elements leave the field null, which getProxyServers turns into an
  // empty list.
  @ElementList(entry = "proxyServers", name = "proxyServers", inline = true, required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private List<DmConfigProxyServer> proxyServers;
  // May be absent. It is written as an unqualified attribute because it has no namespace
  // annotation.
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
   * Gets the value of the proxyServers property.
   * <p>
   * <p>
   * This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside this object.
   * <p>
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getProxyServers().add(newItem);
   * </pre>
   * <p>
   * <p>
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmConfigProxyServer }
   */
  public List<DmConfigProxyServer> getProxyServers() {
    // The list is created and stored on the first call, so a read-only caller still changes the
    // object from null to empty.
    if (proxyServers == null) {
      proxyServers = new ArrayList<DmConfigProxyServer>();
    }
    return this.proxyServers;
  }

  // No copy is made. Null is allowed and later replaced by an empty list.
  public void setProxyServers(List<DmConfigProxyServer> proxyServers) {
    this.proxyServers = proxyServers;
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
