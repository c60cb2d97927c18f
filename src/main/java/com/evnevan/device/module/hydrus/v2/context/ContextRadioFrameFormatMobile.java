/*
 * Maps the mobile radio frame format parameter onto the one-byte mobile frame type RAM variable,
 * where 0 means T1 and any other value means C1. The getter activates the parameter only for 434
 * or 868 radio hardware whose injected transmission scheme parameter is not fixed network. It
 * derives the OMS security profile from bit 0x10 of the RF control byte, and this profile decides
 * whether C1 is offered. The raw setter writes 0 for T1 and 1 otherwise.
 */
package com.evnevan.device.module.hydrus.v2.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.hydrus.HydrusVariantUtil;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.common.types.EnumHardwareVariant;
import com.evnevan.device.module.common.types.EnumOmsSecurityProfile;
import com.evnevan.device.module.common.types.EnumRadioMode;
import com.evnevan.device.module.common.types.EnumTransmissionScheme;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.EnumParameters;
import com.evnevan.device.module.hydrus.v2.EnumRamVariables;
import com.evnevan.device.module.hydrus.v2.IRamData;

import java.util.List;

public final class ContextRadioFrameFormatMobile {

  @Annotations.DeviceInject
  private IHydrusVariant variant;

  @Annotations.DeviceInject
  private HydrusVariantUtil variantUtil;

  @Annotations.DeviceInject
  private IRamData ramData;

  @Annotations.ParamInject(EnumParameters.RADIO__TRANSMISSION_SCHEME)
  private ISingleSelectionParameterValue<EnumTransmissionScheme> transmissionSchemeParameter;

  public ContextRadioFrameFormatMobile() {
  }

  /**
   * Getter for Parameter 'Radio frame format Mobile'.
   *
   * @param parameterValue The parameter value to be updated.
   * @return The updated parameter value.
   */
  @Annotations.ParameterGetter(EnumParameters.RADIO__FRAME_FORMAT_MOBILE)
  public ISingleSelectionParameterValue<EnumRadioMode> getValue(
      ISingleSelectionParameterValue<EnumRadioMode> parameterValue) {

    List<EnumHardwareVariant> selection = this.variantUtil
        .parseMeterType(ramData, EnumRamVariables.HARDWARECONFIGMETERTYPE_NL);

    // Either condition alone deactivates the parameter: no radio variant, or a fixed network
    // scheme selected in the transmission scheme parameter.
    if (!(selection.contains(EnumHardwareVariant.RADIO_434)
        || selection.contains(EnumHardwareVariant.RADIO_868))
        // Non-mobile transmission scheme, set inactive
        || this.transmissionSchemeParameter
            .getSelection() == EnumTransmissionScheme.FIXED_NETWORK) {
      parameterValue.setActive(false);
    } else {
      parameterValue.setActive(true);

      // Masking with 0xff turns the first byte into an unsigned value from 0 to 255 before the bit
      // test.
      int rfControl =
          this.ramData.getRadioConfigU8RfControlNl().getByteArray()[0] & 0xff;

      // Profile flag cleared means profile A, set means profile B
      EnumOmsSecurityProfile securityProfile =
          (rfControl & 0x10) == 0x00
              ? EnumOmsSecurityProfile.PROFILE_A
              : EnumOmsSecurityProfile.PROFILE_B;

      int frameFormat =
          this.ramData.getRadioConfigU8RfMobFrameTypeNl().getTypeC(false).intValue();

      // Only 0 is shown as T1; any nonzero value, for example 2, is shown as C1.
      if (frameFormat == 0) {
        parameterValue.setSelection(EnumRadioMode.T1);
      } else {
        parameterValue.setSelection(EnumRadioMode.C1);
      }

      parameterValue.getPossibleValues().clear();

      // C1 is offered only under profile B, while T1 is always offered; for example, rfControl
      // 0x13 has bit 0x10 set, which gives profile B and the choices [C1, T1].
      if (securityProfile == EnumOmsSecurityProfile.PROFILE_B) {
        parameterValue.getPossibleValues().add(EnumRadioMode.C1);
      }
      parameterValue.getPossibleValues().add(EnumRadioMode.T1);

      // If the device holds C1 under profile A, C1 is appended and the choices become [T1, C1], so
      // the stored selection always stays in the list.
      if (!parameterValue.getPossibleValues().contains(parameterValue.getSelection())) {
        parameterValue.getPossibleValues().add(parameterValue.getSelection());
      }

      // This is read-only on FW2 and later unless dynamic lifetime calculation is enabled.
      parameterValue.setReadOnly(this.variant.isHydrus2Fw2ff()
          && !this.ramData.getLifetimeCalculationEnableDynamicCalculationL().getTypeD(false));
    }

    return parameterValue;
  }

  /**
   * Setter for "raw" parameter value of 'Radio frame format Mobile'.
   *
   * @param radioMode The parameter value to be set.
   */
  @Annotations.RawSetter(EnumParameters.RADIO__FRAME_FORMAT_MOBILE)
  public void setRawValue(final EnumRadioMode radioMode) {

    // Every mode other than T1 is written as 1, which the getter reads back as C1.
    final int radioModeInt = radioMode == EnumRadioMode.T1 ? 0 : 1;
    this.ramData
        .setRadioConfigU8RfMobFrameTypeNl(new HexString(new int[] {radioModeInt}));
  }
}
