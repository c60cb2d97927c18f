/*
 * Reports the remaining life as the LIFETIME parameter in years and rewrites the stored day count
 * when that parameter or the RAM changes. The first read caches the starting days left, send
 * period, length field and communication period. valueChanged then passes the cached days and send
 * period, together with the current send period, to the inherited calculateLifetime and writes the
 * result back to the image.
 */
package com.evnevan.device.module.izar.re.mbus.om.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.re.AbstractContextLifetime;
import com.evnevan.device.module.izar.re.mbus.om.Annotations;
import com.evnevan.device.module.izar.re.mbus.om.EnumParameters;
import com.evnevan.device.module.izar.re.mbus.om.IRamData;
import com.evnevan.device.module.util.internal.LifetimeCalculator;

import tec.uom.se.unit.Units;

public final class ContextLifetime extends AbstractContextLifetime
{
  @Annotations.DeviceInject
  private IRamData ramData;

  /**
   * Long.MIN_VALUE marks a value that is not yet cached; each field is filled once, on the first
   * getRawValue call, and is never refreshed afterwards.
   */
  private long     oldbatcomperiod = Long.MIN_VALUE;
  private long     oldhfsendperiod = Long.MIN_VALUE;
  private long     oldlengthfield  = Long.MIN_VALUE;
  private long     oldlifedays     = Long.MIN_VALUE;

  @Annotations.RawGetter(EnumParameters.LIFETIME)
  private Double getRawValue()
  {
    double lifetime = ramData.getLifeDaysLeft().getTypeB(false).longValue();

    if (oldlifedays == Long.MIN_VALUE)
    {
      oldlifedays = ramData.getLifeDaysLeft().getTypeB(false).longValue();
    }

    if (oldhfsendperiod == Long.MIN_VALUE)
    {
      byte[] hfSendPeriodBytes = ramData.getHfSendPeriod().getByteArray();
      // The send period is built from the low seven bits of byte 0 and all of byte 1, and a set
      // top bit in byte 0 multiplies it by 60; for example, 0x81 0x2C gives 0x012C = 300, then
      // 18000.
      oldhfsendperiod = (hfSendPeriodBytes[0] & 0x7f) << 8;
      oldhfsendperiod += hfSendPeriodBytes[1] & 0xff;
      if ((hfSendPeriodBytes[0] & 0x80) == 0x80)
      {
        oldhfsendperiod *= 60;
      }
    }

    if (oldlengthfield == Long.MIN_VALUE)
    {
      oldlengthfield = ramData.getLengthField().getByteArray()[0] & 0xffL;
    }

    if (oldbatcomperiod == Long.MIN_VALUE)
    {
      oldbatcomperiod = ramData.getComPeriodBat().getTypeB(false);
    }

    return LifetimeCalculator.roundDaysToSemester(lifetime);
  }

  @Annotations.ParameterGetter(EnumParameters.LIFETIME)
  public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parametervalue)
  {
    parametervalue.setValue(getRawValue());
    parametervalue.setUnit(Units.YEAR);
    return parametervalue;
  }

  @Annotations.ParameterChange(EnumParameters.LIFETIME)
  @Annotations.RamChange(EnumParameters.LIFETIME)
  public final void valueChanged()
  {
    byte[] hfSendPeriodBytes = ramData.getHfSendPeriod().getByteArray();
    long hfsendperiod = (hfSendPeriodBytes[0] & 0x7fL) << 8;
    hfsendperiod += ramData.getHfSendPeriod().getByteArray()[1] & 0xffL;
    if ((hfSendPeriodBytes[0] & 0x80) == 0x80)
    {
      hfsendperiod *= 60;
    }

    // The cached baseline is set only in getRawValue, so if that method has not run yet,
    // oldlifedays and oldhfsendperiod are still Long.MIN_VALUE here.
    long newlifetime = calculateLifetime(oldlifedays, oldhfsendperiod, hfsendperiod);

    HexString hexValue = new HexString("", 2);
    hexValue.setTypeB(newlifetime, false);
    ramData.setLifeDaysLeft(hexValue);
  }
}
