/*
 * Maps the fixed-network radio telegram content parameter onto device RAM and back. getRawValue
 * decodes the stored M-Bus record list into selectable records. setRawValue checks a new selection
 * against a six-block limit, then writes the encrypted and unencrypted record counts and the
 * encoded records, and may raise a positive RF4 period to a computed minimum. The parameter getter
 * rebuilds the possible values and the selection from RAM, but only for meters with a 434 or 868
 * radio. That getter and the RAM-change handler both use checkValid to flag a selection that lacks
 * the volume record required by the metrological volume setting.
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
 * Telegram content fixed network
 */
public final class ContextRadioTelegramContentFixed {

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	@Annotations.DeviceInject
	private HydrusVariantUtil variantUtil;

	@Annotations.DeviceInject
	private IHydrusVariant variant;

	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * The volume and flow unit parameters come in pairs, and setRawValue picks the virtual one of
	 * each pair on Fw2ff variants and the older one otherwise.
	 */
	@Annotations.ParamInject(EnumParameters.MEASUREMENT__VOLUME_UNIT)
	private ISingleSelectionParameterValue<SelectableDimensionUnit> volumeUnitOld;
	@Annotations.ParamInject(EnumParameters.MEASUREMENT__VOLUME_UNIT_VIRTUAL)
	private ISingleSelectionParameterValue<SelectableDimensionUnit> volumeUnitVirtual;

	@Annotations.ParamInject(EnumParameters.MEASUREMENT__FLOW_RATE_UNIT)
	private ISingleSelectionParameterValue<SelectableDimensionUnit> flowUnitOld;
	@Annotations.ParamInject(EnumParameters.MEASUREMENT__FLOW_RATE_UNIT_VIRTUAL)
	private ISingleSelectionParameterValue<SelectableDimensionUnit> flowUnitVirtual;

	@Annotations.ParamInject(EnumParameters.RADIO__TELEGRAM_CONTENT_FIXED)
	private IMultiSelectionParameterValue<SelectableDataRecord> telegramContentParameter;



	/**
	 * Decodes the records stored under RADIOTELEGRAMFIXEDNETWORKMBUSRECORDS_NL; the parameter
	 * getter copies this list into the parameter's selection.
	 */
	@Annotations.RawGetter(EnumParameters.RADIO__TELEGRAM_CONTENT_FIXED)
	public List<SelectableDataRecord> getRawValue() {
		List<EnumCommunicationTelegramContent> temp = EnumCommunicationTelegramContent.getTelegramContent(ramData, EnumRamVariables.RADIOTELEGRAMFIXEDNETWORKMBUSRECORDS_NL);
		return EnumCommunicationTelegramContent.convertToSelectableDataRecordList(temp, ramData);
	}

	@Annotations.ParameterSetter(EnumParameters.RADIO__TELEGRAM_CONTENT_FIXED)
	public void setRawValue(IMultiSelectionParameterValue<SelectableDataRecord> parameter, List<SelectableDataRecord> values) throws ParameterValidationException{
		// The chosen units, plus the temperature unit found from RAM and the variant, are only
		// used as inputs to getNumberOfBlocks below.
		ISingleSelectionParameterValue<SelectableDimensionUnit> unitVolume = (variant.isHydrus2Fw2ff()) ? volumeUnitVirtual : volumeUnitOld;
		ISingleSelectionParameterValue<SelectableDimensionUnit> unitFlow = (variant.isHydrus2Fw2ff()) ? flowUnitVirtual : flowUnitOld;

		List<EnumCommunicationTelegramContent> tempList = EnumCommunicationTelegramContent.convertToEnumCommunicationTelegramContentList(values, ramData);

    	int numberOfBlocks = EnumCommunicationTelegramContent.getNumberOfBlocks(tempList, unitFlow.getSelection(), unitVolume.getSelection(), UnitFinderHelper.getTemperatureUnit(ramData, variant), ramData);
    	// The limit is checked before any RAM write, so a rejected selection leaves the stored
    	// counts, records and RF4 period as they were; for example, seven blocks throws
    	// VALUE_TELEGRAM_TOO_LONG.
    	if(numberOfBlocks > 6){
    		throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_TELEGRAM_TOO_LONG, new Object[0]);
    	}

    	//sort records
    	Pair<List<EnumCommunicationTelegramContent>,List<EnumCommunicationTelegramContent>> sortedRecords = EnumCommunicationTelegramContent.sortTelegramConfig(tempList);

    	// Elt1 holds the records sortTelegramConfig puts in the encrypted group and Elt2 holds the
    	// rest; both counts below are taken before the lists are merged.
    	List<EnumCommunicationTelegramContent> encryptedRecords = sortedRecords.getElt1();
    	List<EnumCommunicationTelegramContent> unencryptedRecords = sortedRecords.getElt2();

    	//Set number of records
    	this.ramData.setRadioTelegramFixedNetworkNumberOfEncryptedRecordsNl(new HexString(new int[] { encryptedRecords.size() }));
    	// Each count is stored as a one-element HexString; for example, three encrypted and two
    	// plain records store 3 and 2.
    	this.ramData.setRadioTelegramFixedNetworkNumberOfNotEncryptedRecordsNl(new HexString(new int[] { unencryptedRecords.size() }));

    	//Encrypted records first, then not encrypted records
    	encryptedRecords.addAll(unencryptedRecords);
    	// encryptedRecords now holds both groups with encrypted records first, because the counts above
    	// assume that order.
    	HexString content = EnumCommunicationTelegramContent.createTelegramContent(encryptedRecords);

    	//Set telegram content
    	this.ramData.setRadioTelegramFixedNetworkMbusRecordsNl(content);

    	//verify if RF4 transmission period
    	int rf4Period = this.ramData.getRadioConfigU8RfR4PeriodNl().getTypeC().intValue();
    	// A period of zero or less skips the adjustment; a positive period is only ever raised to
    	// the minimum, never lowered, so period 10 with minimum 15 becomes 15 while period 20
    	// stays 20.
    	if(rf4Period > 0){
    		//set minimum length of rf4 transmission period
    		int numberOfBlocks2 = EnumCommunicationTelegramContent.getNumberOfBlocks(tempList, unitFlow.getSelection(), unitVolume.getSelection(), UnitFinderHelper.getTemperatureUnit(ramData, variant), ramData);
    		// The minimum is derived by minLengthR4Period from RAM and the block count of the
    		// selection just written.
    		int minLength = EnumCommunicationTelegramContent.minLengthR4Period(ramData, numberOfBlocks2);
    		if(rf4Period < minLength){
    			this.ramData.setRadioConfigU8RfR4PeriodNl(new HexString(new int[] { minLength }));
    		}
    	}
	}

	/**
	 * The parameter is rebuilt from RAM on each call, so edits to its lists that were never
	 * written through setRawValue are dropped.
	 */
	@Annotations.ParameterGetter(EnumParameters.RADIO__TELEGRAM_CONTENT_FIXED)
	public IMultiSelectionParameterValue<SelectableDataRecord> getRadioTelegramContentFixed(IMultiSelectionParameterValue<SelectableDataRecord> param){
		List<EnumHardwareVariant> meterType = variantUtil.parseMeterType(ramData, EnumRamVariables.HARDWARECONFIGMETERTYPE_NL);

		// For any other meter type, the parameter is only marked inactive and its lists keep their
		// previous contents.
		if(meterType.contains(EnumHardwareVariant.RADIO_434) || meterType.contains(EnumHardwareVariant.RADIO_868)){
			// Both lists are cleared first so that repeated calls don't pile up duplicate entries.
			param.getPossibleValues().clear();
			param.getSelection().clear();

			List<SelectableDataRecord> possibleValues = EnumCommunicationTelegramContent.getAllSelectableDataRecords(ramData, false);
			param.getPossibleValues().addAll(possibleValues);

			// Fw106 variants are not offered the high-resolution volume record.
			if(variant.isHydrus2Fw106()){
				param.getPossibleValues().remove(SelectableDataRecordsList.VOLUME_HIGHRES);
			}

			List<SelectableDataRecord> currentTelegramContent = getRawValue();
			param.getSelection().addAll(currentTelegramContent);

			boolean valid = param.isValid();

			// checkValid runs only when the parameter already reports itself invalid; its result
			// then sets validity and the error message on its own, and a passing check clears the
			// message to null.
			if(!valid){
				int metrVolume = ramData.getVolumeDefinitionsMetrologicalAccuSelectionL().getTypeC(false).intValue();
				valid = checkValid(metrVolume, currentTelegramContent);
				param.setValid(valid);
				param.setErrorMessage(valid? null : EnumParameterErrorMessage.VALUE_VOLUME_METROLOGICAL_NOT_SELECTED);
			}

			param.setActive(true);
			// The parameter is read-only only on Fw2ff variants whose dynamic lifetime calculation
			// flag in RAM is off.
			param.setReadOnly(variant.isHydrus2Fw2ff() && !ramData.getLifetimeCalculationEnableDynamicCalculationL().getTypeD(false));
		} else {
			param.setActive(false);
		}

		return param;
	}

	/**
	 * Runs when the metrological volume selection in RAM changes. It can only mark the injected
	 * parameter invalid and refresh it; it never sets it back to valid.
	 */
	@Annotations.RamChange(ramVariables = EnumRamVariables.VOLUMEDEFINITIONSMETROLOGICALACCUSELECTION_L, value = EnumParameters.RADIO__TELEGRAM_CONTENT_FIXED)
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
	 * Maps the metrological setting to the volume record that must be selected: 0 needs
	 * VOLUME_METROLOGICAL, 1 the forward record, 2 the reverse record, and any other value passes.
	 * For example, setting 2 with a selection lacking VOLUME_REVERSE_METROLOGICAL returns false.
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
