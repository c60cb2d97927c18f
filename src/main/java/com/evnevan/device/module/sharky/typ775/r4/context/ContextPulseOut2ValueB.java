/*
 * Exposes the second pulse output's PNWERT register as a plain number in millilitres, litres or
 * cubic metres. It is active only when PULSSRC2 is 7, which the mode context decodes as
 * high-resolution volume. The unit code UNITVOLV chooses both the display unit and a factor of 1,
 * 10 or 100. getValue multiplies the raw register by that factor, and setRawValue divides by it
 * before writing, so the two must keep the same table.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.ParameterRuntimeException;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import tec.uom.se.unit.Units;

public final class ContextPulseOut2ValueB {

  @Annotations.DeviceInject
  private IRamData ramData;

  @Annotations.RawGetter(EnumParameters.PULSEOUT_2_VALUE_B)
  private Long getRawValue() {
    return ramData.getPNWERT().getTypeC(false).longValue();
  }

  @Annotations.RawSetter(EnumParameters.PULSEOUT_2_VALUE_B)
  private void setRawValue(Long value) {
    // Division truncates, so with UNITVOLV 3 a value of 255 stores 25 and reads back as 250. Unit
    // codes outside 2 to 8 throw.
    int valueTemp;
    final int temp = ramData.getUNITVOLV().getTypeC(false).intValue();
    switch (temp) {
      case 2: /** MILLILITRE */
        valueTemp = value.intValue();
        break;
      case 3: /** MILLILITRE */
        valueTemp = value.intValue() / 10;
        break;
      case 4: /** MILLILITRE */
        valueTemp = value.intValue() / 100;
        break;
      case 5: /** LITRE */
        valueTemp = value.intValue();
        break;
      case 6: /** LITRE */
        valueTemp = value.intValue() / 10;
        break;
      case 7: /** LITRE */
        valueTemp = value.intValue() / 100;
        break;
      case 8: /** CUBIC METRE */
        valueTemp = value.intValue();
        break;
      default:
        throw new ParameterUnknownValueException(value);
    }
    // Written as the Integer.toHexString text of the scaled value.
    ramData.setPNWERT(new HexString(Integer.toHexString(valueTemp)));
  }

  @Annotations.ParameterGetter(EnumParameters.PULSEOUT_2_VALUE_B)
  public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue paramValue) throws ParameterRuntimeException {
    paramValue.setActive(true);
    paramValue.setReadOnly(false);

    final int src = ramData.getPULSSRC2().getTypeC(false).intValue();
    final int temp = ramData.getUNITVOLV().getTypeC(false).intValue();
    // For other sources the value stays unset and the parameter inactive. An unknown UNITVOLV
    // throws only when the source is 7.
    if (src == 7) {
      switch (temp) {
        case 2: /** MILLILITRE */
          paramValue.setValue(getRawValue());
          paramValue.setUnit(Units.LITRE.divide(1e3));
          break;
        case 3: /** MILLILITRE */
          paramValue.setValue(getRawValue() * 10L);
          paramValue.setUnit(Units.LITRE.divide(1e3));
          break;
        case 4: /** MILLILITRE */
          paramValue.setValue(getRawValue() * 100L);
          paramValue.setUnit(Units.LITRE.divide(1e3));
          break;
        case 5: /** LITRE */
          paramValue.setValue(getRawValue());
          paramValue.setUnit(Units.LITRE);
          break;
        case 6: /** LITRE */
          paramValue.setValue(getRawValue() * 10L);
          paramValue.setUnit(Units.LITRE);
          break;
        case 7: /** LITRE */
          paramValue.setValue(getRawValue() * 100L);
          paramValue.setUnit(Units.LITRE);
          break;
        case 8: /** CUBIC METRE */
          paramValue.setValue(getRawValue());
          paramValue.setUnit(Units.CUBIC_METRE);
          break;
        default:
          throw new ParameterUnknownValueException(src, temp);
      }
    } else {
      paramValue.setActive(false);
    }
    // PLEV and PUDEF2PL both reading 1 lock the value, whether or not it is active.
    if (ramData.getPLEV().getTypeC(false).intValue() == 1 && ramData.getPUDEF2PL().getTypeC(false).intValue() == 1) {
      paramValue.setReadOnly(true);
    }
    return paramValue;
  }
}
