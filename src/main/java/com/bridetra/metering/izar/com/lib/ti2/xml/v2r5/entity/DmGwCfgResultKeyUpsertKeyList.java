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
 * <p>Java-Klasse für DmGwCfgResult_Key_UpsertKeyList complex type.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"name"}, elements = {"metaData", "keyListSize"})
@Root(name = "DmGwCfgResult_Key_UpsertKeyList")
public class DmGwCfgResultKeyUpsertKeyList {

  // @Order writes every metaData entry before keyListSize. An element renamed here must be renamed
  // in @Order too.
  @ElementList(entry = "metaData", name = "metaData", inline = true, required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private List<DmTaggedValue> metaData;
  // This is the only mandatory member of this type. Reading fails when keyListSize is missing, and
  // it must be set before writing. It is a boxed Integer, so an unset value is null and unboxing
  // it throws NullPointerException.
  @Element(name = "keyListSize", required = true)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private Integer keyListSize;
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

  // Stores the given reference without copying it. Passing null lets getMetaData create a fresh
  // empty list.
  public void setMetaData(List<DmTaggedValue> metaData) {
    this.metaData = metaData;
  }

  /**
   * Ruft den Wert der keyListSize-Eigenschaft ab.
   *
   * @return possible object is
   * {@link Integer }
   */
  public Integer getKeyListSize() {
    return keyListSize;
  }

  /**
   * Legt den Wert der keyListSize-Eigenschaft fest.
   *
   * @param value allowed object is
   *              {@link Integer }
   */
  public void setKeyListSize(Integer value) {
    this.keyListSize = value;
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
