package com.evnevan.device.module.hydrus.v2.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.EnumParameters;
import com.evnevan.device.module.hydrus.v2.EnumRamVariables;
import com.evnevan.device.module.hydrus.v2.IRamData;
import com.evnevan.device.module.hydrus.v2.util.RadioHelper;

/**
 * Context for the flag in RADIOCONFIGACTIVATERADIOINFIELDMODE_NL.
 */
public final class ContextRadioActivateWhenStorageModeLeft {

  @Annotations.DeviceInject
  private IHydrusVariant variant;

  @Annotations.DeviceInject
  private RadioHelper radioHelper;

  @Annotations.DeviceInject
  private IRamData ramData;

  @Annotations.DeviceInject
  private IDeviceModel deviceModel;

  public ContextRadioActivateWhenStorageModeLeft() {
  }

  /**
   * Getter for Parameter 'Activate Radio when storage mode left'.
   *
   * @param parameterValue The parameter value to be updated.
   * @return The updated parameter value.
   */
  @Annotations.ParameterGetter(EnumParameters.RADIO__ACTIVATE_WHEN_STORAGE_MODE_LEFT)
  public IPrimitiveParameterValue getValue(IPrimitiveParameterValue parameterValue) {
    // Only FW2 and later radio meters whose radio is currently off can edit this flag.
    if (this.variant.isHydrus2Fw2ff() && this.radioHelper.isRadioMeter(this.ramData)
        && !this.radioHelper.isRadioOn(this.ramData)) {

      // Get the active status of this parameter from the storage mode flag
      boolean enabled = (this.ramData
          .getVirtualDeviceMeterModeAndOperationL().getTypeC(false).intValue() & 0x20) == 0x20;

      // Active only while bit 0x20 is set. Otherwise the value is still shown but cannot be
      // edited.
      parameterValue.setActive(enabled);

      parameterValue.setValue(getRawValue());
    } else {
      parameterValue.setActive(false);

      // When the parameter does not apply, a pending edit is replaced by the value from the last
      // readout. The variable is then no longer marked as modified.
      if (this.ramData.isModified(EnumRamVariables.RADIOCONFIGACTIVATERADIOINFIELDMODE_NL)) {
        this.ramData.setRadioConfigActivateRadioInFieldModeNl(
            this.deviceModel.getDeviceRuntimeData().getLastReadoutRamData()
                .getRamVariableValue(EnumRamVariables.RADIOCONFIGACTIVATERADIOINFIELDMODE_NL));
        // The restore is done first and the flag cleared second, so the variable ends up holding
        // the read-out value and not counted as changed.
        this.ramData.setModified(false, EnumRamVariables.RADIOCONFIGACTIVATERADIOINFIELDMODE_NL);
      }
    }
    return parameterValue;
  }

  /**
   * Getter for "raw" parameter value of 'Activate Radio when storage mode left'.
   *
   * @return The current parameter value.
   */
  @Annotations.RawGetter(EnumParameters.RADIO__ACTIVATE_WHEN_STORAGE_MODE_LEFT)
  public Boolean getRawValue() {
    return this.ramData.getRadioConfigActivateRadioInFieldModeNl().getTypeD();
  }

  /**
   * Setter for "raw" parameter value of 'Activate Radio when storage mode left'.
   *
   * @param value The parameter value to be set.
   */
  @Annotations.RawSetter(EnumParameters.RADIO__ACTIVATE_WHEN_STORAGE_MODE_LEFT)
  public void setRawValue(final Boolean value) {
    // The current value is read back so that only its type-D part changes before it is written
    // again.
    HexString hexValue = this.ramData.getRadioConfigActivateRadioInFieldModeNl();
    hexValue.setTypeD(value);
    this.ramData.setRadioConfigActivateRadioInFieldModeNl(hexValue);
  }
}
