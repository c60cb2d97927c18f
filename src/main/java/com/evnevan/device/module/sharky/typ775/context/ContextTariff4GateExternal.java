/*
 * Chooses which pulse input and which level switch tariff 4 when its gate mode TAGM4 is 7. The low
 * two bits of TASW4 select one of four records, and setRawValue writes the matching code 0 to 3.
 * getValue lists the four records and selects the current one only in gate mode 7; otherwise it
 * marks the parameter inactive. It then sets read-only from PLEV and TA4PL.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.sharky.SharkySelectableDataRecordsList;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

/**
 * The Class ContextTariff4GateExternal.
 */
public final class ContextTariff4GateExternal {

  @Annotations.DeviceInject
  private IRamData ramData;

  /**
   * Gets the raw value.
   *
   * @return the selectable data records list
   */
  @Annotations.RawGetter(EnumParameters.TARIFF_4_GATEEXTERNAL)
  private SelectableDataRecord getRawValue() {
    final SelectableDataRecord value;
    final int temp = this.ramData.getTASW4().getTypeB(false).intValue();
    final int mode = this.ramData.getTAGM4().getTypeC(false).intValue();
    // Any gate mode other than 7 throws, so callers must check TAGM4 first, as getValue does.
    if (mode != 7) {
      throw new ParameterUnknownValueException(mode, temp);
    }
    // Only bits 0 and 1 matter: bit 0 picks low or high, and bit 1 picks input 1 or 2. For
    // example, TASW4 = 6 gives 6 & 3 = 2, which is PULSEIN_2_LOW.
    switch (temp & 3) {
      case 0:
        value = SharkySelectableDataRecordsList.PULSEIN_1_LOW;
        break;
      case 1:
        value = SharkySelectableDataRecordsList.PULSEIN_1_HIGH;
        break;
      case 2:
        value = SharkySelectableDataRecordsList.PULSEIN_2_LOW;
        break;
      case 3:
        value = SharkySelectableDataRecordsList.PULSEIN_2_HIGH;
        break;
      default:
        throw new ParameterUnknownValueException(mode, temp);
    }
    return value;
  }

  /**
   * Sets the raw value.
   *
   * @param value
   *          the new raw value
   */
  @Annotations.RawSetter(EnumParameters.TARIFF_4_GATEEXTERNAL)
  private void setRawValue(final SelectableDataRecord value) {
    // Matches by identity against the four constants and writes the whole one-byte TASW4, so all
    // bits above the lowest two become 0. Any other record, including null, throws.
    if (value == SharkySelectableDataRecordsList.PULSEIN_1_LOW) {
      this.ramData.setTASW4(new HexString(new int[] { 0 }));
    } else {
      if (value == SharkySelectableDataRecordsList.PULSEIN_1_HIGH) {
        this.ramData.setTASW4(new HexString(new int[] { 1 }));
      } else {
        if (value == SharkySelectableDataRecordsList.PULSEIN_2_LOW) {
          this.ramData.setTASW4(new HexString(new int[] { 2 }));
        } else {
          if (value == SharkySelectableDataRecordsList.PULSEIN_2_HIGH) {
            this.ramData.setTASW4(new HexString(new int[] { 3 }));
          } else {
            throw new ParameterUnknownValueException(value);
          }
        }
      }
    }
  }

  /**
   * Gets the parameter value.
   *
   * @param parameterValue
   *          the parameter value
   * @return the parameter value
   */
  @Annotations.ParameterGetter(EnumParameters.TARIFF_4_GATEEXTERNAL)
  public final ISingleSelectionParameterValue<SelectableDataRecord> getValue(
        final ISingleSelectionParameterValue<SelectableDataRecord> parameterValue) {

    final int temp = this.ramData.getTAGM4().getTypeC(false).intValue();
    if (temp == 7) {
      // The list is rebuilt in place on each call so that it holds exactly these four records in
      // this order.
      parameterValue.getPossibleValues().clear();
      parameterValue.getPossibleValues().add(SharkySelectableDataRecordsList.PULSEIN_1_LOW);
      parameterValue.getPossibleValues().add(SharkySelectableDataRecordsList.PULSEIN_1_HIGH);
      parameterValue.getPossibleValues().add(SharkySelectableDataRecordsList.PULSEIN_2_LOW);
      parameterValue.getPossibleValues().add(SharkySelectableDataRecordsList.PULSEIN_2_HIGH);
      parameterValue.setActive(true);
      // getRawValue passes its gate mode check here because the mode was just tested to be 7.
      parameterValue.setSelection(getRawValue());
    } else {
      // Outside gate mode 7, the possible values and the selection are not touched.
      parameterValue.setActive(false);
    }
    // The parameter stays editable unless PLEV and TA4PL both read 1.
    parameterValue.setReadOnly(false);

    if ((this.ramData.getPLEV().getTypeC(false).intValue() == 1)
          && (this.ramData.getTA4PL().getTypeC(false).intValue() == 1)) {
      parameterValue.setReadOnly(true);
    }

    return parameterValue;
  }

}
