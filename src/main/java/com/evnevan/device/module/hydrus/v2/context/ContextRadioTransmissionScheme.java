/*
 * Exposes the radio transmission scheme, which is derived from the mobile period, fixed network
 * period, R4+ ratio and, on Fw2ff variants, the mioty ratio held in RAM. The getter is active only
 * when the meter type shows RADIO_434 or RADIO_868. It asks EnumTransmissionSchemeHydrus2 for the
 * offered values and for the scheme matching the stored values. The raw setter writes the periods
 * and ratios of a chosen scheme back to RAM and writes nothing for CUSTOM.
 */
package com.evnevan.device.module.hydrus.v2.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.hydrus.HydrusVariantUtil;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.common.types.EnumHardwareVariant;
import com.evnevan.device.module.common.types.EnumTransmissionScheme;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.EnumParameters;
import com.evnevan.device.module.hydrus.v2.EnumRamVariables;
import com.evnevan.device.module.hydrus.v2.IRamData;
import com.evnevan.device.module.hydrus.v2.util.EnumTransmissionSchemeHydrus2;

import java.util.ArrayList;
import java.util.List;

public final class ContextRadioTransmissionScheme {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private IHydrusVariant variant;

    @Annotations.DeviceInject
    private HydrusVariantUtil variantUtil;

    @Annotations.ParameterGetter(EnumParameters.RADIO__TRANSMISSION_SCHEME)
    public ISingleSelectionParameterValue<EnumTransmissionScheme> getValue(
            final ISingleSelectionParameterValue<EnumTransmissionScheme> parameterValue) {

        final List<EnumHardwareVariant> selection = variantUtil.parseMeterType(ramData, EnumRamVariables.HARDWARECONFIGMETERTYPE_NL);

        // set active flag
        boolean active = false;
        // Without a radio the parameter stays inactive and editable, with CUSTOM selected and an
        // empty list of choices.
        boolean readonly = false;
        EnumTransmissionScheme selectedValue = EnumTransmissionScheme.CUSTOM;
        final List<EnumTransmissionScheme> possibleValuesList = new ArrayList<>();

        if (selection.contains(EnumHardwareVariant.RADIO_434) || selection.contains(EnumHardwareVariant.RADIO_868)) {
                active = true;
                
                // set possible values
                possibleValuesList.addAll(EnumTransmissionSchemeHydrus2.getPossibleValues(variant, selection));
                
                // set selected value
                final int fixedNetworkPeriod = ramData.getRadioConfigU8RfR4PeriodNl().getTypeC().intValue();
                final int mobilePeriod = ramData.getRadioConfigU8RfMobPeriodNl().getTypeC().intValue();
                final int r4PlusRatio = ramData.getRadioConfigU8RfR4plusRatioNl().getTypeC(false).intValue();
                // Variants other than Fw2ff read no mioty ratio from RAM and pass
                // Integer.MIN_VALUE to match instead.
                final int miotyRatio = 
                		variant.isHydrus2Fw2ff() 
                			? ramData.getRadioConfigMiotyRatioNl().getTypeC(false).intValue()
                			: Integer.MIN_VALUE;
                // The stored values are matched to a scheme; the line after this sets read-only
                // for every variant other than Fw2ff, and for Fw2ff when dynamic lifetime
                // calculation is off.
                selectedValue = EnumTransmissionSchemeHydrus2.match(variant, selection, mobilePeriod,
                        fixedNetworkPeriod, r4PlusRatio, miotyRatio);

                // set read-only flag
                readonly = !variant.isHydrus2Fw2ff() ||
                		(variant.isHydrus2Fw2ff() && 
                				(!ramData.getLifetimeCalculationEnableDynamicCalculationL().getTypeD(false)));
                
                // The matched scheme is added if it is not offered, for example CUSTOM when no
                // fixed scheme fits, so the selection is always in the list.
                if (!possibleValuesList.contains(selectedValue)) {
                        possibleValuesList.add(selectedValue);
                }
        }
        
        // set options to parameter
        parameterValue.setActive(active);
        parameterValue.setReadOnly(readonly);
        // The list is cleared and refilled on every call, so choices left from an earlier call do
        // not remain.
        parameterValue.getPossibleValues().clear();
        parameterValue.getPossibleValues().addAll(possibleValuesList);
        parameterValue.setSelection(selectedValue);

        // return parameter
        return parameterValue;
    }

    @Annotations.RawSetter(EnumParameters.RADIO__TRANSMISSION_SCHEME)
    public void setRawValue(final EnumTransmissionScheme newValue) {
        // Choosing CUSTOM, or a scheme with no match for this variant, leaves RAM unchanged.
        if (newValue != EnumTransmissionScheme.CUSTOM) {
            final EnumTransmissionSchemeHydrus2 hydrus2TransmissionSchema = EnumTransmissionSchemeHydrus2.match(newValue, variant);
            if (hydrus2TransmissionSchema != null) {
                // Each value is written as a single-element HexString; by the getter names, the
                // mobile period is in seconds and the fixed network period in minutes.
                ramData.setRadioConfigU8RfMobPeriodNl(new HexString(new int[] { hydrus2TransmissionSchema.getMobilePeriodSecs() }));
                ramData.setRadioConfigU8RfR4PeriodNl(new HexString(new int[] { hydrus2TransmissionSchema.getFixedNetworkPeriodMins() }));
                // The R4+ ratio is written on Fw2ff variants and, on other variants, only for bulk
                // variants.
                if (variant.isHydrus2Fw2ff() || (!variant.isHydrus2Fw2ff() && variant.isBulkVariant())) {
                	ramData.setRadioConfigU8RfR4plusRatioNl(new HexString(new int[] { hydrus2TransmissionSchema.getR4PlusRatio() }));
                }
                // The mioty ratio is written only on Fw2ff variants whose meter type includes
                // RADIO_HLC.
                if (variant.isHydrus2Fw2ff() && 
                		(variantUtil.parseMeterType(ramData, EnumRamVariables.HARDWARECONFIGMETERTYPE_NL)
                				.contains(EnumHardwareVariant.RADIO_HLC))) {
                	ramData.setRadioConfigMiotyRatioNl(new HexString(new int[] { hydrus2TransmissionSchema.getMiotyRatio() }));
                }
            }
        }
    }
}
