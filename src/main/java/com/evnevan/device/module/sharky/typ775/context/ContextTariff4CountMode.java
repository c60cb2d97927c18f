/*
 * Translates the tariff-4 count mode between numeric codes in TACM4 and selectable data records,
 * and builds the list of modes that may be chosen. getRawValue and setRawValue are inverse
 * mappings over the same eleven codes: 0 to 8, 12 and 14. Any other code or record raises
 * ParameterUnknownValueException. getValue starts from all eleven records and removes those that
 * clash with the count modes of the other tariffs (ENAKCM and TACM1 to TACM3). It then selects the
 * record for the stored code and sets read-only from PLEV and TA4PL.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.sharky.SharkySelectableDataRecordsList;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class ContextTariff4CountMode.
 */
public final class ContextTariff4CountMode {

  @Annotations.DeviceInject
  private IRamData ramData;

  /**
   * Gets the raw value.
   *
   * @return the selectable data records list
   */
  @Annotations.RawGetter(EnumParameters.TARIFF_4_COUNTMODE)
  private SelectableDataRecord getRawValue() {
    // TACM4 is read as a type-C number, and codes 9, 10, 11, 13 and anything above 14 throw. For
    // example, code 5 gives ENERGY_FORWARD_QUADRANT_4.
    final int temp = this.ramData.getTACM4().getTypeC(false).intValue();
    final SelectableDataRecord value;
    switch (temp) {
      case 0:
        value = SharkySelectableDataRecordsList.ENERGY_QUADRANT_1;
        break;
      case 1:
        value = SharkySelectableDataRecordsList.ENERGY_QUADRANT_4;
        break;
      case 2:
        value = SharkySelectableDataRecordsList.ENERGY_QUADRANT_2;
        break;
      case 3:
        value = SharkySelectableDataRecordsList.ENERGY_QUADRANT_3;
        break;
      case 4:
        value = SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_1;
        break;
      case 5:
        value = SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_4;
        break;
      case 6:
        value = SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_1;
        break;
      case 7:
        value = SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_4;
        break;
      case 8:
        value = SelectableDataRecordsList.TIME;
        break;
      case 12:
        value = SelectableDataRecordsList.VOLUME_FORWARD;
        break;
      case 14:
        value = SelectableDataRecordsList.VOLUME_REVERSE;
        break;
      default:
        throw new ParameterUnknownValueException(temp);
    }
    return value;
  }

  /**
   * Sets the raw value.
   *
   * @param value
   *          the new raw value
   */
  @Annotations.RawSetter(EnumParameters.TARIFF_4_COUNTMODE)
  private void setRawValue(final SelectableDataRecord value) {
    // Records are compared by identity, so only the shared constants match. Each constant writes
    // its code as a one-byte value; for example, VOLUME_FORWARD writes 12. Any other record,
    // including null, throws ParameterUnknownValueException.
    if (value == SharkySelectableDataRecordsList.ENERGY_QUADRANT_1) {
      this.ramData.setTACM4(new HexString(new int[] { 0 }));
    } else {
      if (value == SharkySelectableDataRecordsList.ENERGY_QUADRANT_4) {
        this.ramData.setTACM4(new HexString(new int[] { 1 }));
      } else {
        if (value == SharkySelectableDataRecordsList.ENERGY_QUADRANT_2) {
          this.ramData.setTACM4(new HexString(new int[] { 2 }));
        } else {
          if (value == SharkySelectableDataRecordsList.ENERGY_QUADRANT_3) {
            this.ramData.setTACM4(new HexString(new int[] { 3 }));
          } else {
            if (value == SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_1) {
              this.ramData.setTACM4(new HexString(new int[] { 4 }));
            } else {
              if (value == SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_4) {
                this.ramData.setTACM4(new HexString(new int[] { 5 }));
              } else {
                if (value == SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_1) {
                  this.ramData.setTACM4(new HexString(new int[] { 6 }));
                } else {
                  if (value == SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_4) {
                    this.ramData.setTACM4(new HexString(new int[] { 7 }));
                  } else {
                    if (value == SelectableDataRecordsList.TIME) {
                      this.ramData.setTACM4(new HexString(new int[] { 8 }));
                    } else {
                      if (value == SelectableDataRecordsList.VOLUME_FORWARD) {
                        this.ramData.setTACM4(new HexString(new int[] { 12 }));
                      } else {
                        if (value == SelectableDataRecordsList.VOLUME_REVERSE) {
                          this.ramData.setTACM4(new HexString(new int[] { 14 }));
                        } else {
                          throw new ParameterUnknownValueException(value);
                        }
                      }
                    }
                  }
                }
              }
            }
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
  @Annotations.ParameterGetter(EnumParameters.TARIFF_4_COUNTMODE)
  public final ISingleSelectionParameterValue<SelectableDataRecord> getValue(
        final ISingleSelectionParameterValue<SelectableDataRecord> parameterValue) {

    // Candidates are listed in the same order as codes 0 to 8, 12 and 14, and the list is built
    // afresh on every call so that earlier filtering does not carry over.
    final List<SelectableDataRecord> posVal = new ArrayList<SelectableDataRecord>();

    posVal.add(SharkySelectableDataRecordsList.ENERGY_QUADRANT_1);
    posVal.add(SharkySelectableDataRecordsList.ENERGY_QUADRANT_4);
    posVal.add(SharkySelectableDataRecordsList.ENERGY_QUADRANT_2);
    posVal.add(SharkySelectableDataRecordsList.ENERGY_QUADRANT_3);
    posVal.add(SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_1);
    posVal.add(SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_4);
    posVal.add(SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_1);
    posVal.add(SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_4);
    posVal.add(SelectableDataRecordsList.TIME);
    posVal.add(SelectableDataRecordsList.VOLUME_FORWARD);
    posVal.add(SelectableDataRecordsList.VOLUME_REVERSE);

    /*
     * The quadrant selection is limited by the count modes of the other tariffs.
     */
    final int countMode0 = this.ramData.getENAKCM().getTypeC(false).intValue();
    // Each register is read as a type-C number and compared against the same codes that TACM4
    // uses.
    final int countMode1 = this.ramData.getTACM1().getTypeC(false).intValue();
    final int countMode2 = this.ramData.getTACM2().getTypeC(false).intValue();
    final int countMode3 = this.ramData.getTACM3().getTypeC(false).intValue();

    // ENERGY_QUADRANT_3 limiting
    if (countMode0 == 0 || countMode1 == 0 || countMode2 == 0 || countMode3 == 0
    || countMode0 == 4 || countMode1 == 4 || countMode2 == 4 || countMode3 == 4
    || countMode0 == 6 || countMode1 == 6 || countMode2 == 6 || countMode3 == 6) {
      // Quadrant 3 is dropped when any of the four registers holds code 0, 4 or 6, which are the
      // codes mapped to the quadrant-1 records. For example, TACM2 = 4 removes it.
      posVal.remove(SharkySelectableDataRecordsList.ENERGY_QUADRANT_3);
    }

    // ENERGY_QUADRANT_2 limiting
    if (countMode0 == 1 || countMode1 == 1 || countMode2 == 1 || countMode3 == 1
    || countMode0 == 5 || countMode1 == 5 || countMode2 == 5 || countMode3 == 5
    || countMode0 == 7 || countMode1 == 7 || countMode2 == 7 || countMode3 == 7) {
      // In the same way, quadrant 2 is dropped for codes 1, 5 or 7, which are the quadrant-4
      // codes.
      posVal.remove(SharkySelectableDataRecordsList.ENERGY_QUADRANT_2);
    }

    // ENERGY_QUADRANT_4, ENERGY_FORWARD_QUADRANT_4, ENERGY_REVERSE_QUADRANT_4 limiting
    if (countMode0 == 2 || countMode1 == 2 || countMode2 == 2 || countMode3 == 2) {
      // Code 2 (quadrant 2) in any register removes all three quadrant-4 records. remove(Object)
      // ignores records that are already absent, so overlapping conditions do no harm.
      posVal.remove(SharkySelectableDataRecordsList.ENERGY_QUADRANT_4);
      posVal.remove(SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_4);
      posVal.remove(SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_4);
    }

    // ENERGY_QUADRANT_1, ENERGY_FORWARD_QUADRANT_1 AND ENERGY_REVERSE_QUADRANT_1 LIMITING
    if (countMode0 == 3 || countMode1 == 3 || countMode2 == 3 || countMode3 == 3) {
      // Code 3 (quadrant 3) removes all three quadrant-1 records. Several rules can apply at once:
      // ENAKCM = 0 together with TACM1 = 3 leaves neither quadrant 3 nor any quadrant-1 record.
      posVal.remove(SharkySelectableDataRecordsList.ENERGY_QUADRANT_1);
      posVal.remove(SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_1);
      posVal.remove(SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_1);
    }

    // The existing possible-values list is emptied and refilled in place rather than replaced, so
    // the same list object is kept.
    parameterValue.getPossibleValues().clear();
    parameterValue.getPossibleValues().addAll(posVal);
    // The selection comes straight from TACM4, so an unmapped code throws after the list has
    // already been updated.
    parameterValue.setSelection(getRawValue());

    // The flag is set to editable first so that it never keeps a read-only state from an earlier
    // call on the same value object.
    parameterValue.setReadOnly(false);
    // Read-only exactly when PLEV and TA4PL are both 1.
    if ((this.ramData.getPLEV().getTypeC(false).intValue() == 1)
          && (this.ramData.getTA4PL().getTypeC(false).intValue() == 1)) {
      parameterValue.setReadOnly(true);
    }

    return parameterValue;
  }

}
