package com.evnevan.device.module.hydrus.v2.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.hydrus.HydrusVariantUtil;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.EnumParameters;
import com.evnevan.device.module.hydrus.v2.IRamData;
import com.evnevan.device.module.hydrus.v2.util.RadioHelper;

/**
 * Radio on and off is bit 0 of the RF control byte. It shares that byte with the installation flag
 * in bit 2.
 */
public final class ContextRadioEnabled {

  /** Mask for the radio flag in the RF control byte */
  public static final int VALUEMASK_RADIO = 0b1;
  /** Mask for the installation flag in the RF control byte */
  public static final int VALUEMASK_INSTALLATION = 0b100;

  @Annotations.DeviceInject
  private IHydrusVariant variant;

  @Annotations.DeviceInject
  private IRamData ramData;

  @Annotations.DeviceInject
  private HydrusVariantUtil variantUtil;

  @Annotations.DeviceInject
  private RadioHelper radioHelper;

  public ContextRadioEnabled() {

  }

  /**
   * Getter for "raw" parameter value of 'Radio enabled'.
   *
   * @return The current parameter value.
   */
  @Annotations.RawGetter(EnumParameters.RADIO__ENABLED)
  public Boolean getRawValue() {
    return this.radioHelper.isRadioOn(ramData);
  }

  /**
   * Setter for "raw" parameter value of 'Radio enabled'.
   *
   * @param value The parameter value to be set.
   */
  @Annotations.RawSetter(EnumParameters.RADIO__ENABLED)
  public void setRawValue(final Boolean value) {

    // Get the RF control byte and reset the radio flag
    int rfControl =
        this.ramData.getRadioConfigU8RfControlNl().getByteArray()[0] & 0xff;
    // The radio bit is cleared first, so the result depends only on value. For example, 0x05 with
    // false gives 0x00, and 0x04 with true gives 0x05.
    rfControl &= ~VALUEMASK_RADIO;

    if (value) {
      rfControl |= VALUEMASK_RADIO;

      // Reset the L-bus state
      this.ramData.setVirtualLbusState(new HexString(new int[] {0}));
    } else {
      // The installation flag is cleared only when disabling. When enabling it keeps its earlier
      // value.
      rfControl &= ~VALUEMASK_INSTALLATION;
    }

    // Only the radio and installation bits change. All other bits of the byte are written back as
    // read.
    this.ramData.setRadioConfigU8RfControlNl(new HexString(new int[] {rfControl}));
  }

  @Annotations.ParameterGetter(EnumParameters.RADIO__ENABLED)
  public IPrimitiveParameterValue getRadioTelegramContentMobile(IPrimitiveParameterValue value) {

    final IPrimitiveParameterValue parametervalue = value;

    // The parameter is active only on radio meters. Otherwise the value is not refreshed.
    if (this.radioHelper.isRadioMeter(ramData)) {
      final Boolean val = this.getRawValue();

      parametervalue.setValue(val);
      parametervalue.setActive(true);

      // Read-only on FW2 and later unless dynamic lifetime calculation is enabled
      boolean isServiceSetting = this.variant.isHydrus2Fw2ff()
          && !this.ramData.getLifetimeCalculationEnableDynamicCalculationL().getTypeD(false);

      parametervalue.setReadOnly(isServiceSetting);

    } else {
      parametervalue.setActive(false);
    }

    return parametervalue;
  }
}
