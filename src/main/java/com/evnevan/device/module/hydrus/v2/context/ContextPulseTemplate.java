/*
 * Exposes the pulse template parameter by reading and writing three RAM values: the two virtual
 * pulse output channel types and the pulse value of channel 1. The parameter getter decides
 * visibility from the variant and hardware configuration, activity from firmware and Q3, and
 * read-only state from the lifetime calculation flag. It then fills the choice list from the
 * template that getRawValue derives. getRawValue reports IZAR_BE_PULSE only when both channel
 * types and the Q3-dependent pulse weight match that layout, and otherwise CUSTOM. setRawValue
 * writes exactly the layout that getRawValue checks for.
 */
package com.evnevan.device.module.hydrus.v2.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.hydrus.HydrusDataRecordsList;
import com.evnevan.device.module.common.hydrus.HydrusVariantUtil;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.common.types.EnumHardwareVariant;
import com.evnevan.device.module.common.types.EnumPulseTemplate;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.EnumParameters;
import com.evnevan.device.module.hydrus.v2.EnumRamVariables;
import com.evnevan.device.module.hydrus.v2.IRamData;
import com.evnevan.device.module.hydrus.v2.util.EnumPulseWeight;
import com.evnevan.device.module.hydrus.v2.util.PulseHelper;

import java.util.ArrayList;
import java.util.List;

public final class ContextPulseTemplate {
  @Annotations.DeviceInject
  private IHydrusVariant variant;
  @Annotations.DeviceInject
  private ContextPulseQ3 contextQ3;
  @Annotations.DeviceInject
  private IRamData ramData;

  @Annotations.DeviceInject
  private HydrusVariantUtil variantUtil;

  public ContextPulseTemplate() {

  }

  @Annotations.ParameterGetter(EnumParameters.PULSE__TEMPLATE)
  public ISingleSelectionParameterValue<EnumPulseTemplate> getParameterValue(
      ISingleSelectionParameterValue<EnumPulseTemplate> parameterValue) {

    // The meter type RAM variable is parsed into hardware variants, so the template only applies
    // when the device has both pulse outputs.
    List<EnumHardwareVariant> hardwareVariantValue = this.variantUtil.parseMeterType(ramData,
        EnumRamVariables.HARDWARECONFIGMETERTYPE_NL);

    // Both pulse outputs must be present and the variant must not be a USA one; if either output
    // is missing, the parameter is hidden and nothing else is set.
    boolean visible = !this.variant.isUsaVariant()
        && hardwareVariantValue.contains(EnumHardwareVariant.PULSE_OUTPUT_1)
        && hardwareVariantValue.contains(EnumHardwareVariant.PULSE_OUTPUT_2);

    parameterValue.setVisible(visible);

    if (visible) {
      // This parameter should also be inactive when there is no Q3 defined
      boolean active = this.variant.isHydrus2Fw124ff() || this.contextQ3.getRawValue() != null;
      parameterValue.setActive(active);

      if (active) {
        // Read-only applies on FW2 and later unless dynamic lifetime calculation is enabled, which
        // is the same rule the radio parameters use.
        boolean readOnly = this.variant.isHydrus2Fw2ff()
            && !this.ramData.getLifetimeCalculationEnableDynamicCalculationL().getTypeD(false);

        EnumPulseTemplate pulseTemplate = getRawValue();
        // IZAR_BE_PULSE is always offered, and CUSTOM only while the device is already custom, so
        // the current selection stays valid but CUSTOM cannot be picked from IZAR_BE_PULSE.
        List<EnumPulseTemplate> possibleValues = new ArrayList<EnumPulseTemplate>(2);
        possibleValues.add(EnumPulseTemplate.IZAR_BE_PULSE);

        if (pulseTemplate == EnumPulseTemplate.CUSTOM) {
          possibleValues.add(EnumPulseTemplate.CUSTOM);
        }

        parameterValue.setReadOnly(readOnly);
        // The list is cleared first so that repeated getter calls replace the choices instead of
        // appending duplicates.
        parameterValue.getPossibleValues().clear();
        parameterValue.getPossibleValues().addAll(possibleValues);
        parameterValue.setSelection(pulseTemplate);
      }
    }

    return parameterValue;
  }

  @Annotations.RawGetter(EnumParameters.PULSE__TEMPLATE)
  private EnumPulseTemplate getRawValue() {

    SelectableDataRecord mode1 = PulseHelper.INSTANCE.getPulseMode(this.ramData,
        EnumRamVariables.VIRTUAL_PULSEOUTPUT_CHANNELTYPE_1_L);
    SelectableDataRecord mode2 = PulseHelper.INSTANCE.getPulseMode(this.ramData,
        EnumRamVariables.VIRTUAL_PULSEOUTPUT_CHANNELTYPE_2_L);

    EnumPulseTemplate template;
    // Both channel types must match; a mismatch on either one skips the Q3 check and yields
    // CUSTOM.
    boolean matchIzarBePulse = HydrusDataRecordsList.VOLUME_DIRECTION_BURST.equals(mode1)
        && HydrusDataRecordsList.DIRECTION.equals(mode2);

    if (matchIzarBePulse) {

      // Now match it against the Q3
      int q3 = this.contextQ3.getRawValue().intValue();

      EnumPulseWeight expectedPulseweight;

      // The thresholds are inclusive: q3 = 16 gives M3_0001, 50 gives M3_001, 400 gives M3_01 and
      // 401 gives M3_1.
      if (q3 <= 16) {
        expectedPulseweight = EnumPulseWeight.M3_0001;
      } else if (q3 <= 100) {
        expectedPulseweight = EnumPulseWeight.M3_001;
      } else if (q3 <= 400) {
        expectedPulseweight = EnumPulseWeight.M3_01;
      } else {
        expectedPulseweight = EnumPulseWeight.M3_1;
      }

      SelectableDimensionUnit expectedDimension = expectedPulseweight.getDimensionUnit();
      SelectableDimensionUnit foundDimension = PulseHelper.INSTANCE.getPulseWeight(this.ramData,
          EnumRamVariables.VIRTUAL_PULSEOUTPUT_PULSEVALUE_1_L);

      // Only the dimension unit stored for channel 1 is compared, so a correct channel layout with
      // the wrong weight still reports CUSTOM.
      matchIzarBePulse = expectedDimension.equals(foundDimension);
    }

    template = matchIzarBePulse ? EnumPulseTemplate.IZAR_BE_PULSE : EnumPulseTemplate.CUSTOM;

    return template;
  }

  @Annotations.RawSetter(EnumParameters.PULSE__TEMPLATE)
  private void setRawValue(EnumPulseTemplate newValue) {

    // Any value other than IZAR_BE_PULSE writes nothing, so selecting CUSTOM leaves the existing
    // RAM configuration as it is.
    if (EnumPulseTemplate.IZAR_BE_PULSE == newValue) {

      // The channel types are written before the pulse weight, and both come from the same records
      // and Q3 thresholds that getRawValue compares, so a read after this write returns
      // IZAR_BE_PULSE.
      HexString mode1Hex = PulseHelper.INSTANCE.getHexString(HydrusDataRecordsList.VOLUME_DIRECTION_BURST);
      this.ramData.setVirtualPulseOutputChannelType1L(mode1Hex);
      HexString mode2Hex = PulseHelper.INSTANCE.getHexString(HydrusDataRecordsList.DIRECTION);
      this.ramData.setVirtualPulseOutputChannelType2L(mode2Hex);

      int q3 = this.contextQ3.getRawValue().intValue();
      EnumPulseWeight setPulseweight;

      // Same Q3 thresholds as used when reading the template
      if (q3 <= 16) {
        setPulseweight = EnumPulseWeight.M3_0001;
      } else if (q3 <= 100) {
        setPulseweight = EnumPulseWeight.M3_001;
      } else if (q3 <= 400) {
        setPulseweight = EnumPulseWeight.M3_01;
      } else {
        setPulseweight = EnumPulseWeight.M3_1;
      }

      // Only channel 1 gets a pulse value, which matches the single value that getRawValue checks.
      PulseHelper.INSTANCE.setPulseWeight(this.ramData,
          EnumRamVariables.VIRTUAL_PULSEOUTPUT_PULSEVALUE_1_L, setPulseweight.getDimensionUnit());
    }
  }
}
