/*
 * Exposes a second tariff-1 gate switch-on time as a TimePoint counted in 15-minute steps. It is
 * read from T1GM6ON5 and written to T1GM6ON5 and T1GM6ON6, and it is shown only while TAGM1 or
 * TAGM3 equals 6.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextTariff1GateTimeOnSaSu {

  @Annotations.DeviceInject
  private IRamData ramData;

  @Annotations.RawGetter(EnumParameters.TARIFF_1_GATETIMEON_SASU)
  private TimePoint
  getRawValue() {

    TimePoint val = new TimePoint(0, 0, 0);

    // stored in steps of 15 minutes
    int temp = this.ramData.getT1GM6ON5().getTypeC(false).intValue();
    val.addMinutes(temp * 15);

    return val;
  }

  @Annotations.RawSetter(EnumParameters.TARIFF_1_GATETIMEON_SASU)
  private void
  setRawValue(TimePoint val) {

    // The largest count comes from 23:59, which gives 23 * 4 + 59 / 15 = 95, written as hex "5f".
    // This reads back as 1425 minutes, or 23:45.
    int valTemp = val.getHour() * 4 + val.getMinute() / 15;

    // Both fields get one count, but getRawValue reads only T1GM6ON5.
    this.ramData.setT1GM6ON5(new HexString(Integer.toHexString(valTemp)));
    this.ramData.setT1GM6ON6(new HexString(Integer.toHexString(valTemp)));

  }

  @Annotations.ParameterGetter(EnumParameters.TARIFF_1_GATETIMEON_SASU)
  @SuppressWarnings({"unchecked", "rawtypes"})
  public final IPrimitiveParameterValue
  getValue(final IPrimitiveParameterValue data) {

    data.setActive(true);

    int tagm1 = this.ramData.getTAGM1().getTypeC(false).intValue();
    int tagm3 = this.ramData.getTAGM3().getTypeC(false).intValue();

    // TAGM1 = 6 matches TIME_CONTROLLED in ContextTariff1GateMode. Any other pair of values leaves
    // the parameter inactive and its value unchanged.
    if (tagm1 == 0x06 || tagm3 == 0x06) {
      data.setValue(this.getRawValue());
    } else {
      data.setActive(false);
    }

    return data;
  }
}
