/*
 * Translates the tariff 1 gate mode between an EnumTariffGatemode constant and two device RAM
 * fields, the mode code TAGM1 and the limit selection TASWO1. The raw getter combines both codes
 * into one key and maps it to a constant. The raw setter writes the matching pair of hex codes
 * back. The parameter getter fills the option list, selects the current device setting through the
 * raw getter and decides whether the value is editable. All three methods work on the injected
 * ramData, which must be set before any of them runs.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumTariffGatemode;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

/**
 * Java-Context <br>
 * To provide data controlled by tariff 1 <br>
 * Tariff 1 GATEMODE
 */
public final class ContextTariff1GateMode {

  /**
   * The device RAM image that every method here reads or writes; it is filled by injection or
   * through setRamData.
   */
  @Annotations.DeviceInject
  private IRamData ramData;

  public void setRamData(IRamData data) {
    this.ramData = data;
  }

  @Annotations.RawGetter(EnumParameters.TARIFF_1_GATEMODE)
  public EnumTariffGatemode getRawValue() {

    // Tariff 1 Gate Mode (TAGM1)
    int mode = this.ramData.getTAGM1().getTypeC(false).intValue();

    // Tariff 1 limit selection (TASWO1)
    int dir = this.ramData.getTASWO1().getTypeC(false).intValue();

    // Packs both codes into one decimal key, with the limit selection as the tens digit and the
    // mode as the units digit: dir 1 and mode 4 give 14, which maps to P_HS_LIMIT.
    int temp = dir * 10 + mode;

    EnumTariffGatemode value = EnumTariffGatemode.DT_L_LIMIT;

    switch (temp) {
      // Labels with a leading zero are octal literals, but the digits 0 to 7 have the same value
      // in octal and decimal, so 01 matches key 1.
      case 00:
        value = EnumTariffGatemode.DT_L_LIMIT;
        break;
      case 10:
        value = EnumTariffGatemode.DT_HS_LIMIT;
        break;
      case 01:
        value = EnumTariffGatemode.TR_L_LIMIT;
        break;
      case 11:
        value = EnumTariffGatemode.TR_HS_LIMIT;
        break;
      case 02:
        value = EnumTariffGatemode.TF_L_LIMIT;
        break;
      case 12:
        value = EnumTariffGatemode.TF_HS_LIMIT;
        break;
      case 03:
        value = EnumTariffGatemode.FIX_ON;
        break;
      case 04:
        value = EnumTariffGatemode.P_L_LIMIT;
        break;
      case 14:
        value = EnumTariffGatemode.P_HS_LIMIT;
        break;
      case 05:
        value = EnumTariffGatemode.Q_L_LIMIT;
        break;
      case 15:
        value = EnumTariffGatemode.Q_HS_LIMIT;
        break;
      case 06:
        value = EnumTariffGatemode.TIME_CONTROLLED;
        break;
      case 07:
        value = EnumTariffGatemode.EXTERNAL_CONTROLLED;
        break;
      // Any other key is rejected rather than guessed, for example mode 3, 6 or 7 with limit
      // selection 1 (keys 13, 16 and 17), or mode 8.
      default:
        // Unknown
        throw new ParameterUnknownValueException(temp);
    }

    return value;
  }


  /**
   * Inverse of getRawValue: writes the mode code to TAGM1 and 00 or 01 to TASWO1, so a read back
   * yields the same constant. Constants without a high/low variant always get TASWO1 00. Null or
   * an unlisted constant throws before anything is written.
   */
  @Annotations.RawSetter(EnumParameters.TARIFF_1_GATEMODE)
  public void setRawValue(EnumTariffGatemode gatemode) {

    EnumTariffGatemode value = gatemode;

    // Enum constants are singletons, so comparing them with == is sufficient.
    if (value == EnumTariffGatemode.DT_L_LIMIT) {
      this.ramData.setTAGM1(new HexString("00"));
      this.ramData.setTASWO1(new HexString("00"));
    }
    else if (value == EnumTariffGatemode.DT_HS_LIMIT) {
      this.ramData.setTAGM1(new HexString("00"));
      this.ramData.setTASWO1(new HexString("01"));
    }
    else if (value == EnumTariffGatemode.TR_L_LIMIT) {
      this.ramData.setTAGM1(new HexString("01"));
      this.ramData.setTASWO1(new HexString("00"));
    } else if (value == EnumTariffGatemode.TR_HS_LIMIT) {
      this.ramData.setTAGM1(new HexString("01"));
      this.ramData.setTASWO1(new HexString("01"));
    } else if (value == EnumTariffGatemode.TF_L_LIMIT) {
      this.ramData.setTAGM1(new HexString("02"));
      this.ramData.setTASWO1(new HexString("00"));
    } else if (value == EnumTariffGatemode.TF_HS_LIMIT) {
      this.ramData.setTAGM1(new HexString("02"));
      this.ramData.setTASWO1(new HexString("01"));
    }  else if (value == EnumTariffGatemode.FIX_ON) {
      this.ramData.setTAGM1(new HexString("03"));
      this.ramData.setTASWO1(new HexString("00"));
    } else if (value == EnumTariffGatemode.P_L_LIMIT) {
      this.ramData.setTAGM1(new HexString("04"));
      this.ramData.setTASWO1(new HexString("00"));
    } else if (value == EnumTariffGatemode.P_HS_LIMIT) {
      this.ramData.setTAGM1(new HexString("04"));
      this.ramData.setTASWO1(new HexString("01"));
    } else if (value == EnumTariffGatemode.Q_L_LIMIT) {
      this.ramData.setTAGM1(new HexString("05"));
      this.ramData.setTASWO1(new HexString("00"));
    } else if (value == EnumTariffGatemode.Q_HS_LIMIT) {
      this.ramData.setTAGM1(new HexString("05"));
      this.ramData.setTASWO1(new HexString("01"));
    } else if (value == EnumTariffGatemode.TIME_CONTROLLED) {
      this.ramData.setTAGM1(new HexString("06"));
      this.ramData.setTASWO1(new HexString("00"));
    } else if (value == EnumTariffGatemode.EXTERNAL_CONTROLLED) {
      this.ramData.setTAGM1(new HexString("07"));
      this.ramData.setTASWO1(new HexString("00"));
    } else {
      // Unknown
      throw new ParameterUnknownValueException(value);
    }
  }

  /**
   * Mutates and returns the value object the caller passed in; nothing new is created.
   */
  @Annotations.ParameterGetter(EnumParameters.TARIFF_1_GATEMODE)
  public final ISingleSelectionParameterValue<EnumTariffGatemode> getValue(
      ISingleSelectionParameterValue<EnumTariffGatemode> value) {

    ISingleSelectionParameterValue<EnumTariffGatemode> parameterValue = value;

    // Clearing first stops repeated calls from adding duplicate options. The options are then
    // added in the same order as the raw setter's branches.
    parameterValue.getPossibleValues().clear();

    parameterValue.getPossibleValues().add(EnumTariffGatemode.DT_L_LIMIT);
    parameterValue.getPossibleValues().add(EnumTariffGatemode.DT_HS_LIMIT);
    parameterValue.getPossibleValues().add(EnumTariffGatemode.TR_L_LIMIT);
    parameterValue.getPossibleValues().add(EnumTariffGatemode.TR_HS_LIMIT);
    parameterValue.getPossibleValues().add(EnumTariffGatemode.TF_L_LIMIT);
    parameterValue.getPossibleValues().add(EnumTariffGatemode.TF_HS_LIMIT);
    parameterValue.getPossibleValues().add(EnumTariffGatemode.FIX_ON);
    parameterValue.getPossibleValues().add(EnumTariffGatemode.P_L_LIMIT);
    parameterValue.getPossibleValues().add(EnumTariffGatemode.P_HS_LIMIT);
    parameterValue.getPossibleValues().add(EnumTariffGatemode.Q_L_LIMIT);
    parameterValue.getPossibleValues().add(EnumTariffGatemode.Q_HS_LIMIT);
    parameterValue.getPossibleValues().add(EnumTariffGatemode.TIME_CONTROLLED);
    parameterValue.getPossibleValues().add(EnumTariffGatemode.EXTERNAL_CONTROLLED);

    // Reads the device through getRawValue, so an unknown stored combination makes this method
    // throw ParameterUnknownValueException as well.
    parameterValue.setSelection(getRawValue());

    // Editable by default; the value becomes read-only only when both PLEV and TA1PL equal 1.
    parameterValue.setReadOnly(false);

    int plev = this.ramData.getPLEV().getTypeC(false).intValue();

    if(plev == 1) {

      int ta1pl = this.ramData.getTA1PL().getTypeC(false).intValue();

      if(ta1pl == 1) {
        parameterValue.setReadOnly(true);
      }
    }

    return parameterValue;
  }
}
