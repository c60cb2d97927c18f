/*
 * Exposes the tariff 1 Monday-to-Friday OFF time, which device RAM stores as a count of 15-minute
 * steps since midnight. The raw setter writes the same count into the five fields T1GM6OFF0 to
 * T1GM6OFF4, but the raw getter reads back only T1GM6OFF0. The parameter getter publishes the time
 * only when the gate mode code of tariff 1 or tariff 3 is 6.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

/**
 * Java-Context <br>
 * To provide data controlled by tariff 1 <br>
 * Tariff 1 Gate Time OFF on Monday to Friday
 */
public final class ContextTariff1GateTimeOffMoFr {

  @Annotations.DeviceInject
  private IRamData ramData;

  @Annotations.RawGetter(EnumParameters.TARIFF_1_GATETIMEOFF_MOFR)
  private TimePoint getRawValue() {

    // Starts at midnight and adds temp * 15 minutes: a stored 34 (hex 22) gives 510 minutes, which
    // is 08:30.
    TimePoint value = new TimePoint(0,0, 0);

    int temp = this.ramData.getT1GM6OFF0().getTypeC(false).intValue();

    value.addMinutes(temp * 15);

    return value;
  }


  @Annotations.RawSetter(EnumParameters.TARIFF_1_GATETIMEOFF_MOFR)
  private void setRawValue(TimePoint point) {

    TimePoint value = point;

    // Converts to quarter hours and drops leftover minutes and seconds: 08:40 gives 8 * 4 + 40 /
    // 15 = 32 + 2 = 34, written as hex "22".
    int valueTemp = value.getHour() * 4 + value.getMinute() / 15;

    // All five weekday slots get the same count, which is why reading slot 0 alone stands for the
    // whole range.
    this.ramData.setT1GM6OFF0(new HexString(Integer.toHexString(valueTemp)));
    this.ramData.setT1GM6OFF1(new HexString(Integer.toHexString(valueTemp)));
    this.ramData.setT1GM6OFF2(new HexString(Integer.toHexString(valueTemp)));
    this.ramData.setT1GM6OFF3(new HexString(Integer.toHexString(valueTemp)));
    this.ramData.setT1GM6OFF4(new HexString(Integer.toHexString(valueTemp)));
  }

  @Annotations.ParameterGetter(EnumParameters.TARIFF_1_GATETIMEOFF_MOFR)
  public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue value) {

    IPrimitiveParameterValue parameterValue = value;

    // Tariff 1 Gate Mode
    int gatemode1 = this.ramData.getTAGM1().getTypeC(false).intValue();

    // Tariff 3 Gate Mode
    int gatemode3 = this.ramData.getTAGM3().getTypeC(false).intValue();

    // Code 6 is the mode code that ContextTariff1GateMode maps to TIME_CONTROLLED. Otherwise the
    // parameter is only marked inactive, and its value is left as it was.
    if( gatemode1 == 6 || gatemode3 == 6) {
      parameterValue.setActive(true);
      parameterValue.setValue(getRawValue());
    }
    else {
      parameterValue.setActive(false);
    }

    return parameterValue;
  }
}
