/*
 * Exposes the tariff-4 flow temperature limit in degrees Celsius, stored in TATFSW4 in steps of
 * one twentieth of a degree. getValue shows it only when gate mode TAGM4 is 0 and count mode TACM4
 * is below 4. It is read-only when PLEV and TA4PL are both 1.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

import tec.uom.se.unit.Units;

/**
 * The Class ContextTariff4FlowTempLimit.
 */
public final class ContextTariff4FlowTempLimit {

  @Annotations.DeviceInject
  private IRamData ramData;

  /**
   * Gets the raw value.
   *
   * @return the raw value
   */
  @Annotations.RawGetter(EnumParameters.TARIFF_4_FLOWTEMP_LIMIT)
  private Double getRawValue() {
    final double temp = this.ramData.getTATFSW4().getTypeB(false).doubleValue();
    // For example, a register value of 1200 gives 60.0 °C.
    return temp / 20;
  }

  /**
   * Sets the raw value.
   *
   * @param value
   *          the new raw value
   */
  @Annotations.RawSetter(EnumParameters.TARIFF_4_FLOWTEMP_LIMIT)
  private void setRawValue(final Double value) {
    // Scales by 20 and truncates toward zero, so 60.04 becomes 1200 rather than 1200.8. The
    // integer is written as a hex string, so 1200 becomes 4b0.
    final int valueTemp = (int) (value * 20);
    this.ramData.setTATFSW4(new HexString(Integer.toHexString(valueTemp)));
  }

  /**
   * Gets the parameter value.
   *
   * @param parameterValue
   *          the parameter value
   * @return the parameter value
   */
  @Annotations.ParameterGetter(EnumParameters.TARIFF_4_FLOWTEMP_LIMIT)
  public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parameterValue) {

    final int gatemode = this.ramData.getTAGM4().getTypeC(false).intValue();
    final int countmode = this.ramData.getTACM4().getTypeC(false).intValue();
    // Count modes 0 to 3 are the plain energy quadrant modes. In any other case the parameter is
    // inactive, and its value and unit are left as they were.
    if (gatemode == 0 && countmode < 4) {
      parameterValue.setActive(true);
      parameterValue.setValue(getRawValue());
      parameterValue.setUnit(Units.CELSIUS);
    } else {
      parameterValue.setActive(false);
    }

    parameterValue.setReadOnly(false);
    if ((this.ramData.getPLEV().getTypeC(false).intValue() == 1)
          && (this.ramData.getTA4PL().getTypeC(false).intValue() == 1)) {
      parameterValue.setReadOnly(true);
    }

    return parameterValue;
  }
}
