package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java-Klasse für DmGwCfgResult_Key_ResetKeyList complex type.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"name"}, elements = {"metaData"})
@Root(name = "DmGwCfgResult_Key_ResetKeyList")
public class DmGwCfgResultKeyResetKeyList {

  // Inline list: each DmTaggedValue is written as its own metaData element directly under the
  // root, with no wrapping element. It is optional, so the field can stay null after reading a
  // document that has none.
  @ElementList(entry = "metaData", name = "metaData", inline = true, required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private List<DmTaggedValue> metaData;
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
    // The field is null only until the first call. From then on an empty list is stored, even when
    // the document had no metaData.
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

}
