package com.evnevan.device.module.hydrus.v2.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.EnumParameters;
import com.evnevan.device.module.hydrus.v2.IRamData;
import com.evnevan.device.module.hydrus.v2.util.RadioHelper;

/**
 * The L-bus state is a separate virtual byte, kept exclusive with the radio bit of the RF control
 * byte.
 */
public final class ContextRadioLbusEnabled {

  @Annotations.DeviceInject
  private IHydrusVariant variant;

  @Annotations.DeviceInject
  private IRamData ramData;

  @Annotations.DeviceInject
  private RadioHelper radioHelper;

  public ContextRadioLbusEnabled() {
  }

  /**
   * Getter for "raw" parameter value of 'Lbus Enabled'.
   *
   * @return The current parameter value.
   */
  @Annotations.RawGetter(EnumParameters.RADIO__LBUS_ENABLED)
  public Boolean getRawValue() {
    return this.radioHelper.isLBusOn(this.ramData);
  }

  /**
   * Setter for "raw" parameter value of 'Lbus Enabled'.
   *
   * @param value The parameter value to be set.
   */
  @Annotations.RawSetter(EnumParameters.RADIO__LBUS_ENABLED)
  public void setRawValue(final Boolean value) {

    // The state byte holds exactly 1 or 0.
    final int lbusState = value ? 1 : 0;
    final HexString hs = new HexString(new int[] {lbusState});
    this.ramData.setVirtualLbusState(hs);

    // Only enabling changes the RF control byte. Disabling L-bus leaves the radio bit as it is, so
    // the radio is not turned back on.
    if (value) {
      // Get the RF control byte and reset the radio flag
      int rfControl =
          this.ramData.getRadioConfigU8RfControlNl().getByteArray()[0]
              & 0xff;
      // Bit 0 here is ContextRadioEnabled.VALUEMASK_RADIO. For example, 0x05 becomes 0x04, and the
      // installation bit is kept.
      rfControl &= ~1;

      this.ramData.setRadioConfigU8RfControlNl(new HexString(new int[] {rfControl}));
    }
  }

  @Annotations.ParameterGetter(EnumParameters.RADIO__LBUS_ENABLED)
  public IPrimitiveParameterValue getValue(IPrimitiveParameterValue value) {
    final IPrimitiveParameterValue parametervalue = value;

    // The parameter is active only on L-bus meters. Otherwise the value is not refreshed.
    if (this.radioHelper.isLbusMeter(ramData)) {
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
