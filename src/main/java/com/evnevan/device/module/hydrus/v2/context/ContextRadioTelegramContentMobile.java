/*
 * Maps the mobile-network radio telegram content parameter onto device RAM and back, mirroring the
 * fixed-network context with mobile RAM variables. getRawValue decodes the stored M-Bus records.
 * setRawValue sorts the new selection into encrypted and plain groups, rejects it above six
 * blocks, and then writes both counts and the encoded records with the encrypted group first.
 * After that it may raise a positive mobile period to a computed minimum. The parameter getter and
 * the RAM-change handler both check that the volume record required by the metrological setting is
 * selected, and both act only for meters with a 434 or 868 radio.
 */
package com.evnevan.device.module.hydrus.v2.context;

import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceServiceUtilImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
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

/**
 * Parameter
 * Telegram content mobile network
 */
public final class ContextRadioTelegramContentMobile {

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	@Annotations.DeviceInject
	private HydrusVariantUtil variantUtil;

	@Annotations.DeviceInject
	private IHydrusVariant variant;

	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * On Fw2ff variants the virtual volume and flow unit parameters are used; on other variants
	 * the older ones are used.
	 */
	@Annotations.ParamInject(EnumParameters.MEASUREMENT__VOLUME_UNIT)
	private ISingleSelectionParameterValue<SelectableDimensionUnit> volumeUnitOld;
	@Annotations.ParamInject(EnumParameters.MEASUREMENT__VOLUME_UNIT_VIRTUAL)
	private ISingleSelectionParameterValue<SelectableDimensionUnit> volumeUnitVirtual;

	@Annotations.ParamInject(EnumParameters.MEASUREMENT__FLOW_RATE_UNIT)
	private ISingleSelectionParameterValue<SelectableDimensionUnit> flowUnitOld;
	@Annotations.ParamInject(EnumParameters.MEASUREMENT__FLOW_RATE_UNIT_VIRTUAL)
	private ISingleSelectionParameterValue<SelectableDimensionUnit> flowUnitVirtual;

	@Annotations.ParamInject(EnumParameters.RADIO__TELEGRAM_CONTENT_MOBILE)
	private IMultiSelectionParameterValue<SelectableDataRecord> telegramContentParameter;

	public ContextRadioTelegramContentMobile() {
	}



	/**
	 * Decodes the records stored under RADIOTELEGRAMMOBILEMBUSRECORDS_NL into selectable records,
	 * which the parameter getter uses as the current selection.
	 */
	@Annotations.RawGetter(EnumParameters.RADIO__TELEGRAM_CONTENT_MOBILE)
	public List<SelectableDataRecord> getRawValue() {
		List<EnumCommunicationTelegramContent> temp = EnumCommunicationTelegramContent.getTelegramContent(ramData, EnumRamVariables.RADIOTELEGRAMMOBILEMBUSRECORDS_NL);

		return EnumCommunicationTelegramContent.convertToSelectableDataRecordList(temp, ramData);
	}

	@Annotations.ParameterSetter(EnumParameters.RADIO__TELEGRAM_CONTENT_MOBILE)
	public void setRawValue(IMultiSelectionParameterValue<SelectableDataRecord> parameter, List<SelectableDataRecord> values) throws ParameterValidationException{
		// These units, and the temperature unit taken from RAM and the variant, serve only to
		// compute the block count.
		ISingleSelectionParameterValue<SelectableDimensionUnit> unitVolume = (variant.isHydrus2Fw2ff()) ? volumeUnitVirtual : volumeUnitOld;
		ISingleSelectionParameterValue<SelectableDimensionUnit> unitFlow = (variant.isHydrus2Fw2ff()) ? flowUnitVirtual : flowUnitOld;

		List<EnumCommunicationTelegramContent> tempList = EnumCommunicationTelegramContent.convertToEnumCommunicationTelegramContentList(values, ramData);
		// Sorting happens before the size check here, but the block count is still computed from
		// tempList, not from the sorted groups.
		Pair<List<EnumCommunicationTelegramContent>,List<EnumCommunicationTelegramContent>> sortedRecords = EnumCommunicationTelegramContent.sortTelegramConfig(tempList);

		int numberOfBlocks = EnumCommunicationTelegramContent.getNumberOfBlocks(tempList, unitFlow.getSelection(), unitVolume.getSelection(), UnitFinderHelper.getTemperatureUnit(ramData, variant), ramData);
		// Rejection happens before any RAM write, so a selection needing, say, seven blocks leaves
		// the stored counts, records and period unchanged.
		if(numberOfBlocks > 6){
			throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_TELEGRAM_TOO_LONG, new Object[0]);
		}

		List<EnumCommunicationTelegramContent> encryptedRecords = sortedRecords.getElt1();
		List<EnumCommunicationTelegramContent> unencryptedRecords = sortedRecords.getElt2();

		// Counts are written as one-element HexStrings; for example, two encrypted and four plain
		// records store 2 and 4.
		this.ramData.setRadioTelegramMobileNumberOfEncryptedRecordsNl(new HexString(new int[] { encryptedRecords.size() }));
		this.ramData.setRadioTelegramMobileNumberOfNotEncryptedRecordsNl(new HexString(new int[] { unencryptedRecords.size() }));

		// The plain records are appended to the encrypted list, so the encoded content lists
		// encrypted records first, matching the counts just stored.
		encryptedRecords.addAll(unencryptedRecords);
		HexString content = EnumCommunicationTelegramContent.createTelegramContent(encryptedRecords);

		this.ramData.setRadioTelegramMobileMbusRecordsNl(content);

		//verify if RF mobile transmission period
    	int rfMobPeriod = this.ramData.getRadioConfigU8RfMobPeriodNl().getTypeC().intValue();
    	// Zero or negative periods are left alone; a positive period below the minimum is raised,
    	// so period 5 with minimum 8 becomes 8, and a larger period is kept.
    	if(rfMobPeriod > 0){
    		//set minimum length of rf mobile transmission period
    		int numberOfBlocks2 = EnumCommunicationTelegramContent.getNumberOfBlocks(tempList, unitFlow.getSelection(), unitVolume.getSelection(), UnitFinderHelper.getTemperatureUnit(ramData, variant), ramData);
    		// The minimum comes from minLengthMobilePeriod applied to RAM and the block count of
    		// the new selection.
    		int minLength = EnumCommunicationTelegramContent.minLengthMobilePeriod(ramData, numberOfBlocks2);
    		if(rfMobPeriod < minLength){
    			this.ramData.setRadioConfigU8RfMobPeriodNl(new HexString(new int[] { minLength }));
    		}
    	}
	}

	/**
	 * Each call clears and refills the parameter from RAM, so its lists always reflect the stored
	 * telegram rather than earlier edits.
	 */
	@Annotations.ParameterGetter(EnumParameters.RADIO__TELEGRAM_CONTENT_MOBILE)
	public IMultiSelectionParameterValue<SelectableDataRecord> getValue(IMultiSelectionParameterValue<SelectableDataRecord> param){
		List<EnumHardwareVariant> meterType = variantUtil.parseMeterType(ramData, EnumRamVariables.HARDWARECONFIGMETERTYPE_NL);

		// Meters without a 434 or 868 radio only get the parameter deactivated, with the lists
		// left untouched.
		if(meterType.contains(EnumHardwareVariant.RADIO_434) || meterType.contains(EnumHardwareVariant.RADIO_868)){
			param.getPossibleValues().clear();
			param.getSelection().clear();

			List<SelectableDataRecord> possibleValues = EnumCommunicationTelegramContent.getAllSelectableDataRecords(ramData, false);
			param.getPossibleValues().addAll(possibleValues);

			// The high-resolution volume record is removed from the choices on Fw106 variants.
			if(variant.isHydrus2Fw106()){
				param.getPossibleValues().remove(SelectableDataRecordsList.VOLUME_HIGHRES);
			}

			List<SelectableDataRecord> currentTelegramContent = getRawValue();
			param.getSelection().addAll(currentTelegramContent);

			boolean valid = param.isValid();

			// The metrological check runs only when the parameter is already invalid; it then
			// decides validity alone and sets the error message to null when the check passes.
			if(!valid){
				int metrVolume = ramData.getVolumeDefinitionsMetrologicalAccuSelectionL().getTypeC(false).intValue();
				valid = checkValid(metrVolume, currentTelegramContent);
				param.setValid(valid);
				param.setErrorMessage(valid? null : EnumParameterErrorMessage.VALUE_VOLUME_METROLOGICAL_NOT_SELECTED);
			}

			param.setActive(true);
			// Editing is blocked only on Fw2ff variants that have dynamic lifetime calculation
			// disabled in RAM.
			param.setReadOnly(variant.isHydrus2Fw2ff() && !ramData.getLifetimeCalculationEnableDynamicCalculationL().getTypeD(false));
		} else {
			param.setActive(false);
		}

		return param;
	}

	/**
	 * Triggered by a change of the metrological volume selection in RAM. It only flags a failing
	 * selection and pushes the refresh through DeviceServiceUtilImpl; a passing selection is not
	 * marked valid here.
	 */
	@Annotations.RamChange(ramVariables = EnumRamVariables.VOLUMEDEFINITIONSMETROLOGICALACCUSELECTION_L, value = EnumParameters.RADIO__TELEGRAM_CONTENT_MOBILE)
	public void metrologicalVolumeChanged(){
		List<EnumHardwareVariant> meterType = variantUtil.parseMeterType(ramData, EnumRamVariables.HARDWARECONFIGMETERTYPE_NL);

		if(meterType.contains(EnumHardwareVariant.RADIO_434) || meterType.contains(EnumHardwareVariant.RADIO_868)){
			int metrVolume = ramData.getVolumeDefinitionsMetrologicalAccuSelectionL().getTypeC(false).intValue();
			List<SelectableDataRecord> selection = telegramContentParameter.getSelection();

			boolean valid = checkValid(metrVolume, selection);

			if(!valid){
				telegramContentParameter.setValid(false);
				telegramContentParameter.setErrorMessage(EnumParameterErrorMessage.VALUE_VOLUME_METROLOGICAL_NOT_SELECTED);
				DeviceServiceUtilImpl.INSTANCE.refreshParameterValue(deviceModel, telegramContentParameter);
			}
		}
	}

	/**
	 * Setting 0 requires VOLUME_METROLOGICAL, 1 the forward record and 2 the reverse record, and
	 * unlisted settings are treated as valid. For example, setting 0 with an empty selection
	 * returns false.
	 */
	private static boolean checkValid(int metrologicalVolume, List<SelectableDataRecord> selection){
		boolean valid = true;
		switch (metrologicalVolume) {
		case 0:
			valid = selection.contains(HydrusDataRecordsList.VOLUME_METROLOGICAL);
			break;
		case 1:
			valid = selection.contains(HydrusDataRecordsList.VOLUME_FORWARD_METROLOGICAL);
			break;
		case 2:
			valid = selection.contains(HydrusDataRecordsList.VOLUME_REVERSE_METROLOGICAL);
			break;
		}

		return valid;
	}
}
