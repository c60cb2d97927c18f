/*
 * Maps the second pulse output's pulse width, held in the PUDAUER RAM word, to one of four
 * selectable widths (100, 50, 10 or 5) with the unit second divided by 1000. The raw getter and
 * setter translate between these widths and four fixed raw codes. getValue offers the four widths,
 * selects the current one, and turns read-only when PLEV and PUDEF1PL both read 1.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import tec.uom.se.unit.Units;

public final class ContextPulseOut2PulseWidth {

  @Annotations.DeviceInject
  private IRamData ramData;

  /**
   * Only the four exact raw codes are accepted. Any other word in PUDAUER throws
   * ParameterUnknownValueException, and getValue passes it on.
   */
  @Annotations.RawGetter(EnumParameters.PULSEOUT_2_PULSEWIDTH)
  private Long getRawValue() {
    Long value;
    final int temp = ramData.getPUDAUER().getTypeC(false).intValue();
    switch (temp) {
      case 3277:
        value = 100L;
        break;
      case 1638:
        value = 50L;
        break;
      case 328:
        value = 10L;
        break;
      case 164:
        value = 5L;
        break;
      default:
        throw new ParameterUnknownValueException(temp);
    }
    return value;
  }

  /**
   * Each hex string must hold the same number that the getter matches for that width, or a written
   * width would fail to read back. Widths other than the four throw.
   */
  @Annotations.RawSetter(EnumParameters.PULSEOUT_2_PULSEWIDTH)
  private void setRawValue(Long value) {
    if (value == 100L) {
      ramData.setPUDAUER(new HexString("0CCD"));
    } else if (value == 50L) {
      ramData.setPUDAUER(new HexString("0666"));
    } else if (value == 10L) {
      ramData.setPUDAUER(new HexString("0148"));
    } else if (value == 5L) {
      ramData.setPUDAUER(new HexString("00A4"));
    } else {
      throw new ParameterUnknownValueException(value);
    }
  }

  @Annotations.ParameterGetter(EnumParameters.PULSEOUT_2_PULSEWIDTH)
  public final ISingleSelectionParameterValue<Long> getValue(ISingleSelectionParameterValue<Long> paramValue) {
    paramValue.getPossibleValues().clear();
    paramValue.getPossibleValues().add(100L);
    paramValue.getPossibleValues().add(50L);
    paramValue.getPossibleValues().add(10L);
    paramValue.getPossibleValues().add(5L);
    paramValue.setReadOnly(false);
    paramValue.setSelection(getRawValue());
    paramValue.setUnit(Units.SECOND.divide(1e3));
    if (ramData.getPLEV().getTypeC(false).intValue() == 1 && ramData.getPUDEF1PL().getTypeC(false).intValue() == 1) {
      paramValue.setReadOnly(true);
    }
    return paramValue;
  }
}
