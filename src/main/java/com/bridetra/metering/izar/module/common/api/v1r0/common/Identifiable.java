package com.bridetra.metering.izar.module.common.api.v1r0.common;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * All identifiable classes provide an interface for identification.
 */
@Keep
public interface Identifiable {

  /**
   * Duplicates an Identifiable.
   *
   * @return new instance with parental, group-dependent identifiable.
   */
  Identifiable duplicate();

  /**
   * Constructs sub device identifiable.
   *
   * @param pSubDevId sub device id.
   * @return new instance having created sub device identifiable.
   */
  Identifiable createSubDeviceIdentifiable(int pSubDevId);

  /**
   * @param pIdName The name key
   * @return The id of the specified name, or null if not found.
   */
  String getId(String pIdName);

  /**
   * Sets the name as the value specified.
   *
   * @param pName  The name
   * @param pValue The value
   */
  void setId(String pName, String pValue);

  /**
   * @return The group of the identifiable, or null if not set.
   */
  EnumIdentifiableGroup getIdentifiableGroup();

  /**
   * @return The unique id of the identifiable (constructed based on all ids), or null if not set.
   */
  String getUid();

  /**
   * @param pUid The unique id of the identifiable (constructed based on all ids)
   */
  void setUid(String pUid);

  /**
   * @return The parental identifiable, or null if not set.
   */
  Identifiable getParent();

  /**
   * @param pParent The parental identifiable
   */
  void setParent(Identifiable pParent);
}
