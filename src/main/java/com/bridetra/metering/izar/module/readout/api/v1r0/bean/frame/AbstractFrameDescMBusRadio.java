/*
 * Radio variant of the M-Bus frame description. Subclasses store the frame format and CRC mode,
 * and toString labels the M-Bus summary as a radio frame inside braces.
 */
package com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame;

import com.bridetra.metering.izar.module.common.api.v1r0.EnumCrcMode;
import com.bridetra.metering.izar.module.common.api.v1r0.EnumFrameFormat;
import com.bridetra.metering.izar.obfuscation.Keep;

@Keep
public abstract class AbstractFrameDescMBusRadio extends AbstractFrameDescMBus {

  public abstract EnumFrameFormat getFrameFormat();

  public abstract void setFrameFormat(EnumFrameFormat frameFormat);

  public abstract EnumCrcMode getCrc();

  public abstract void setCrc(EnumCrcMode crc);

  @Override
  public String toString() {
    return "{ type=FrameDescMBusRadio, " + super.toString() + " }";
  }

}
