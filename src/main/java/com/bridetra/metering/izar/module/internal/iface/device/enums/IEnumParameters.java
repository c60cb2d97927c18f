package com.bridetra.metering.izar.module.internal.iface.device.enums;

import com.bridetra.metering.izar.obfuscation.KeepImplementations;

/**
 * Interface for technical or manufacturer specific interfaces.
 *
 */
@KeepImplementations
public interface IEnumParameters
{

  /**
   * returns an unique identifier for a technical interface.
   * @return Unique code of the technical records.
   */
  String getUniqueId();
}
