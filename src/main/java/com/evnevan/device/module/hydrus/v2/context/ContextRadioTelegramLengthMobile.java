/*
 * Reports the byte length of the mobile radio telegram, built from the mobile record list held in
 * the RAM data. getRawValue chooses old or virtual flow and volume unit parameters from the
 * firmware variant. It feeds them, together with the temperature unit, the RAM data and the OMS
 * security profile, into getLengthWithPaddingCheck. The parameter getter consults the hardware
 * meter type and activates the parameter with that length only when a 434 or 868 radio is fitted.
 * Every field is filled by annotation injection, which must happen before either method is called.
 */
package com.evnevan.device.module.hydrus.v2.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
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
import com.evnevan.device.module.hydrus.v2.util.UnitFinderHelper;

import java.util.List;

public final class ContextRadioTelegramLengthMobile
{
    /**
     * Supplies both the mobile record list and the hardware meter type configuration.
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * Determines, via isHydrus2Fw124ff, which generation of unit parameters is used.
     */
    @Annotations.DeviceInject
    private IHydrusVariant variant;

    @Annotations.DeviceInject
    private HydrusVariantUtil variantUtil;

    /**
     * Used only for variants where isHydrus2Fw124ff is false; the virtual parameter is used
     * otherwise.
     */
    @Annotations.ParamInject(EnumParameters.MEASUREMENT__FLOW_RATE_UNIT)
    private ISingleSelectionParameterValue<SelectableDimensionUnit> flowUnitOld;

    @Annotations.ParamInject(EnumParameters.MEASUREMENT__FLOW_RATE_UNIT_VIRTUAL)
    private ISingleSelectionParameterValue<SelectableDimensionUnit> flowUnitVirtual;

    @Annotations.ParamInject(EnumParameters.MEASUREMENT__VOLUME_UNIT)
    private ISingleSelectionParameterValue<SelectableDimensionUnit> volumeUnitOld;

    @Annotations.ParamInject(EnumParameters.MEASUREMENT__VOLUME_UNIT_VIRTUAL)
    private ISingleSelectionParameterValue<SelectableDimensionUnit> volumeUnitVirtual;

    /**
     * Forwarded to the length calculation, so the reported length depends on the chosen security
     * profile.
     */
    @Annotations.ParamInject(EnumParameters.RADIO__TRANSMISSION_OMS_SECURITY_PROFILE)
    private ISingleSelectionParameterValue<EnumOmsSecurityProfile> profile;

    @Annotations.RawGetter(EnumParameters.RADIO__TELEGRAM_LENGTH_MOBILE)
    public Long getRawValue()
    {

        // Flow and volume are switched on one flag, so the old and virtual unit parameters are
        // never mixed.
        ISingleSelectionParameterValue<SelectableDimensionUnit> volume = variant.isHydrus2Fw124ff() ? volumeUnitVirtual : volumeUnitOld;
        ISingleSelectionParameterValue<SelectableDimensionUnit> flow = variant.isHydrus2Fw124ff() ? flowUnitVirtual : flowUnitOld;

        // Only the RAM variable differs from the fixed-network length context; the parsing and
        // length calls are the same.
        List<EnumCommunicationTelegramContent> list = EnumCommunicationTelegramContent
                .getTelegramContent(ramData, EnumRamVariables.RADIOTELEGRAMMOBILEMBUSRECORDS_NL);

        return EnumCommunicationTelegramContent.getLengthWithPaddingCheck(list, flow.getSelection(), volume.getSelection(),
                UnitFinderHelper.getTemperatureUnit(ramData, variant), ramData, profile.getSelection());
    }

    @Annotations.ParameterGetter(EnumParameters.RADIO__TELEGRAM_LENGTH_MOBILE)
    public IPrimitiveParameterValue getRadioTelegramContentMobile(final IPrimitiveParameterValue parameterValue)
    {

        List<EnumHardwareVariant> hwVariant = variantUtil.parseMeterType(ramData, EnumRamVariables.HARDWARECONFIGMETERTYPE_NL);
        // Deactivates unless one of the two radio variants appears; an empty meter type list also
        // deactivates.
        if (!hwVariant.contains(EnumHardwareVariant.RADIO_434) && !hwVariant.contains(EnumHardwareVariant.RADIO_868))
        {
            // The value is left untouched when the parameter is deactivated.
            parameterValue.setActive(false);
        } else
        {
            // show value in Byte
            parameterValue.setValue(getRawValue());

            parameterValue.setActive(true);
        }
        // The passed-in object is mutated and handed back, not copied.
        return parameterValue;
    }

}
