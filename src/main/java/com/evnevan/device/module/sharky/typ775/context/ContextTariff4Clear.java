/*
 * Maps the tariff-4 clear flag to TACLR4, stored as the one-byte value 1 or 0, and decides whether
 * a configuration change requires that flag. The first getValue call records TACM4, TAGM4 and
 * TASWO4 as a baseline. Later getValue calls and changed() compare the live registers against that
 * baseline. reset() drops the baseline so that a fresh one is taken on the next read.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

/**
 * The Class ContextTariff4Clear.
 */
public final class ContextTariff4Clear {

    /** HEXSTRING_ON. */
    private static final HexString ON = new HexString(new int[] { 1 });

    /** HEXSTRING_OFF. */
    private static final HexString OFF = new HexString(new int[] { 0 });

  @Annotations.DeviceInject
  private IRamData ramData;

  /** INITIAL_TACM. */
  private HexString initialTACM = null;

  /** INITIAL_TAGM. */
  private HexString initialTAGM = null;

  /** INITIAL_TASWO. */
  private HexString initialTASWO = null;

  /**
   * Gets the raw value.
   *
   * @return the operation mode
   */
  @Annotations.RawGetter(EnumParameters.TARIFF_4_CLEAR)
  public Boolean getRawValue() {
    return ramData.getTACLR4().getTypeD(false);
  }

  /**
   * Sets the raw value.
   *
   * @param operationMode
   *          the new raw value
   */
  @Annotations.RawSetter(EnumParameters.TARIFF_4_CLEAR)
  public void setRawValue(final Boolean operationMode) {
    // Unboxes the argument, so it must be non-null; true writes byte 1 and false writes byte 0.
    if (operationMode == true) {
      ramData.setTACLR4(ON);
    } else {
      ramData.setTACLR4(OFF);
    }
  }

  /**
   * Gets the parameter value.
   *
   * @param parameterValue
   *          the parameter value
   * @return the parameter value
   */
  @Annotations.ParameterGetter(EnumParameters.TARIFF_4_CLEAR)
  public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parameterValue) {

    // Each baseline is captured once per reset cycle, when its field is still null, so any later
    // edit to these registers appears as a difference.
    if (this.initialTACM == null) {
      this.initialTACM = this.ramData.getTACM4();
    }
    if (this.initialTAGM == null) {
      this.initialTAGM = this.ramData.getTAGM4();
    }
    if (this.initialTASWO == null) {
      this.initialTASWO = this.ramData.getTASWO4();
    }

    final HexString currentTACM = this.ramData.getTACM4();
    final HexString currentTAGM = this.ramData.getTAGM4();
    final HexString currentTASWO = this.ramData.getTASWO4();
    final boolean rawValue = getRawValue();
    parameterValue.setValue(rawValue);
    parameterValue.setReadOnly(false);
    parameterValue.setValid(true);

    // When PLEV and TA4PL both read 1, the parameter becomes read-only and the change check is
    // skipped, so it stays valid.
    if ((this.ramData.getPLEV().getTypeC(false).intValue() == 1)
          && (this.ramData.getTA4PL().getTypeC(false).intValue() == 1)) {
      parameterValue.setReadOnly(true);
    } else {
      // A changed count mode with the flag off marks the value invalid with the clear-necessary
      // message. Gate mode and switch-over changes are checked the same way only if the count mode
      // is unchanged.
      if (!currentTACM.equals(this.initialTACM)) {
        if (rawValue) {
          parameterValue.setValid(true);
        } else {
          parameterValue.setValid(false);
          parameterValue.setErrorMessage(EnumParameterErrorMessage.VALUE_TARIFF_CLEAR_NECESSARY);
        }
      } else if (!currentTAGM.equals(this.initialTAGM) || !currentTASWO.equals(this.initialTASWO)) {
        if (rawValue) {
          parameterValue.setValid(true);
        } else {
          parameterValue.setValid(false);
          parameterValue.setErrorMessage(EnumParameterErrorMessage.VALUE_TARIFF_CLEAR_NECESSARY);
        }
      }
    }
    return parameterValue;
  }

  /**
   * Changed.
   */
  @Annotations.RamChange(EnumParameters.TARIFF_4_CLEAR)
  public final void changed() {
    // Only getValue fills the baselines, so this method relies on getValue having run since the
    // last reset. If all three registers are equal to the baseline, the flag is turned off; any
    // difference turns it on.
    final HexString currentTACM = this.ramData.getTACM4();
    final HexString currentTAGM = this.ramData.getTAGM4();
    final HexString currentTASWO = this.ramData.getTASWO4();
    // TARIFF_RESET
    if (currentTACM.equals(this.initialTACM)
          && currentTAGM.equals(this.initialTAGM)
          && currentTASWO.equals(this.initialTASWO)) {
      this.ramData.setTACLR4(OFF);
    } else {
      this.ramData.setTACLR4(ON);
    }
  }

  /**
   * Reset Parameter
   */
  public void reset() {
    // Empties all three baselines so that the next getValue snapshots the registers again.
    this.initialTACM = null;
    this.initialTAGM = null;
    this.initialTASWO = null;
  }
}
