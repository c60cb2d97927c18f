package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.ParameterRuntimeException;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;
import com.evnevan.device.module.sharky.typ775.util.UnitFinder;

/**
 * Java-Context <br>
 * To provide data controlled by tariff 1 <br>
 * Tariff 1 Value / Energy value in current tariff 1
 */
public final class ContextTariff1Value {

  @Annotations.DeviceInject
  private IRamData ramData;

  /**
   * Get the raw value. <br>
   * Depending to the <i>Current Tariff Model</i> <br>
   * the raw value base on one or more parameters.
   *
   * @return the tariff 1 value
   * @throws HexStringException
   * @throws ParameterRuntimeException
   */
  @Annotations.RawGetter(EnumParameters.TARIFF_1_VALUE)
  private Double getRawValue() throws ParameterRuntimeException, HexStringException {

    Double value;

    int mode = this.ramData.getTACM1().getTypeC(false).intValue();

    Double temp = 0.0;

    // TACLR1 equal to 01 forces 0.0 before the mode is checked, so an unknown TACM1 mode does not
    // throw in that case.
    if (this.ramData.getTACLR1().equals(new HexString("01"))) {
      value = 0.0;
    } else {
      // @formatter:off
      switch (mode) {
        case 0: // Energy value downward metering (- flow)
        case 1: // Energy value upward metering (+ flow)
        case 2: // Difference between downward and upward metering
        case 3: // Total sum of downward and upward metering
        case 4: // Active energy value component in phase L1
        case 5: // Active energy value component in phase L2
        case 6: // Active energy value component in phase L3
        case 7: // Temperature difference 1 (tariff 20, 21)

          // Tariff - Actual Tariff Register K1 register contents
          temp = this.ramData.getTARIFAK1().getTypeA(false).doubleValue();

          // Tariff - Number of decimal places for energy pulse values
          int decimalPlaces = this.ramData.getKOMMAE().getTypeB(false).intValue();

          // The register holds eight extra decimal places: 1234567890123 becomes 12345.67890123.
          // The floor then drops the fraction, giving 12345.
          value = temp * Math.pow(10, -8.0);

          // Floor rounds toward negative infinity, so a negative register reading of -1.5 after
          // scaling becomes -2.
          value = Math.floor(value);

          // KOMMAE sets the shown decimals: with 2, 12345 becomes about 123.45. The result is a
          // double and may not be exact.
          value = value * Math.pow(10, (-1 * decimalPlaces));

          break;

        case 8: // Temperature tariff(tariff 10)

          // Tariff - Actual Tariff Register K1 register contents - TTARAK1
          temp = this.ramData.getTTARAK1().getTypeA(false).doubleValue();

          // The temperature tariff register is passed through without the 10^-8 scaling or any
          // decimal places.
          value = temp;
          break;

        case 12: // Volume tariff
        case 14: // Unregulated volume tariff 2

          // Tariff - Actual Tariff Register K1 register contents
          temp = this.ramData.getTARIFAK1().getTypeA(false).doubleValue();

          // Tariff - Number of decimal places for volume pulse values
          decimalPlaces = this.ramData.getKOMMAV().getTypeB(false).intValue();

          // Same scaling as the energy modes, but the decimal places come from KOMMAV instead of
          // KOMMAE.
          value = temp * Math.pow(10, -8.0);

          value = Math.floor(value);

          value = value * Math.pow(10, (-1 * decimalPlaces));

          break;

        // Modes 9, 10, 11, 13 and anything above 14 end here.
        default:
          // Unknown
          throw new ParameterUnknownValueException(mode);
      }
      // @formatter:on
    }
    return value;
  }

  @Annotations.ParameterGetter(EnumParameters.TARIFF_1_VALUE)
  public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue value)
      throws ParameterRuntimeException, HexStringException {

    IPrimitiveParameterValue parameterValue = value;

    // Active and valid are set before the raw value is read, so if reading throws they stay set
    // without a new value.
    parameterValue.setActive(true);
    parameterValue.setValid(true);

    parameterValue.setValue(getRawValue());

    // Current Tariff Model for the EnergyValueRegister 1 ( TACM1 ) - Unit
    int mode = this.ramData.getTACM1().getTypeC(false).intValue();

    // The unit is picked from the same TACM1 mode that selected the register and scaling.
    UnitFinder.setUnitTariff(this.ramData, mode,parameterValue);

    return parameterValue;
  }
}
