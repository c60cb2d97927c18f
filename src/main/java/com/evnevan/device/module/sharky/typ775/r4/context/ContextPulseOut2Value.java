/*
 * Presents the second pulse output's pulse weight as a fraction 1/10^k or 10^k/1 and stores it as
 * the exponent byte PULSRES2. The shown weight is 10 to the power PULSRES2 − nks − 4. Here nks is
 * a decimal-place count chosen by the source code in PULSSRC2 and, for tariffs, by that tariff's
 * TACM mode. setValue runs the same rule backward to compute the byte it writes. getValue also
 * sets the unit through UnitFinder, marks the parameter inactive for unlisted sources, and offers
 * the fixed weight list built in the constructor.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.sharky.ISharkyVariant;
import com.evnevan.device.module.common.types.PulseWeight;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;
import com.evnevan.device.module.sharky.typ775.r4.util.UnitFinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ContextPulseOut2Value {

  @Annotations.DeviceInject
  private IRamData                            ramData;

  @Annotations.DeviceInject
  private ISharkyVariant                      variant;

  @Annotations.DeviceInject
  private IDeviceModel                        deviceModel;

  /**
   * Built once per instance and wrapped unmodifiable, so getValue can copy it into each parameter
   * while this shared list stays unchanged.
   */
  private final List<PulseWeight>             defaultPossibleValues;

  public ContextPulseOut2Value() {
    final List<PulseWeight> tempList = new ArrayList<>();
    // Eleven weights from 1/10000000 up to 1000/1 in steps of ten, covering exponents −7 to 3.
    addPulseweight(tempList, 1, 10000000);
    addPulseweight(tempList, 1, 1000000);
    addPulseweight(tempList, 1, 100000);
    addPulseweight(tempList, 1, 10000);
    addPulseweight(tempList, 1, 1000);
    addPulseweight(tempList, 1, 100);
    addPulseweight(tempList, 1, 10);
    addPulseweight(tempList, 1, 1);
    addPulseweight(tempList, 10, 1);
    addPulseweight(tempList, 100, 1);
    addPulseweight(tempList, 1000, 1);
    defaultPossibleValues = Collections.unmodifiableList(tempList);
  }

  @Annotations.RawSetter(EnumParameters.PULSEOUT_1_VALUE)
  private void setRawValue(PulseWeight value) {
    throw new UnsupportedOperationException("Method not used");
  }

  @Annotations.ParameterGetter(EnumParameters.PULSEOUT_2_VALUE)
  public ISingleSelectionParameterValue<PulseWeight> getValue(final ISingleSelectionParameterValue<PulseWeight> paramValue) {
    int nks;

    paramValue.setReadOnly(false);
    paramValue.setActive(true);
    // The source code chooses which register supplies nks and which unit mode UnitFinder applies.
    // Code 6 means tariff 5 or reverse volume depending on the variant, as in the mode context.
    final int temp = ramData.getPULSSRC2().getTypeC(false).intValue();
    switch (temp) {
      case 6:
        if (variant.isFacelift3OrMore()) {
          nks = ramData.getTACM5().getTypeC(false).intValue();
          setSelectionTacm(paramValue, nks);
        } else {
          /* VOLUME_REVERSED */
          final int res = ramData.getPULSRES2().getTypeC(false).intValue();
          nks = ramData.getKOMMAV().getTypeB(false).intValue();
          // Example: PULSRES2 3 and KOMMAV 2 give the exponent 3 − 2 − 4 = −3, so the selection
          // becomes 1/1000.
          setSelection(paramValue, res - nks - 4);
          // Reverse volume uses unit mode 14 and forward volume below uses 12, the same two modes
          // setSelectionTacm treats as volume.
          UnitFinder.setUnitTariff(ramData, 14, paramValue);
        }
        break;
      case 5:
        /* VOLUME */
        final int res = ramData.getPULSRES2().getTypeC(false).intValue();
        nks = ramData.getKOMMAV().getTypeB(false).intValue();
        setSelection(paramValue, res - nks - 4);
        UnitFinder.setUnitTariff(ramData, 12, paramValue);
        break;
      case 4:
        /* TARIFF 4 */
        nks = ramData.getTACM4().getTypeC(false).intValue();
        setSelectionTacm(paramValue, nks);
        break;
      case 3:
        /* TARIFF 3 */
        nks = ramData.getTACM3().getTypeC(false).intValue();
        setSelectionTacm(paramValue, nks);
        break;
      case 2:
        /* TARIFF 2 */
        nks = ramData.getTACM2().getTypeC(false).intValue();
        setSelectionTacm(paramValue, nks);
        break;
      case 1:
        /* TARIFF 1 */
        nks = ramData.getTACM1().getTypeC(false).intValue();
        setSelectionTacm(paramValue, nks);
        break;
      // Energy takes its decimals from KOMMAE and its unit mode from ENAKCM instead of from a
      // tariff mode.
      case 0:
        final int res2 = ramData.getPULSRES2().getTypeC(false).intValue();
        nks = ramData.getKOMMAE().getTypeB(false).intValue();
        final int mode = ramData.getENAKCM().getTypeC(false).intValue();
        setSelection(paramValue, res2 - nks - 4);
        UnitFinder.setUnitTariff(ramData, mode, paramValue);
        break;
      // Unlisted source codes leave the selection untouched and only mark the parameter inactive.
      // The read-only check and the offered list still follow.
      default:
        paramValue.setActive(false);
        break;
    }

    paramValue.setReadOnly(false);
    if (ramData.getPLEV().getTypeC(false).intValue() == 1 && ramData.getPUDEF2PL().getTypeC(false).intValue() == 1) {
      paramValue.setReadOnly(true);
    }

    paramValue.getPossibleValues().clear();
    paramValue.getPossibleValues().addAll(defaultPossibleValues);

    return paramValue;
  }

  /**
   * Modes 9 to 11, 13 and above 14 throw ParameterUnknownValueException carrying PULSRES2 and the
   * mode, before any selection or unit is set. For the accepted modes, the same mode value also
   * picks the unit.
   */
  private void setSelectionTacm(final ISingleSelectionParameterValue<PulseWeight> paramValue, final int mode) {
    final int nks;
    final int res = ramData.getPULSRES2().getTypeC(false).intValue();

    // tariff modes below 8 count energy, 8 has no decimals, 12 and 14 count volume
    if (mode < 8) {
      nks = ramData.getKOMMAE().getTypeB(false).intValue();
    } else if (mode == 8) {
      nks = 0;
    } else if (mode == 12 || mode == 14) {
      nks = ramData.getKOMMAV().getTypeB(false).intValue();
    } else {
      throw new ParameterUnknownValueException(res, mode);
    }
    setSelection(paramValue, res - nks - 4);
    UnitFinder.setUnitTariff(ramData, mode, paramValue);
  }

  /**
   * Turns the exponent into a fraction by repeated multiplication: pot 2 gives 100/1, pot −3 gives
   * 1/1000 and pot 0 gives 1/1. The int factors hold exponents up to 9 in either direction.
   */
  private void setSelection(final ISingleSelectionParameterValue<PulseWeight> paramValue, int pot) {
    int numerator, denominator;
    numerator = 1;
    denominator = 1;
    if (pot > 0) {
      for (int i = 0; i < pot; i++) {
        numerator *= 10;
      }
    } else if (pot < 0) {
      for (int i = 0; i < (pot * -1); i++) {
        denominator *= 10;
      }
    }
    paramValue.setSelection(new PulseWeight(numerator, denominator));
  }

  private void addPulseweight(List<PulseWeight> list, int numerator, int denominator) {
    list.add(new PulseWeight(numerator, denominator));
  }

  /**
   * Picks nks by the same source and TACM rules as getValue, except that any tariff mode above 8
   * uses KOMMAV and unlisted source codes keep nks at 0.
   */
  @Annotations.ParameterSetter(EnumParameters.PULSEOUT_2_VALUE)
  public void setValue(final ISingleSelectionParameterValue<PulseWeight> paramValue, final PulseWeight value)
      throws ParameterValidationException {
    int nks = 0;
    final int temp = ramData.getPULSSRC2().getTypeC(false).intValue();
    switch (temp) {
      case 1:
        // TARIF 1
        final int tacm1 = ramData.getTACM1().getTypeC(false).intValue();
        if (tacm1 < 8) {
          nks = ramData.getKOMMAE().getTypeB(false).intValue();
        } else if (tacm1 == 8) {
          nks = 0;
        } else {
          nks = ramData.getKOMMAV().getTypeB(false).intValue();
        }
        break;
      case 2:
        // TARIF 2
        final int tacm2 = ramData.getTACM2().getTypeC(false).intValue();
        if (tacm2 < 8) {
          nks = ramData.getKOMMAE().getTypeB(false).intValue();
        } else if (tacm2 == 8) {
          nks = 0;
        } else {
          nks = ramData.getKOMMAV().getTypeB(false).intValue();
        }
        break;
      case 3:
        // TARIF 3
        final int tacm3 = ramData.getTACM3().getTypeC(false).intValue();
        if (tacm3 < 8) {
          nks = ramData.getKOMMAE().getTypeB(false).intValue();
        } else if (tacm3 == 8) {
          nks = 0;
        } else {
          nks = ramData.getKOMMAV().getTypeB(false).intValue();
        }
        break;
      case 4:
        // TARIF 4
        final int tacm4 = ramData.getTACM4().getTypeC(false).intValue();
        if (tacm4 < 8) {
          nks = ramData.getKOMMAE().getTypeB(false).intValue();
        } else if (tacm4 == 8) {
          nks = 0;
        } else {
          nks = ramData.getKOMMAV().getTypeB(false).intValue();
        }
        break;
      case 5:
        // VOLUME
        nks = ramData.getKOMMAV().getTypeB(false).intValue();
        break;
      case 6:
        if (variant.isFacelift3OrMore()) {
          // TARIF 5
          final int tacm5 = ramData.getTACM5().getTypeC(false).intValue();
          if (tacm5 < 8) {
            nks = ramData.getKOMMAE().getTypeB(false).intValue();
          } else if (tacm5 == 8) {
            nks = 0;
          } else {
            nks = ramData.getKOMMAV().getTypeB(false).intValue();
          }
        } else {
          // VOLUME REV
          nks = ramData.getKOMMAV().getTypeB(false).intValue();
        }
        break;
      case 0:
        // ENERGY
        nks = ramData.getKOMMAE().getTypeB(false).intValue();
        break;
    }

    // The exponent comes from whichever side of the fraction is 1, truncated through Math.log10,
    // so 1/1000 gives pot −3. A weight with neither side equal to 1 keeps pot at 0.
    int pot = 0;
    if (value.getNumerator().longValue() == 1L) {
      pot = (int) Math.log10(value.getDenominator().longValue()) * -1;
    } else if (value.getDenominator().longValue() == 1L) {
      pot = (int) Math.log10(value.getNumerator().longValue());
    }
    // Inverse of the getter's res − nks − 4: with nks 2, weight 1/1000 stores 3. Only results 0 to
    // 7 pass, so with nks 2 the accepted exponents are −6 to 1.
    final int result = pot + nks + 4;
    if ((result < 0) || (result > 7)) {
      throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_OUT_OF_RANGE,
          String.valueOf((double) value.getNumerator().longValue() / value.getDenominator().longValue()));
    }
    // A result of 0 to 7 is one hex digit. The selection changes only after the write, so a
    // rejected weight leaves both RAM and the parameter unchanged.
    ramData.setPULSRES2(new HexString(Integer.toHexString(result)));
    paramValue.setSelection(value);
  }
}
