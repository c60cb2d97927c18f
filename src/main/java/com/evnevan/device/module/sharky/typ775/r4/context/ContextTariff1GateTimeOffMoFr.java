/*
 * Exposes a tariff-1 gate switch-off time as a TimePoint, stored in RAM as a count of 15-minute
 * steps. getRawValue decodes the count from T1GM6OFF0, setRawValue writes one count to T1GM6OFF0
 * through T1GM6OFF4, and getValue reports the time only while TAGM1 or TAGM3 equals 6.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextTariff1GateTimeOffMoFr {

  @Annotations.DeviceInject
  private IRamData ramData;

  @Annotations.RawGetter(EnumParameters.TARIFF_1_GATETIMEOFF_MOFR)
  private TimePoint
  getRawValue() {

    TimePoint val = new TimePoint(0, 0, 0);

    // stored in steps of 15 minutes
    int temp = this.ramData.getT1GM6OFF0().getTypeC(false).intValue();
    val.addMinutes(temp * 15);

    return val;
  }

  @Annotations.RawSetter(EnumParameters.TARIFF_1_GATETIMEOFF_MOFR)
  private void
  setRawValue(TimePoint val) {

    // The value is rounded down to the quarter hour. For example, 7:40 gives 7 * 4 + 40 / 15 = 30,
    // written as hex "1e", which reads back as 450 minutes, or 7:30. Seconds are ignored.
    int valTemp = val.getHour() * 4 + val.getMinute() / 15;

    // All five fields get the same count, but getRawValue reads only T1GM6OFF0.
    this.ramData.setT1GM6OFF0(new HexString(Integer.toHexString(valTemp)));
    this.ramData.setT1GM6OFF1(new HexString(Integer.toHexString(valTemp)));
    this.ramData.setT1GM6OFF2(new HexString(Integer.toHexString(valTemp)));
    this.ramData.setT1GM6OFF3(new HexString(Integer.toHexString(valTemp)));
    this.ramData.setT1GM6OFF4(new HexString(Integer.toHexString(valTemp)));

  }

  @Annotations.ParameterGetter(EnumParameters.TARIFF_1_GATETIMEOFF_MOFR)
  @SuppressWarnings({"unchecked", "rawtypes"})
  public final IPrimitiveParameterValue
  getValue(final IPrimitiveParameterValue data) {

    data.setActive(true);

    int tagm1 = this.ramData.getTAGM1().getTypeC(false).intValue();
    int tagm3 = this.ramData.getTAGM3().getTypeC(false).intValue();

    // TAGM1 = 6 is what ContextTariff1GateMode writes for TIME_CONTROLLED. For any other pair of
    // values, the parameter is marked inactive and its value is left untouched.
    if (tagm1 == 0x06 || tagm3 == 0x06) {
      data.setValue(this.getRawValue());
    } else {
      data.setActive(false);
    }

    return data;
  }
}
