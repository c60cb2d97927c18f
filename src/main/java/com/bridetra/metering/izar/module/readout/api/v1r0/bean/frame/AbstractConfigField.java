/*
 * Base type for a frame configuration field. It keeps a hop counter that only subclasses or
 * same-package code may set, and leaves getKdf, the encryption block count, the encryption mode
 * and the size to subclasses.
 */
package com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumEncryptionMode;
import com.bridetra.metering.izar.obfuscation.Keep;

import lombok.Getter;

@Keep
public abstract class AbstractConfigField {

  @Getter
  private Integer hopCounter;

  protected void setHopCounter(Integer hopCounter) {
    this.hopCounter = hopCounter;
  }

  public abstract Integer getKdf();

  public abstract Integer getEncryptionBlockCount();

  public abstract EnumEncryptionMode getEncryptionMode();

  public abstract Integer getSize();

}
