/*
 * Maps the fixed-network telegram record configuration in RAM to one of the templates MIN, MEAN or
 * MAX, or to CUSTOM, and writes a chosen template back. Reading reverses the stored record string
 * and cuts it to the sum of the encrypted and not-encrypted record counts. It parses the result
 * and compares it against each template, in both raw and metrologically replaced form. Writing
 * applies the replacement and splits the records into encrypted and not-encrypted lists. It stores
 * both counts and the concatenated records, then may raise the R4 period to fit the new telegram.
 * The parameter getter rebuilds the selectable templates on each call and offers CUSTOM only when
 * the stored configuration matches no template.
 */
package com.evnevan.device.module.hydrus.v2.context;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.hydrus.HydrusVariantUtil;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.common.types.EnumHardwareVariant;
import com.evnevan.device.module.common.types.EnumOmsSecurityProfile;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.EnumParameters;
import com.evnevan.device.module.hydrus.v2.EnumRamVariables;
import com.evnevan.device.module.hydrus.v2.IRamData;
import com.evnevan.device.module.hydrus.v2.util.EnumCommunicationTelegramContent;
import com.evnevan.device.module.hydrus.v2.util.EnumFixedTelegramm;
import com.evnevan.device.module.hydrus.v2.util.UnitFinderHelper;

import java.util.List;

public final class ContextRadioTelegramTemplateFixed
{
    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private IHydrusVariant variant;

    @Annotations.DeviceInject
    private HydrusVariantUtil variantUtil;

    @Annotations.ParamInject(EnumParameters.MEASUREMENT__FLOW_RATE_UNIT)
    private ISingleSelectionParameterValue<SelectableDimensionUnit> flowUnitOld;

    @Annotations.ParamInject(EnumParameters.MEASUREMENT__FLOW_RATE_UNIT_VIRTUAL)
    private ISingleSelectionParameterValue<SelectableDimensionUnit> flowUnitVirtual;

    @Annotations.ParamInject(EnumParameters.MEASUREMENT__VOLUME_UNIT)
    private ISingleSelectionParameterValue<SelectableDimensionUnit> volumeUnitOld;

    @Annotations.ParamInject(EnumParameters.MEASUREMENT__VOLUME_UNIT_VIRTUAL)
    private ISingleSelectionParameterValue<SelectableDimensionUnit> volumeUnitVirtual;

    /**
     * Injected but not read by any method shown in this class.
     */
    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    @Annotations.ParamInject(EnumParameters.RADIO__TRANSMISSION_OMS_SECURITY_PROFILE)
    private ISingleSelectionParameterValue<EnumOmsSecurityProfile> profile;

    @Annotations.RawGetter(EnumParameters.RADIO__TELEGRAM_TEMPLATE_FIXED)
    public EnumFixedTelegramm getRadioTelegramContentFixed()
    {

        HexString byte4String = ramData.getRadioTelegramFixedNetworkMbusRecordsNl();

        // revert byte order
        byte4String = HexString.getReverted(byte4String);

        // Both counts are read from RAM rather than from the record string, so any stored bytes
        // beyond their sum are ignored by the parse.
        int lenNotHiddenVariables = ramData.getRadioTelegramFixedNetworkNumberOfNotEncryptedRecordsNl().getTypeC().intValue();
        int lenHiddenVariables = ramData.getRadioTelegramFixedNetworkNumberOfEncryptedRecordsNl().getTypeC().intValue();

        int len = lenNotHiddenVariables + lenHiddenVariables;

        // For example, 3 not-encrypted and 2 encrypted records give len 5, and the slice starts at
        // index 0 of the reverted string.
        HexString valueTelegramComfigToParse = byte4String.getSlice(0, len);

        List<EnumCommunicationTelegramContent> list = EnumCommunicationTelegramContent.getTelegramContent(valueTelegramComfigToParse);

        // Stays CUSTOM when none of the three templates matches the parsed list.
        EnumFixedTelegramm fixedTelegram = EnumFixedTelegramm.CUSTOM;

        // Templates are tested in the order MIN, MEAN, MAX, so if two of them compare equal to the
        // list, the earlier one is reported.
        if (equals(EnumFixedTelegramm.MIN, list))
        {
            fixedTelegram = EnumFixedTelegramm.MIN;
        } else if (equals(EnumFixedTelegramm.MEAN, list))
        {
            fixedTelegram = EnumFixedTelegramm.MEAN;
        } else if (equals(EnumFixedTelegramm.MAX, list))
        {
            fixedTelegram = EnumFixedTelegramm.MAX;
        }

        return fixedTelegram;
    }

    /**
     * A list read back from RAM matches a template whether or not the replacement was applied to
     * it. The comparison uses List.equals, so element order matters as well as content.
     */
    private boolean equals(EnumFixedTelegramm enumFixedTelegramm, List<EnumCommunicationTelegramContent> list)
    {

        return EnumFixedTelegramm.doReplacementForMetrologicalAccu(enumFixedTelegramm.getTelegramConfig(), ramData).equals(list) || enumFixedTelegramm.getTelegramConfig().equals(list);
    }

    @Annotations.RawSetter(EnumParameters.RADIO__TELEGRAM_TEMPLATE_FIXED)
    public void setRadioTelegramContentFixed(EnumFixedTelegramm enumFixedTelegramm) throws ParameterValidationException
    {

        ISingleSelectionParameterValue<SelectableDimensionUnit> volume = variant.isHydrus2Fw124ff() ? volumeUnitVirtual : volumeUnitOld;
        ISingleSelectionParameterValue<SelectableDimensionUnit> flow = variant.isHydrus2Fw124ff() ? flowUnitVirtual : flowUnitOld;

        // Replacement runs before sorting, so the stored records match the replaced form that
        // equals tests first.
        List<EnumCommunicationTelegramContent> list = enumFixedTelegramm.getTelegramConfig();
        list = EnumFixedTelegramm.doReplacementForMetrologicalAccu(list, ramData);
        Pair<List<EnumCommunicationTelegramContent>, List<EnumCommunicationTelegramContent>> pair = EnumCommunicationTelegramContent
                .sortTelegramConfig(list);

        List<EnumCommunicationTelegramContent> pairValue1 = pair.getElt1();// encrypted
        List<EnumCommunicationTelegramContent> pairValue2 = pair.getElt2();// not encrypted

        // Each count is stored as a one-element HexString, the same form the getter reads back
        // through getTypeC.
        ramData.setRadioTelegramFixedNetworkNumberOfEncryptedRecordsNl(
                new HexString(new int[]{pairValue1.size()}));
        ramData.setRadioTelegramFixedNetworkNumberOfNotEncryptedRecordsNl(
                new HexString(new int[]{pairValue2.size()}));

        // combine pairValue1 and pairValue2 --> list
        pairValue1.addAll(pairValue2);

        // create hexString of complete list
        HexString hexString = EnumCommunicationTelegramContent.createTelegramContent(pairValue1);
        ramData.setRadioTelegramFixedNetworkMbusRecordsNl(hexString);

        // raise the R4 period to the minimum needed for the new telegram
        int r4Period = ramData.getRadioConfigU8RfR4PeriodNl().getTypeC().intValue();

        // A period of 0 skips the adjustment entirely, and a positive period is only ever raised,
        // never lowered.
        if (r4Period > 0)
        {
            // Block count uses the replaced list and the currently selected units, so unit changes
            // made after this call do not re-check the period.
            int numberOfBlocks = EnumCommunicationTelegramContent.getNumberOfBlocks(list, flow.getSelection(), volume.getSelection(), UnitFinderHelper.getTemperatureUnit(ramData, variant), ramData);
            int minValue = EnumCommunicationTelegramContent.minLengthR4Period(ramData, numberOfBlocks);
            if (r4Period < minValue)
            {
                ramData.setRadioConfigU8RfR4PeriodNl(new HexString(new int[]{minValue}));
            }

        }

    }

    @Annotations.ParameterGetter(EnumParameters.RADIO__TELEGRAM_TEMPLATE_FIXED)
    public ISingleSelectionParameterValue<EnumFixedTelegramm> getRadioTelegramContentFixed(final ISingleSelectionParameterValue<EnumFixedTelegramm> parameterValue)
    {

        // Clearing first makes each call rebuild the choices; without it, a reused value object
        // would collect repeated MIN, MEAN and MAX entries.
        parameterValue.getPossibleValues().clear();

        List<EnumHardwareVariant> hwVariant = variantUtil.parseMeterType(ramData, EnumRamVariables.HARDWARECONFIGMETERTYPE_NL);
        if (!hwVariant.contains(EnumHardwareVariant.RADIO_434) && !hwVariant.contains(EnumHardwareVariant.RADIO_868))
        {
            parameterValue.setActive(false);
        } else
        {
            // Computed before the choices are filled so that CUSTOM can be offered when the stored
            // configuration fits no template. Without it, the selection set below would not be
            // among the possible values.
            EnumFixedTelegramm currentVal = getRadioTelegramContentFixed();

            parameterValue.getPossibleValues().add(EnumFixedTelegramm.MIN);
            parameterValue.getPossibleValues().add(EnumFixedTelegramm.MEAN);
            parameterValue.getPossibleValues().add(EnumFixedTelegramm.MAX);
            if (currentVal == EnumFixedTelegramm.CUSTOM)
            {
                parameterValue.getPossibleValues().add(EnumFixedTelegramm.CUSTOM);
            }
            // Calls the raw getter a second time; both calls read the same RAM state and give the
            // same result.
            parameterValue.setSelection(getRadioTelegramContentFixed());
            parameterValue.setActive(true);
            // Read-only only on Fw2ff variants whose dynamic lifetime calculation flag reads
            // false; on other variants the template stays editable.
            parameterValue.setReadOnly(variant.isHydrus2Fw2ff() && !ramData.getLifetimeCalculationEnableDynamicCalculationL().getTypeD(false));
        }

        return parameterValue;
    }

}
