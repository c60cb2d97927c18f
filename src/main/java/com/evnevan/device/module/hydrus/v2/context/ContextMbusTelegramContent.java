/*
 * Validates, stores and presents the data records sent in the customer M-Bus telegram. setRawValue
 * converts the chosen records and checks payload length and record count for the current units,
 * then writes the encoded records and their count to RAM; getRawValue decodes the records back.
 * getValue builds the offered and selected records, but only when the meter type includes MBUS or
 * LBUS. A selection lacking the volume chosen as metrological is flagged invalid by
 * metrologicalVolumeChanged, and getValue re-checks a parameter that is already flagged.
 */
package com.evnevan.device.module.hydrus.v2.context;

import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceServiceUtilImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IMultiSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.hydrus.HydrusDataRecordsList;
import com.evnevan.device.module.common.hydrus.HydrusVariantUtil;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.common.types.EnumHardwareVariant;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.EnumParameters;
import com.evnevan.device.module.hydrus.v2.EnumRamVariables;
import com.evnevan.device.module.hydrus.v2.IRamData;
import com.evnevan.device.module.hydrus.v2.util.EnumCommunicationTelegramContent;
import com.evnevan.device.module.hydrus.v2.util.UnitFinderHelper;

import java.util.List;

/***
 * MBUS__TELEGRAM_CONTENT
 *
 */
@SuppressWarnings("squid:S1192")
public final class ContextMbusTelegramContent {
    public ContextMbusTelegramContent() {
        // no args constructor
    }

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private IHydrusVariant variant;

    @Annotations.DeviceInject
    private HydrusVariantUtil variantUtil;

    /**
     * Each unit comes as an old and a virtual parameter. setRawValue uses the virtual one of each
     * pair when isHydrus2Fw2ff is true.
     */
    @Annotations.ParamInject(EnumParameters.MEASUREMENT__VOLUME_UNIT)
    private ISingleSelectionParameterValue<SelectableDimensionUnit> volumeUnitOld;

    @Annotations.ParamInject(EnumParameters.MEASUREMENT__VOLUME_UNIT_VIRTUAL)
    private ISingleSelectionParameterValue<SelectableDimensionUnit> volumeUnitVirtual;

    @Annotations.ParamInject(EnumParameters.MEASUREMENT__FLOW_RATE_UNIT)
    private ISingleSelectionParameterValue<SelectableDimensionUnit> flowUnitOld;

    @Annotations.ParamInject(EnumParameters.MEASUREMENT__FLOW_RATE_UNIT_VIRTUAL)
    private ISingleSelectionParameterValue<SelectableDimensionUnit> flowUnitVirtual;

    /**
     * The parameter this class serves. metrologicalVolumeChanged checks and flags its current
     * selection.
     */
    @Annotations.ParamInject(EnumParameters.MBUS__TELEGRAM_CONTENT)
    private IMultiSelectionParameterValue<SelectableDataRecord> self;

    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    @Annotations.ParameterSetter(EnumParameters.MBUS__TELEGRAM_CONTENT)
    public void setRawValue(IMultiSelectionParameterValue<SelectableDataRecord> parameter,
            List<SelectableDataRecord> value) throws ParameterValidationException {

        ISingleSelectionParameterValue<SelectableDimensionUnit> volumeUnit = variant.isHydrus2Fw2ff() ? volumeUnitVirtual
                : volumeUnitOld;
        ISingleSelectionParameterValue<SelectableDimensionUnit> flowUnit = variant.isHydrus2Fw2ff() ? flowUnitVirtual
                : flowUnitOld;

        List<EnumCommunicationTelegramContent> newContentList = EnumCommunicationTelegramContent
                .convertToEnumCommunicationTelegramContentList(value, ramData);
        // Record sizes are computed for the currently selected flow, volume and temperature units.
        // The result is the unencrypted length.
        final long payLoadLenght = EnumCommunicationTelegramContent.calculateContentTelegramLengthAllUnencrypted(
                newContentList, flowUnit.getSelection(), volumeUnit.getSelection(),
                UnitFinderHelper.getTemperatureUnit(ramData, variant), ramData);

        // at most 246 payload bytes and 20 records
        if (payLoadLenght > 246 || newContentList.size() > 20) {
            // Both limits are checked before the two RAM writes below. For example, 21 short
            // records totalling 60 bytes fail on count alone, while 20 records totalling 247 bytes
            // fail on length.
            throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_TELEGRAM_TOO_LONG);
        }
        HexString telegramContentParameterValue = EnumCommunicationTelegramContent
                .createTelegramContent(newContentList);
        ramData.setMbusCustomerTelegramDataRecordsNl(telegramContentParameterValue);
        // The count is stored as a one-element HexString holding the list size, so 5 records store
        // 5. The records are written before the count.
        ramData.setMbusCustomerTelegramMbusRecordsLengthNl(new HexString(new int[] { newContentList.size() }));
    }

    @Annotations.RawGetter(EnumParameters.MBUS__TELEGRAM_CONTENT)
    public List<SelectableDataRecord> getRawValue() {
        // Decodes the field named by MBUSCUSTOMERTELEGRAMDATARECORDS_NL. getValue uses the result
        // as the current selection.
        List<EnumCommunicationTelegramContent> selectionList = EnumCommunicationTelegramContent
                .getTelegramContent(ramData, EnumRamVariables.MBUSCUSTOMERTELEGRAMDATARECORDS_NL);
        return EnumCommunicationTelegramContent.convertToSelectableDataRecordList(selectionList, ramData);
    }

    @Annotations.ParameterGetter(EnumParameters.MBUS__TELEGRAM_CONTENT)
    public IMultiSelectionParameterValue<SelectableDataRecord> getValue(
            IMultiSelectionParameterValue<SelectableDataRecord> parametervalue) {

        List<EnumHardwareVariant> meterTypeSelection = variantUtil.parseMeterType(ramData,
                EnumRamVariables.HARDWARECONFIGMETERTYPE_NL);

        // Without MBUS or LBUS in the parsed meter type, the parameter is only set inactive; its
        // possible values and selection are not rebuilt.
        if (!meterTypeSelection.contains(EnumHardwareVariant.MBUS) && !meterTypeSelection.contains(EnumHardwareVariant.LBUS)) {
            parametervalue.setActive(false);
        } else {

            // Both lists are cleared first, so repeated calls on the same parameter object do not
            // pile up entries.
            parametervalue.getPossibleValues().clear();
            parametervalue.getSelection().clear();

            parametervalue.getPossibleValues()
                    .addAll(EnumCommunicationTelegramContent.getAllSelectableDataRecords(ramData, true));

            if (variant.isHydrus2Fw106()) {
                // The removal affects only the offered values, not the selection read from RAM
                // below.
                parametervalue.getPossibleValues().remove(SelectableDataRecordsList.VOLUME_HIGHRES);
            }

            List<SelectableDataRecord> currentSelection = this.getRawValue();
            parametervalue.getSelection().addAll(currentSelection);

            // Only a parameter already flagged invalid is re-checked. The result replaces both the
            // flag and the message, and a null message goes with a valid result.
            if (!parametervalue.isValid()) {
                int volumeSelection = ramData.getVolumeDefinitionsMetrologicalAccuSelectionL().getTypeC(false).intValue();
                boolean valid = checkValid(volumeSelection, currentSelection);
                parametervalue.setValid(valid);
                parametervalue.setErrorMessage(
                        valid ? null : EnumParameterErrorMessage.VALUE_VOLUME_METROLOGICAL_NOT_SELECTED);
            }
            parametervalue.setActive(true);
        }
        return parametervalue;
    }

    /**
     * Runs when the metrological volume selection in RAM changes. It can only mark the parameter
     * invalid and refresh it, never mark it valid again.
     */
    @Annotations.RamChange(value = EnumParameters.MBUS__TELEGRAM_CONTENT, ramVariables = {
            EnumRamVariables.VOLUMEDEFINITIONSMETROLOGICALACCUSELECTION_L })
    public void metrologicalVolumeChanged() {
        int volumeSelection = ramData.getVolumeDefinitionsMetrologicalAccuSelectionL().getTypeC(false).intValue();
        List<SelectableDataRecord> currentSelection = self.getSelection();
        // Checks the selection currently held by the parameter, not the records stored in RAM.
        if (!checkValid(volumeSelection, currentSelection)) {
            self.setValid(false);
            self.setErrorMessage(EnumParameterErrorMessage.VALUE_VOLUME_METROLOGICAL_NOT_SELECTED);
            DeviceServiceUtilImpl.INSTANCE.refreshParameterValue(deviceModel, self);
        }
    }

    // the volume chosen as metrological must be part of the selection
    private static boolean checkValid(int volumeSelection, List<SelectableDataRecord> currentSelection) {
        boolean valid = true;
        // Codes 0, 1 and 2 require the plain, forward or reverse metrological volume record; any
        // other code passes. For example, code 1 with only VOLUME_METROLOGICAL selected returns
        // false.
        switch (volumeSelection) {
        case 0:
            valid = currentSelection.contains(HydrusDataRecordsList.VOLUME_METROLOGICAL);
            break;
        case 1:
            valid = currentSelection.contains(HydrusDataRecordsList.VOLUME_FORWARD_METROLOGICAL);
            break;
        case 2:
            valid = currentSelection.contains(HydrusDataRecordsList.VOLUME_REVERSE_METROLOGICAL);
            break;
        default:
            break;
        }
        return valid;
    }
}
