/*
 * Exposes the tariff 1 Saturday-to-Sunday ON time as a count of 15-minute steps since midnight.
 * The raw setter writes the count to T1GM6ON5 and T1GM6ON6, and the raw getter reads only
 * T1GM6ON5. The parameter getter publishes the time only when the tariff 1 or tariff 3 gate mode
 * code is 6.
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
 * Tariff 1 Gate Time ON on Saturday to Sunday
 */
public final class ContextTariff1GateTimeOnSaSu {

  @Annotations.DeviceInject
  private IRamData ramData;

  @Annotations.RawGetter(EnumParameters.TARIFF_1_GATETIMEON_SASU)
  private TimePoint getRawValue() {

    TimePoint value = new TimePoint(0,0, 0);

    int temp = this.ramData.getT1GM6ON5().getTypeC(false).intValue();

    // A stored count n becomes n * 15 minutes after midnight: 48 (hex 30) gives 720 minutes, which
    // is 12:00.
    value.addMinutes(temp * 15);

    return value;
  }


  @Annotations.RawSetter(EnumParameters.TARIFF_1_GATETIMEON_SASU)
  private void setRawValue(TimePoint point) {

    TimePoint value = point;

    // Minutes below a full quarter are lost: 12:14 becomes 48 + 0 = 48, so it reads back as 12:00.
    int valueTemp = value.getHour() * 4 + value.getMinute() / 15;


    // Both weekend slots get the same count, matching the getter, which reads only slot 5.
    this.ramData.setT1GM6ON5(new HexString(Integer.toHexString(valueTemp)));
    this.ramData.setT1GM6ON6(new HexString(Integer.toHexString(valueTemp)));
  }

  @Annotations.ParameterGetter(EnumParameters.TARIFF_1_GATETIMEON_SASU)
  public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue value) {

    IPrimitiveParameterValue parameterValue = value;

    // Tariff 1 Gate Mode
    int gatemode1 = this.ramData.getTAGM1().getTypeC(false).intValue();

    // Tariff 3 Gate Mode
    int gatemode3 = this.ramData.getTAGM3().getTypeC(false).intValue();

    // Either tariff 1 or tariff 3 being in gate mode code 6 (TIME_CONTROLLED) makes the time
    // visible; any other mode marks the parameter inactive without setting a value.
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
