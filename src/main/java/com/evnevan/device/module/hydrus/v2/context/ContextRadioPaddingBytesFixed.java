/*
 * Computes the number of padding bytes for the fixed network radio telegram. The raw getter reads
 * the fixed-network M-Bus record selection from RAM and the current flow, volume and temperature
 * units. From these it gets the length of the encrypted telegram part and converts that length
 * into a padding count. The parameter getter recomputes this on each call and shows it only for
 * radio hardware, so changes to the records or units appear on the next read.
 */
package com.evnevan.device.module.hydrus.v2.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.hydrus.HydrusVariantUtil;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.common.types.EnumHardwareVariant;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.EnumParameters;
import com.evnevan.device.module.hydrus.v2.EnumRamVariables;
import com.evnevan.device.module.hydrus.v2.IRamData;
import com.evnevan.device.module.hydrus.v2.util.EnumCommunicationTelegramContent;
import com.evnevan.device.module.hydrus.v2.util.UnitFinderHelper;

import java.util.List;

public final class ContextRadioPaddingBytesFixed {

  @Annotations.DeviceInject
  private IHydrusVariant variant;

  @Annotations.DeviceInject
  private HydrusVariantUtil variantUtil;

  @Annotations.DeviceInject
  private IRamData ramData;

  /**
   * Four unit parameters are injected because the source of the units depends on the firmware:
   * older firmware uses these two, and FW 1.24 and later uses the virtual ones.
   */
  @Annotations.ParamInject(EnumParameters.MEASUREMENT__VOLUME_UNIT)
  private ISingleSelectionParameterValue<SelectableDimensionUnit> volumeUnitOld;

  @Annotations.ParamInject(EnumParameters.MEASUREMENT__FLOW_RATE_UNIT)
  private ISingleSelectionParameterValue<SelectableDimensionUnit> flowUnitOld;

  @Annotations.ParamInject(EnumParameters.MEASUREMENT__VOLUME_UNIT_VIRTUAL)
  private ISingleSelectionParameterValue<SelectableDimensionUnit> volumeUnitVirtual;

  @Annotations.ParamInject(EnumParameters.MEASUREMENT__FLOW_RATE_UNIT_VIRTUAL)
  private ISingleSelectionParameterValue<SelectableDimensionUnit> flowUnitVirtual;

  public ContextRadioPaddingBytesFixed() {
  }

  /**
   * Getter for "raw" parameter value of 'Padding bytes Fixed'.
   *
   * @return The current parameter value.
   */
  @Annotations.RawGetter(EnumParameters.RADIO__PADDING_BYTES_FIXED)
  public Long getRawValue() {

    // The same firmware check picks both the volume unit and the flow unit, so the two always come
    // from the same generation of parameters.
    ISingleSelectionParameterValue<SelectableDimensionUnit> volumeUnit =
        this.variant.isHydrus2Fw124ff() ? this.volumeUnitVirtual : this.volumeUnitOld;
    ISingleSelectionParameterValue<SelectableDimensionUnit> flowUnit =
        this.variant.isHydrus2Fw124ff() ? this.flowUnitVirtual : this.flowUnitOld;

    // The record list comes from the fixed-network M-Bus records RAM variable, so the padding
    // reflects fixed network content and not mobile content.
    List<EnumCommunicationTelegramContent> selectedValues =
        EnumCommunicationTelegramContent.getTelegramContent(this.ramData,
            EnumRamVariables.RADIOTELEGRAMFIXEDNETWORKMBUSRECORDS_NL);
    // The units are passed with the record list because the encrypted length is computed from
    // both, so a change of unit alone can change the result.
    long lengthEncrypted =
        EnumCommunicationTelegramContent.calculateContentTelegramLengthEncryptedPart(selectedValues,
            flowUnit.getSelection(), volumeUnit.getSelection(),
            UnitFinderHelper.getTemperatureUnit(ramData, variant), this.ramData);
    // The encrypted length is narrowed to int for the padding helper, and the count is boxed as
    // Long to fit the primitive parameter value.
    return Long
        .valueOf(EnumCommunicationTelegramContent.getNumberOfPaddingBytes((int) lengthEncrypted));
  }

  @Annotations.ParameterGetter(EnumParameters.RADIO__PADDING_BYTES_FIXED)
  public IPrimitiveParameterValue getRadioTelegramContentMobile(IPrimitiveParameterValue value) {

    final IPrimitiveParameterValue parametervalue = value;


    List<EnumHardwareVariant> selection = this.variantUtil.parseMeterType(ramData,
        EnumRamVariables.HARDWARECONFIGMETERTYPE_NL);

    // Either radio variant activates the parameter; unlike the frame format parameter, the
    // transmission scheme is not checked.
    boolean activeValue = selection.contains(EnumHardwareVariant.RADIO_434)
        || selection.contains(EnumHardwareVariant.RADIO_868);

    if (activeValue) {
      // The value is computed fresh on each getter call, so nothing cached can go stale between
      // calls.
      final Long val = this.getRawValue();

      parametervalue.setValue(val);
      parametervalue.setActive(true);

    } else {
      // An inactive parameter gets no value set; only its active flag changes.
      parametervalue.setActive(false);
    }

    return parametervalue;
  }

}
