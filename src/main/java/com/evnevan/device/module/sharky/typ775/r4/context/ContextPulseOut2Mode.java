/*
 * Translates the second pulse output's source setting between the PULSSRC2 RAM code and a
 * SelectableDataRecord choice, and builds the selection parameter shown for it. The raw getter
 * decodes codes 0 to 7, and the raw setter writes a record back as the same code. getValue fills
 * the offered list, reads the current selection through the raw getter, and locks the value when
 * PLEV and PUDEF2PL both read 1. Code 6 has two meanings, and variant.isFacelift3OrMore() decides
 * whether it is TARIFF_5 or VOLUME_REVERSE, both when decoding and when choosing which of the two
 * the list offers.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.sharky.ISharkyVariant;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextPulseOut2Mode {

  @Annotations.DeviceInject
  private IRamData              ramData;

  @Annotations.DeviceInject
  private ISharkyVariant        variant;

  @Annotations.DeviceInject
  private IDeviceModel          deviceModel;

  /**
   * Any code outside 0 to 7 raises ParameterUnknownValueException, and so does getValue, because
   * it reads the selection through this method.
   */
  @Annotations.RawGetter(EnumParameters.PULSEOUT_2_MODE)
  private SelectableDataRecord getRawValue() {
    SelectableDataRecord value;
    final int temp = ramData.getPULSSRC2().getTypeC(false).intValue();
    switch (temp) {
      case 0:
        value = SelectableDataRecordsList.ENERGY;
        break;
      case 1:
        value = SelectableDataRecordsList.TARIFF_1;
        break;
      case 2:
        value = SelectableDataRecordsList.TARIFF_2;
        break;
      case 3:
        value = SelectableDataRecordsList.TARIFF_3;
        break;
      case 4:
        value = SelectableDataRecordsList.TARIFF_4;
        break;
      case 5:
        value = SelectableDataRecordsList.VOLUME;
        break;
      case 6:
        // Code 6 is one slot with two meanings, so the record it reads back as depends on the
        // injected variant.
        if (!variant.isFacelift3OrMore()) {
          value = SelectableDataRecordsList.VOLUME_REVERSE;
        } else {
          value = SelectableDataRecordsList.TARIFF_5;
        }
        break;
      case 7:
        value = SelectableDataRecordsList.VOLUME_HIGHRES;
        break;
      default:
        throw new ParameterUnknownValueException(temp);
    }
    return value;
  }

  /**
   * Records are compared by identity against the SelectableDataRecordsList constants, so any other
   * instance falls through to the exception. Each branch writes a one-element HexString holding
   * the code that the getter decodes back to the same record.
   */
  @Annotations.RawSetter(EnumParameters.PULSEOUT_2_MODE)
  private void setRawValue(SelectableDataRecord value) {
    if (value == SelectableDataRecordsList.ENERGY) {
      ramData.setPULSSRC2(new HexString(new int[] { 0 }));
    } else if (value == SelectableDataRecordsList.TARIFF_1) {
      ramData.setPULSSRC2(new HexString(new int[] { 1 }));
    } else if (value == SelectableDataRecordsList.TARIFF_2) {
      ramData.setPULSSRC2(new HexString(new int[] { 2 }));
    } else if (value == SelectableDataRecordsList.TARIFF_3) {
      ramData.setPULSSRC2(new HexString(new int[] { 3 }));
    } else if (value == SelectableDataRecordsList.TARIFF_4) {
      ramData.setPULSSRC2(new HexString(new int[] { 4 }));
    } else if (value == SelectableDataRecordsList.VOLUME) {
      ramData.setPULSSRC2(new HexString(new int[] { 5 }));
    } else if (value == SelectableDataRecordsList.VOLUME_REVERSE || value == SelectableDataRecordsList.TARIFF_5) {
      ramData.setPULSSRC2(new HexString(new int[] { 6 }));
    } else if (value == SelectableDataRecordsList.VOLUME_HIGHRES) {
      ramData.setPULSSRC2(new HexString(new int[] { 7 }));
    } else {
      throw new ParameterUnknownValueException(value);
    }
  }

  @Annotations.ParameterGetter(EnumParameters.PULSEOUT_2_MODE)
  public final ISingleSelectionParameterValue<SelectableDataRecord> getValue(final ISingleSelectionParameterValue<SelectableDataRecord> paramValue) {

    paramValue.setReadOnly(false);
    paramValue.setActive(true);

    // The list is cleared first because the parameter object may arrive already filled. The order
    // of adding is the order offered.
    paramValue.getPossibleValues().clear();
    paramValue.getPossibleValues().add(SelectableDataRecordsList.ENERGY);
    paramValue.getPossibleValues().add(SelectableDataRecordsList.TARIFF_1);
    paramValue.getPossibleValues().add(SelectableDataRecordsList.TARIFF_2);
    paramValue.getPossibleValues().add(SelectableDataRecordsList.TARIFF_3);
    paramValue.getPossibleValues().add(SelectableDataRecordsList.TARIFF_4);
    paramValue.getPossibleValues().add(SelectableDataRecordsList.VOLUME);
    if (!variant.isFacelift3OrMore()) {
      paramValue.getPossibleValues().add(SelectableDataRecordsList.VOLUME_REVERSE);
    } else {
      paramValue.getPossibleValues().add(SelectableDataRecordsList.TARIFF_5);
    }
    // The high-resolution volume choice, raw code 7, is offered only when HWOUS holds exactly the
    // single value 1.
    if (ramData.getHWOUS().equals(new HexString(new int[] { 1 }))) {
      paramValue.getPossibleValues().add(SelectableDataRecordsList.VOLUME_HIGHRES);
    }
    paramValue.setSelection(getRawValue());

    // The parameter starts writable at the top of the method and turns read-only only here.
    if (ramData.getPLEV().getTypeC(false).intValue() == 1 && ramData.getPUDEF2PL().getTypeC(false).intValue() == 1) {
      paramValue.setReadOnly(true);
    }

    return paramValue;
  }
}
