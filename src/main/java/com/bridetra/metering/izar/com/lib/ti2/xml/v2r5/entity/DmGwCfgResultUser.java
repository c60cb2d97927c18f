package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java-Klasse für DmGwCfgResult_User complex type.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"list", "update", "delete", "pwdChange", "restore"})
@Root(name = "DmGwCfgResult_User")
public class DmGwCfgResultUser {

  // Each child is optional and independent. Several may be set at once, and an empty result has
  // all five null. @Order writes list, update, delete, pwdChange, restore in that sequence, and
  // any element renamed here must be renamed in @Order as well.
  @Element(name = "list", required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private DmGwCfgActionUserList list;
  // update and pwdChange share DmUserDesc, and list, delete and restore share
  // DmGwCfgActionUserList, so only the element name tells them apart. Swapping names in the
  // annotations would silently swap the data.
  @Element(name = "update", required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private DmUserDesc update;
  @Element(name = "delete", required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private DmGwCfgActionUserList delete;
  @Element(name = "pwdChange", required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private DmUserDesc pwdChange;
  @Element(name = "restore", required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private DmGwCfgActionUserList restore;

  /**
   * Ruft den Wert der list-Eigenschaft ab.
   *
   * @return possible object is
   * {@link DmGwCfgActionUserList }
   */
  public DmGwCfgActionUserList getList() {
    // Null when no list element was read or set.
    return list;
  }

  /**
   * Legt den Wert der list-Eigenschaft fest.
   *
   * @param value allowed object is
   *              {@link DmGwCfgActionUserList }
   */
  public void setList(DmGwCfgActionUserList value) {
    this.list = value;
  }

  /**
   * Ruft den Wert der update-Eigenschaft ab.
   *
   * @return possible object is
   * {@link DmUserDesc }
   */
  public DmUserDesc getUpdate() {
    return update;
  }

  /**
   * Legt den Wert der update-Eigenschaft fest.
   *
   * @param value allowed object is
   *              {@link DmUserDesc }
   */
  public void setUpdate(DmUserDesc value) {
    this.update = value;
  }

  /**
   * Ruft den Wert der delete-Eigenschaft ab.
   *
   * @return possible object is
   * {@link DmGwCfgActionUserList }
   */
  public DmGwCfgActionUserList getDelete() {
    return delete;
  }

  /**
   * Legt den Wert der delete-Eigenschaft fest.
   *
   * @param value allowed object is
   *              {@link DmGwCfgActionUserList }
   */
  public void setDelete(DmGwCfgActionUserList value) {
    this.delete = value;
  }

  /**
   * Ruft den Wert der pwdChange-Eigenschaft ab.
   *
   * @return possible object is
   * {@link DmUserDesc }
   */
  public DmUserDesc getPwdChange() {
    return pwdChange;
  }

  /**
   * Legt den Wert der pwdChange-Eigenschaft fest.
   *
   * @param value allowed object is
   *              {@link DmUserDesc }
   */
  public void setPwdChange(DmUserDesc value) {
    this.pwdChange = value;
  }

  /**
   * Ruft den Wert der restore-Eigenschaft ab.
   *
   * @return possible object is
   * {@link DmGwCfgActionUserList }
   */
  public DmGwCfgActionUserList getRestore() {
    return restore;
  }

  /**
   * Legt den Wert der restore-Eigenschaft fest.
   *
   * @param value allowed object is
   *              {@link DmGwCfgActionUserList }
   */
  public void setRestore(DmGwCfgActionUserList value) {
    this.restore = value;
  }

}
