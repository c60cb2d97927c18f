/*
 * Translates the tariff-1 gate mode between EnumTariffGatemode values and three RAM registers in
 * ramData: TAGM1, TASWO1 and TACM1. getRawValue packs TASWO1 and TAGM1 into one two-digit code and
 * reads TACM1 only for code 3. setRawValue writes the matching register values back, so the two
 * methods must stay exact inverses whenever a mode is added. getValue fills a single-selection
 * parameter with the offered modes and selects the mode decoded from RAM. It locks the selection
 * when PLEV and TA1PL are both 1.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.sharky.ISharkyVariant;
import com.evnevan.device.module.common.types.EnumTariffGatemode;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextTariff1GateMode {

  /**
   * Used only in getValue, where isSharky774() decides whether EXTERNAL_CONTROLLED is offered.
   */
  @Annotations.DeviceInject
  private ISharkyVariant variant;

  /**
   * Every method here reads or writes its registers through this field; it is annotated for device
   * injection, and setRamData can also assign it directly.
   */
  @Annotations.DeviceInject
  private IRamData       ramData;

  public void setRamData(IRamData ramData) {
    this.ramData = ramData;
  }

  @Annotations.RawGetter(EnumParameters.TARIFF_1_GATEMODE)
  public EnumTariffGatemode
  getRawValue() {

    int tagm1 = ramData.getTAGM1().getTypeC(false).intValue();
    int taswo1 = ramData.getTASWO1().getTypeC(false).intValue();
    int tacm1 = ramData.getTACM1().getTypeC(false).intValue();

    // switch-over direction in the tens digit, gate mode in the units digit
    int tagm = taswo1 * 10 + tagm1;

    // Example: TASWO1 = 1 and TAGM1 = 4 give 14, which maps to P_HS_LIMIT, while TASWO1 = 0 and
    // TAGM1 = 4 give 4, which maps to P_L_LIMIT. Only TASWO1 values 0 and 1 reach a case.
    // Combinations with no case, such as 13 or 16, throw.
    switch (tagm) {
      case 0:
        return EnumTariffGatemode.DT_L_LIMIT;
      case 1:
        return EnumTariffGatemode.TR_L_LIMIT;
      case 2:
        return EnumTariffGatemode.TF_L_LIMIT;
      case 3:
        // Code 3 is the only one that depends on TACM1. Values 4 to 7 select one of the four
        // difference modes, and any other value, including the 0 written for FIX_ON, reads as
        // FIX_ON.
        switch (tacm1) {
          case 4:
            return EnumTariffGatemode.DT_TF_MINUS_LIMIT;
          case 5:
            return EnumTariffGatemode.DT_LIMIT_MINUS_TF;
          case 6:
            return EnumTariffGatemode.DT_TR_MINUS_LIMIT;
          case 7:
            return EnumTariffGatemode.DT_LIMIT_MINUS_TR;
          default:
            return EnumTariffGatemode.FIX_ON;
        }
      case 4:
        return EnumTariffGatemode.P_L_LIMIT;
      case 5:
        return EnumTariffGatemode.Q_L_LIMIT;
      case 6:
        return EnumTariffGatemode.TIME_CONTROLLED;
      case 7:
        return EnumTariffGatemode.EXTERNAL_CONTROLLED;

      case 10:
        return EnumTariffGatemode.DT_HS_LIMIT;
      case 11:
        return EnumTariffGatemode.TR_HS_LIMIT;
      case 12:
        return EnumTariffGatemode.TF_HS_LIMIT;
      case 14:
        return EnumTariffGatemode.P_HS_LIMIT;
      case 15:
        return EnumTariffGatemode.Q_HS_LIMIT;
      default:
        // Reports both raw register values rather than the combined code.
        throw new ParameterUnknownValueException(new Object[] { taswo1, tagm1 });
    }
  }

  /**
   * Each mode writes the TAGM1 and TASWO1 values that getRawValue decodes back to it. Only FIX_ON
   * and the four difference modes also write TACM1. The other modes leave TACM1 as it was, and the
   * getter ignores it because it reads TACM1 only when the combined code is 3.
   */
  @Annotations.RawSetter(EnumParameters.TARIFF_1_GATEMODE)
  public void
  setRawValue(EnumTariffGatemode value) {

    if (value == EnumTariffGatemode.DT_L_LIMIT) {
      ramData.setTAGM1(new HexString(new int[] { 0 }));
      ramData.setTASWO1(new HexString(new int[] { 0 }));

    } else if (value == EnumTariffGatemode.DT_HS_LIMIT) {
      ramData.setTAGM1(new HexString(new int[] { 0 }));
      ramData.setTASWO1(new HexString(new int[] { 1 }));

    } else if (value == EnumTariffGatemode.TR_L_LIMIT) {
      ramData.setTAGM1(new HexString(new int[] { 1 }));
      ramData.setTASWO1(new HexString(new int[] { 0 }));

    } else if (value == EnumTariffGatemode.TR_HS_LIMIT) {
      ramData.setTAGM1(new HexString(new int[] { 1 }));
      ramData.setTASWO1(new HexString(new int[] { 1 }));

    } else if (value == EnumTariffGatemode.TF_L_LIMIT) {
      ramData.setTAGM1(new HexString(new int[] { 2 }));
      ramData.setTASWO1(new HexString(new int[] { 0 }));

    } else if (value == EnumTariffGatemode.TF_HS_LIMIT) {
      ramData.setTAGM1(new HexString(new int[] { 2 }));
      ramData.setTASWO1(new HexString(new int[] { 1 }));

    } else if (value == EnumTariffGatemode.FIX_ON) {
      // FIX_ON writes TACM1 = 0 explicitly, so a 4 to 7 left over from an earlier difference mode
      // does not decode as that mode again.
      ramData.setTAGM1(new HexString(new int[] { 3 }));
      ramData.setTASWO1(new HexString(new int[] { 0 }));
      ramData.setTACM1(new HexString(new int[] { 0 }));

    } else if (value == EnumTariffGatemode.DT_TF_MINUS_LIMIT) {
      ramData.setTAGM1(new HexString(new int[] { 3 }));
      ramData.setTASWO1(new HexString(new int[] { 0 }));
      ramData.setTACM1(new HexString(new int[] { 4 }));

    } else if (value == EnumTariffGatemode.DT_LIMIT_MINUS_TF) {
      ramData.setTAGM1(new HexString(new int[] { 3 }));
      ramData.setTASWO1(new HexString(new int[] { 0 }));
      ramData.setTACM1(new HexString(new int[] { 5 }));

    } else if (value == EnumTariffGatemode.DT_TR_MINUS_LIMIT) {
      ramData.setTAGM1(new HexString(new int[] { 3 }));
      ramData.setTASWO1(new HexString(new int[] { 0 }));
      ramData.setTACM1(new HexString(new int[] { 6 }));

    } else if (value == EnumTariffGatemode.DT_LIMIT_MINUS_TR) {
      ramData.setTAGM1(new HexString(new int[] { 3 }));
      ramData.setTASWO1(new HexString(new int[] { 0 }));
      ramData.setTACM1(new HexString(new int[] { 7 }));

    } else if (value == EnumTariffGatemode.P_L_LIMIT) {
      ramData.setTAGM1(new HexString(new int[] { 4 }));
      ramData.setTASWO1(new HexString(new int[] { 0 }));

    } else if (value == EnumTariffGatemode.P_HS_LIMIT) {
      ramData.setTAGM1(new HexString(new int[] { 4 }));
      ramData.setTASWO1(new HexString(new int[] { 1 }));

    } else if (value == EnumTariffGatemode.Q_L_LIMIT) {
      ramData.setTAGM1(new HexString(new int[] { 5 }));
      ramData.setTASWO1(new HexString(new int[] { 0 }));

    } else if (value == EnumTariffGatemode.Q_HS_LIMIT) {
      ramData.setTAGM1(new HexString(new int[] { 5 }));
      ramData.setTASWO1(new HexString(new int[] { 1 }));

    } else if (value == EnumTariffGatemode.TIME_CONTROLLED) {
      ramData.setTAGM1(new HexString(new int[] { 6 }));
      ramData.setTASWO1(new HexString(new int[] { 0 }));

    } else if (value == EnumTariffGatemode.EXTERNAL_CONTROLLED) {
      ramData.setTAGM1(new HexString(new int[] { 7 }));
      ramData.setTASWO1(new HexString(new int[] { 0 }));

    } else {
      // A null value matches no branch and ends here as well, before any register is written.
      throw new ParameterUnknownValueException(new Object[] { value });
    }
  }

  @Annotations.ParameterGetter(EnumParameters.TARIFF_1_GATEMODE)
  public final ISingleSelectionParameterValue<EnumTariffGatemode>
  getValue(ISingleSelectionParameterValue<EnumTariffGatemode> data) {

    // Clearing first rebuilds the list on every call, so a reused data object does not collect
    // duplicates or stale options.
    data.getPossibleValues().clear();

    data.getPossibleValues().add(EnumTariffGatemode.DT_L_LIMIT);
    data.getPossibleValues().add(EnumTariffGatemode.DT_HS_LIMIT);
    data.getPossibleValues().add(EnumTariffGatemode.DT_TF_MINUS_LIMIT);
    data.getPossibleValues().add(EnumTariffGatemode.DT_LIMIT_MINUS_TF);

    data.getPossibleValues().add(EnumTariffGatemode.TR_L_LIMIT);
    data.getPossibleValues().add(EnumTariffGatemode.TR_HS_LIMIT);
    data.getPossibleValues().add(EnumTariffGatemode.DT_TR_MINUS_LIMIT);
    data.getPossibleValues().add(EnumTariffGatemode.DT_LIMIT_MINUS_TR);

    data.getPossibleValues().add(EnumTariffGatemode.TF_L_LIMIT);
    data.getPossibleValues().add(EnumTariffGatemode.TF_HS_LIMIT);
    data.getPossibleValues().add(EnumTariffGatemode.FIX_ON);

    data.getPossibleValues().add(EnumTariffGatemode.P_L_LIMIT);
    data.getPossibleValues().add(EnumTariffGatemode.P_HS_LIMIT);
    data.getPossibleValues().add(EnumTariffGatemode.Q_L_LIMIT);
    data.getPossibleValues().add(EnumTariffGatemode.Q_HS_LIMIT);
    data.getPossibleValues().add(EnumTariffGatemode.TIME_CONTROLLED);

    // EXTERNAL_CONTROLLED is added only when variant.isSharky774() returns false.
    if (!this.variant.isSharky774()) {
      data.getPossibleValues().add(EnumTariffGatemode.EXTERNAL_CONTROLLED);
    }

    // This can throw ParameterUnknownValueException for an undecodable register combination, after
    // the list has already been rebuilt.
    EnumTariffGatemode rawValue = this.getRawValue();

    // This keeps the selection inside the list. For example, if RAM holds EXTERNAL_CONTROLLED
    // while isSharky774() is true, that mode is appended so it can still be shown as selected.
    if (!data.getPossibleValues().contains(rawValue)) {
      data.getPossibleValues().add(rawValue);
    }

    data.setSelection(rawValue);
    // Resetting to editable first clears a flag left true by an earlier call once the condition
    // below no longer holds.
    data.setReadOnly(false);
    // Both PLEV and TA1PL must equal 1 to lock the gate mode; either one alone leaves it editable.
    if (this.ramData.getPLEV().getTypeC(false).intValue() == 0x01
        && this.ramData.getTA1PL().getTypeC(false).intValue() == 0x01) {
      data.setReadOnly(true);
    }

    return data;
  }
}
