/*
 * Reports the total length of the customer M-Bus telegram. getRawValue decodes the stored data
 * records and computes their unencrypted payload length for the selected flow, volume and
 * temperature units. It then adds a fixed 21 bytes when there is any payload. The parameter getter
 * publishes that number only when the meter type includes MBUS or LBUS, and otherwise just sets
 * the parameter inactive.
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

public final class ContextMbusTelegramLength {

    public ContextMbusTelegramLength() {
        // no args constructor
    }

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private IHydrusVariant variant;

    @Annotations.DeviceInject
    private HydrusVariantUtil variantUtil;

    @Annotations.ParameterGetter(EnumParameters.MBUS__TELEGRAM_LENGTH)
    public IPrimitiveParameterValue getRadioTelegramContentMobile(IPrimitiveParameterValue parametervalue) {

        List<EnumHardwareVariant> meterTypeSelection = variantUtil.parseMeterType(ramData,
                EnumRamVariables.HARDWARECONFIGMETERTYPE_NL);

        // Without MBUS or LBUS, the length is not recomputed and the parameter is only set
        // inactive.
        if (!meterTypeSelection.contains(EnumHardwareVariant.MBUS) && !meterTypeSelection.contains(EnumHardwareVariant.LBUS)) {
            parametervalue.setActive(false);
        } else {
            parametervalue.setValue(getRawValue());
            parametervalue.setActive(true);
        }
        return parametervalue;
    }

    @Annotations.RawGetter(EnumParameters.MBUS__TELEGRAM_LENGTH)
    public Long getRawValue() {

        // Uses the virtual unit parameters when isHydrus2Fw124ff is true, and the old ones
        // otherwise.
        ISingleSelectionParameterValue<SelectableDimensionUnit> volumeUnit = variant.isHydrus2Fw124ff() ? volumeUnitVirtual
                : volumeUnitOld;
        ISingleSelectionParameterValue<SelectableDimensionUnit> flowUnit = variant.isHydrus2Fw124ff() ? flowUnitVirtual
                : flowUnitOld;

        // Reads the records from RAM rather than from any pending selection, so the length
        // reflects what is stored.
        List<EnumCommunicationTelegramContent> newContentList = EnumCommunicationTelegramContent
                .getTelegramContent(ramData, EnumRamVariables.MBUSCUSTOMERTELEGRAMDATARECORDS_NL);

        long payLoadLenght = EnumCommunicationTelegramContent.calculateContentTelegramLengthAllUnencrypted(
                newContentList, flowUnit.getSelection(), volumeUnit.getSelection(),
                UnitFinderHelper.getTemperatureUnit(ramData, variant), ramData);
        // The 21 extra bytes are added only to a positive payload, so a payload of 0 reports 0
        // rather than 21. A 40-byte payload reports 61.
        if (payLoadLenght > 0) {
            final long additionalTelegramLength = 21;
            payLoadLenght += additionalTelegramLength;
        }
        return payLoadLenght;
    }

    /**
     * Pairs of old and virtual unit parameters. getRawValue picks one of each pair on every call,
     * so the next read reflects a unit change.
     */
    @Annotations.ParamInject(EnumParameters.MEASUREMENT__VOLUME_UNIT)
    private ISingleSelectionParameterValue<SelectableDimensionUnit> volumeUnitOld;

    @Annotations.ParamInject(EnumParameters.MEASUREMENT__VOLUME_UNIT_VIRTUAL)
    private ISingleSelectionParameterValue<SelectableDimensionUnit> volumeUnitVirtual;

    @Annotations.ParamInject(EnumParameters.MEASUREMENT__FLOW_RATE_UNIT)
    private ISingleSelectionParameterValue<SelectableDimensionUnit> flowUnitOld;

    @Annotations.ParamInject(EnumParameters.MEASUREMENT__FLOW_RATE_UNIT_VIRTUAL)
    private ISingleSelectionParameterValue<SelectableDimensionUnit> flowUnitVirtual;

}
