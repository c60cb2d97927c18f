/*
 * Maps the mobile radio telegram template parameter between a template choice and the record list
 * stored in RAM. The raw getter reads the stored records, trims them to the encrypted plus
 * unencrypted record counts, and matches the decoded list against MIN, MEAN and MAX, falling back
 * to CUSTOM. The raw setter writes the chosen template back with encrypted records first, together
 * with both counts. It then raises the mobile period if it is below the minimum that the new block
 * count needs. The parameter getter offers choices only when a radio hardware variant is present,
 * and reuses the raw getter to pick the selection.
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
import com.evnevan.device.module.hydrus.v2.util.EnumMobileTelegramm;
import com.evnevan.device.module.hydrus.v2.util.UnitFinderHelper;

import java.util.List;

public final class ContextRadioTelegramTemplateMobile {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    @Annotations.ParamInject(EnumParameters.RADIO__TRANSMISSION_OMS_SECURITY_PROFILE)
    private ISingleSelectionParameterValue<EnumOmsSecurityProfile> profile;

    @Annotations.DeviceInject
    private IHydrusVariant variant;

    /**
     * Flow and volume units each come as two parameters; setRadioTelegramContentMobile uses the
     * virtual pair when the variant reports isHydrus2Fw124ff and the other pair otherwise.
     */
    @Annotations.ParamInject(EnumParameters.MEASUREMENT__FLOW_RATE_UNIT)
    private ISingleSelectionParameterValue<SelectableDimensionUnit> flowUnitOld;

    @Annotations.ParamInject(EnumParameters.MEASUREMENT__FLOW_RATE_UNIT_VIRTUAL)
    private ISingleSelectionParameterValue<SelectableDimensionUnit> flowUnitVirtual;

    @Annotations.ParamInject(EnumParameters.MEASUREMENT__VOLUME_UNIT)
    private ISingleSelectionParameterValue<SelectableDimensionUnit> volumeUnitOld;

    @Annotations.ParamInject(EnumParameters.MEASUREMENT__VOLUME_UNIT_VIRTUAL)
    private ISingleSelectionParameterValue<SelectableDimensionUnit> volumeUnitVirtual;

    @Annotations.DeviceInject
    private HydrusVariantUtil variantUtil;

    @Annotations.RawGetter(EnumParameters.RADIO__TELEGRAM_TEMPLATE_MOBILE)
    public EnumMobileTelegramm getRadioTelegramContentMobile() {
        // The record bytes are reverted before slicing, so the slice below is taken from the start
        // of the reverted form.
        final HexString telegramConfigAll = HexString.getReverted(ramData.getRadioTelegramMobileMbusRecordsNl());
        // The slice length is the sum of both stored counts; for example 3 encrypted and 2
        // unencrypted records give a slice from 0 to 5, so anything stored past the configured
        // records is not decoded.
        final int size = ramData.getRadioTelegramMobileNumberOfEncryptedRecordsNl().getTypeC().intValue()
                + ramData.getRadioTelegramMobileNumberOfNotEncryptedRecordsNl().getTypeC().intValue();
        final HexString telegramConfig = telegramConfigAll.getSlice(0, size);
        final List<EnumCommunicationTelegramContent> telegramContent = EnumCommunicationTelegramContent
                .getTelegramContent(telegramConfig);
        // CUSTOM is kept when no fixed template matches; MIN is tested first, then MEAN, then MAX,
        // and the first match wins.
        EnumMobileTelegramm result = EnumMobileTelegramm.CUSTOM;
        if (equals(EnumMobileTelegramm.MIN, telegramContent)) {
            result = EnumMobileTelegramm.MIN;
        } else if (equals(EnumMobileTelegramm.MEAN, telegramContent)) {
            result = EnumMobileTelegramm.MEAN;
        } else if (equals(EnumMobileTelegramm.MAX, telegramContent)) {
            result = EnumMobileTelegramm.MAX;
        }
        return result;
    }

    /**
     * A template counts as equal when the stored list matches it either with the metrological
     * accumulator replacement applied or without it. The setter always applies the replacement, so
     * the first form matches lists written here, and the second matches lists stored in the
     * unreplaced form.
     */
    private boolean equals(final EnumMobileTelegramm fixedTelegramTemplate,
            final List<EnumCommunicationTelegramContent> telegramContent) {
        return EnumMobileTelegramm.doReplacementForMetrologicalAccu(fixedTelegramTemplate.getTelegramConfig(), ramData)
                .equals(telegramContent)
        		|| fixedTelegramTemplate.getTelegramConfig().equals(telegramContent);
    }

    @Annotations.RawSetter(EnumParameters.RADIO__TELEGRAM_TEMPLATE_MOBILE)
    public void setRadioTelegramContentMobile(final EnumMobileTelegramm value) throws ParameterValidationException {
        final ISingleSelectionParameterValue<SelectableDimensionUnit> volumeUnit =
        		variant.isHydrus2Fw124ff() ? volumeUnitVirtual : volumeUnitOld;
        final ISingleSelectionParameterValue<SelectableDimensionUnit> flowUnit =
        		variant.isHydrus2Fw124ff() ? flowUnitVirtual : flowUnitOld;
        List<EnumCommunicationTelegramContent> selectedValues = value.getTelegramConfig();
        // The replacement is applied before splitting, so the stored records and the block count
        // below both use the adjusted list.
        selectedValues = EnumMobileTelegramm.doReplacementForMetrologicalAccu(selectedValues, ramData);
        final Pair<List<EnumCommunicationTelegramContent>, List<EnumCommunicationTelegramContent>> sortTelegramConfig = EnumCommunicationTelegramContent
                .sortTelegramConfig(selectedValues);
        // Element one of the pair is treated as the encrypted records and element two as the
        // unencrypted ones; the getter relies on the same split when it adds the two counts.
        final List<EnumCommunicationTelegramContent> encrypted = sortTelegramConfig.getElt1();
        final List<EnumCommunicationTelegramContent> notEncrypted = sortTelegramConfig.getElt2();

        ramData.setRadioTelegramMobileNumberOfEncryptedRecordsNl(new HexString(new int[] { encrypted.size() }));
        ramData.setRadioTelegramMobileNumberOfNotEncryptedRecordsNl(new HexString(new int[] { notEncrypted.size() }));
        // This mutates the encrypted list into the stored order, with all encrypted records
        // followed by all unencrypted ones, matching the counts written just above.
        encrypted.addAll(notEncrypted);
        final HexString telegramContent = EnumCommunicationTelegramContent.createTelegramContent(encrypted);
        ramData.setRadioTelegramMobileMbusRecordsNl(telegramContent);

        // A period of zero or less skips the minimum check and leaves the period untouched.
        final int rfMobPeriod = ramData.getRadioConfigU8RfMobPeriodNl().getTypeC().intValue();
        if (rfMobPeriod > 0) {
            final int blocksMobile = EnumCommunicationTelegramContent.getNumberOfBlocks(selectedValues,
                    flowUnit.getSelection(), volumeUnit.getSelection(), UnitFinderHelper.getTemperatureUnit(ramData, variant),
                    ramData);
            // The period is only ever raised, never lowered: with a stored period of 10 and a
            // minimum of 16 the period becomes 16, while a stored period of 20 stays 20.
            final int rfMobPeriodMin = EnumCommunicationTelegramContent.minLengthMobilePeriod(ramData, blocksMobile);
            if (rfMobPeriod < rfMobPeriodMin) {
                ramData.setRadioConfigU8RfMobPeriodNl(new HexString(new int[] { rfMobPeriodMin }));
            }
        }
    }

    @Annotations.ParameterGetter(EnumParameters.RADIO__TELEGRAM_TEMPLATE_MOBILE)
    public ISingleSelectionParameterValue<EnumMobileTelegramm> getRadioTelegramContentMobile(
            final ISingleSelectionParameterValue<EnumMobileTelegramm> parametervalue) {
        // clean old possible values
        parametervalue.getPossibleValues().clear();
        // The meter type in RAM decides whether any radio is fitted; without RADIO_434 or
        // RADIO_868 the parameter is hidden.
        final List<EnumHardwareVariant> selection = variantUtil.parseMeterType(ramData, EnumRamVariables.HARDWARECONFIGMETERTYPE_NL);
        if (selection.contains(EnumHardwareVariant.RADIO_434) || selection.contains(EnumHardwareVariant.RADIO_868)) {
            final EnumMobileTelegramm currentVal = getRadioTelegramContentMobile();
            parametervalue.getPossibleValues().add(EnumMobileTelegramm.MIN);
            parametervalue.getPossibleValues().add(EnumMobileTelegramm.MEAN);
            parametervalue.getPossibleValues().add(EnumMobileTelegramm.MAX);
            // CUSTOM is offered only while the stored records already match no fixed template, so
            // the current value stays selectable but cannot be chosen otherwise.
            if (currentVal == EnumMobileTelegramm.CUSTOM) {
                parametervalue.getPossibleValues().add(EnumMobileTelegramm.CUSTOM);
            }
            parametervalue.setSelection(currentVal);
            parametervalue.setActive(true);
            // On Fw2ff variants the template is read-only while dynamic lifetime calculation is
            // off; on all other variants it stays editable.
            parametervalue.setReadOnly(
            		variant.isHydrus2Fw2ff() && 
            		(!ramData.getLifetimeCalculationEnableDynamicCalculationL().getTypeD(false)));
        } else {
            // hide parameter because radio is not present
            parametervalue.setActive(false);
        }
        return parametervalue;
    }
}
