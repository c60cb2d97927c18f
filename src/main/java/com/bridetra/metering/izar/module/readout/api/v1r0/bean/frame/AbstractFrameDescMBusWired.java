/*
 * Wired M-Bus frame description that adds a primary address with Lombok-generated accessors and
 * puts it in front of the M-Bus summary.
 */
package com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame;

import com.bridetra.metering.izar.obfuscation.Keep;

import lombok.Getter;
import lombok.Setter;

@Keep @Getter @Setter
public abstract class AbstractFrameDescMBusWired extends AbstractFrameDescMBus {

  /**
   * M-Bus primary address
   */
  private byte primaryAddress;

  @Override public String toString() {
    // The byte prints as a signed decimal, so a stored value of 0xFA appears as -6.
    return "{ type=FrameDescMBusWired, primaryAddress=" + this.primaryAddress + ", " + super.toString()
        + " }";
  }

}
