/*
 * Reports display loop 1 as always enabled.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;

/**
 * Context class for display loop 1.
 */
public final class ContextDisplayLoop1 {

  /**
   * Returns TRUE on every call without reading any device data.
   */
  @Annotations.RawGetter(EnumParameters.DISPLAY_LOOP_1)
  private Boolean getRawValue() {
    return Boolean.TRUE;
  }

}
