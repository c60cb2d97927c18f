/*
 * Exposes the tariff 1 Monday-to-Friday ON time, which device RAM stores as the number of
 * 15-minute steps since midnight. The raw setter writes the count to all five fields T1GM6ON0 to
 * T1GM6ON4, while the raw getter reads back only T1GM6ON0. The parameter getter fills in the time
 * only when the tariff 1 or tariff 3 gate mode code is 6.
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
 * Tariff 1 Gate Time ON on Monday to Friday
 */
public final class ContextTariff1GateTimeOnMoFr {

  @Annotations.DeviceInject
  private IRamData ramData;

  @Annotations.RawGetter(EnumParameters.TARIFF_1_GATETIMEON_MOFR)
  private TimePoint getRawValue() {

    // Begins at 00:00:00 and adds temp * 15 minutes: a stored 26 (hex 1a) yields 390 minutes,
    // which is 06:30.
    TimePoint value = new TimePoint(0,0, 0);

    int temp = this.ramData.getT1GM6ON0().getTypeC(false).intValue();

    value.addMinutes(temp * 15);

    return value;
  }


  @Annotations.RawSetter(EnumParameters.TARIFF_1_GATETIMEON_MOFR)
  private void setRawValue(TimePoint point) {

    TimePoint value = point;

    // Hours count four quarters each, and minutes are truncated to whole quarters: 06:44 gives 24
    // + 2 = 26, sent as hex "1a". Seconds are not stored.
    int valueTemp = value.getHour() * 4 + value.getMinute() / 15;

    // Writing one count to every weekday slot keeps them equal, so the getter's single read of
    // slot 0 reflects all five.
    this.ramData.setT1GM6ON0(new HexString(Integer.toHexString(valueTemp)));
    this.ramData.setT1GM6ON1(new HexString(Integer.toHexString(valueTemp)));
    this.ramData.setT1GM6ON2(new HexString(Integer.toHexString(valueTemp)));
    this.ramData.setT1GM6ON3(new HexString(Integer.toHexString(valueTemp)));
    this.ramData.setT1GM6ON4(new HexString(Integer.toHexString(valueTemp)));
  }

  @Annotations.ParameterGetter(EnumParameters.TARIFF_1_GATETIMEON_MOFR)
  public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue value) {

    IPrimitiveParameterValue parameterValue = value;

    // Tariff 1 Gate Mode
    int gatemode1 = this.ramData.getTAGM1().getTypeC(false).intValue();

    // Tariff 3 Gate Mode
    int gatemode3 = this.ramData.getTAGM3().getTypeC(false).intValue();

    // Active only under gate mode code 6, the code the gate mode context names TIME_CONTROLLED.
    // Otherwise the value object is only flagged inactive.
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
