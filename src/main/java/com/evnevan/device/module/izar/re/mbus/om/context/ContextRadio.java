/*
 * Maps the RADIO parameter onto the two-byte send period in the RAM image: reading reports it as
 * on or off, and writing stores a fixed period or zero.
 */
package com.evnevan.device.module.izar.re.mbus.om.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.evnevan.device.module.izar.re.mbus.om.Annotations;
import com.evnevan.device.module.izar.re.mbus.om.EnumParameters;
import com.evnevan.device.module.izar.re.mbus.om.IRamData;

/**
 * Radio is reported as active when a non-zero send period is configured.
 */
public final class ContextRadio
{
  @Annotations.DeviceInject
  private IRamData ramData;

  @Annotations.RawGetter(EnumParameters.RADIO)
  private Boolean getRawValue()
  {
    HexString hexHfSendPeriod = ramData.getHfSendPeriod();
    byte[] data = hexHfSendPeriod.getByteArray();
    int hfsendperiod0 = data[1] & 0xff;
    int hfsendperiod1 = data[0] & 0xff;
    // Byte 1 is tested without its top bit and byte 0 in full, so 0x00 0x80 reads as off while
    // 0x01 0x00 reads as on.
    return ((hfsendperiod0 & 0x7f) != 0) || (hfsendperiod1 != 0);
  }

  @Annotations.RawSetter(EnumParameters.RADIO)
  private void setRawValue(final Boolean value)
  {
    Long setValue;
    if (value)
    {
      // Switching on always writes 8 and switching off writes 0, so any period configured before
      // is not kept.
      setValue = 8L;
    }
    else
    {
      setValue = 0L;
    }
    HexString hexValue = new HexString("", 2);
    hexValue.setTypeB(setValue, false);
    ramData.setHfSendPeriod(hexValue);
  }
}
