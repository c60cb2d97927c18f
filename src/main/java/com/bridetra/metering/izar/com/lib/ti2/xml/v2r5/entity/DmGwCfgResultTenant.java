package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java-Klasse für DmGwCfgResult_Tenant complex type.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"listPlugins", "execCfgStep", "listTenants"})
@Root(name = "DmGwCfgResult_Tenant")
public class DmGwCfgResultTenant {

  // All three children are optional and nothing here requires exactly one, so any combination,
  // including none, can be present. Check each getter for null. @Order writes them as listPlugins,
  // execCfgStep, listTenants.
  @Element(name = "listPlugins", required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private DmGwCfgActionTenantListPlugins listPlugins;
  // Renaming an element here needs the same change in @Order, or writing no longer matches the
  // listed sequence.
  @Element(name = "execCfgStep", required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private DmGwCfgActionTenantExecCfgStep execCfgStep;
  @Element(name = "listTenants", required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private DmGwCfgActionTenantList listTenants;

  /**
   * Ruft den Wert der listPlugins-Eigenschaft ab.
   *
   * @return possible object is
   * {@link DmGwCfgActionTenantListPlugins }
   */
  public DmGwCfgActionTenantListPlugins getListPlugins() {
    // Returns null, not an empty object, when the element was absent.
    return listPlugins;
  }

  /**
   * Legt den Wert der listPlugins-Eigenschaft fest.
   *
   * @param value allowed object is
   *              {@link DmGwCfgActionTenantListPlugins }
   */
  public void setListPlugins(DmGwCfgActionTenantListPlugins value) {
    this.listPlugins = value;
  }

  /**
   * Ruft den Wert der execCfgStep-Eigenschaft ab.
   *
   * @return possible object is
   * {@link DmGwCfgActionTenantExecCfgStep }
   */
  public DmGwCfgActionTenantExecCfgStep getExecCfgStep() {
    return execCfgStep;
  }

  /**
   * Legt den Wert der execCfgStep-Eigenschaft fest.
   *
   * @param value allowed object is
   *              {@link DmGwCfgActionTenantExecCfgStep }
   */
  public void setExecCfgStep(DmGwCfgActionTenantExecCfgStep value) {
    this.execCfgStep = value;
  }

  /**
   * Ruft den Wert der listTenants-Eigenschaft ab.
   *
   * @return possible object is
   * {@link DmGwCfgActionTenantList }
   */
  public DmGwCfgActionTenantList getListTenants() {
    return listTenants;
  }

  /**
   * Legt den Wert der listTenants-Eigenschaft fest.
   *
   * @param value allowed object is
   *              {@link DmGwCfgActionTenantList }
   */
  public void setListTenants(DmGwCfgActionTenantList value) {
    this.listTenants = value;
  }

}
