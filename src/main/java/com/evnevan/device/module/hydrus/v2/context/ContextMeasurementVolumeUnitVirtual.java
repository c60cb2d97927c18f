/*
 * Maps the virtual volume display unit parameter onto device RAM. Reading combines the stored unit
 * code and decimal place into one selectable dimension unit. Writing splits the chosen unit back
 * into a unit code, an output decimal place and a data-record decimal place, and stores a digit
 * warning flag. When the unit code changes between 2 and 3, it also rewrites three threshold and
 * pulse values, chosen by the Q3 flow rate. The parameter getter sets visibility, read-only state
 * and the choices from firmware, hardware, user role and log state, and the parameter setter sets
 * the reset-on-write flag before the raw write.
 */
package com.evnevan.device.module.hydrus.v2.context;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumUserRole;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.hydrus.HydrusVariantUtil;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.common.types.EnumHardwareVariant;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.EnumParameters;
import com.evnevan.device.module.hydrus.v2.EnumRamVariables;
import com.evnevan.device.module.hydrus.v2.IRamData;
import com.evnevan.device.module.hydrus.v2.SimpleParameterValues;
import com.evnevan.device.module.hydrus.v2.util.EnumDisplayUnitKommaVolume;

import java.util.List;

/**
 * All collaborators are injected through DeviceInject fields, and the class keeps no other state
 * between calls.
 */
public final class ContextMeasurementVolumeUnitVirtual {

	/* Injections */
	@Annotations.DeviceInject
	private IRamData ramData;
	@Annotations.DeviceInject
	private SimpleParameterValues simpleParameterValues;
	@Annotations.DeviceInject
	private IHydrusVariant variant;
	@Annotations.DeviceInject
	private HydrusVariantUtil variantUtil;
	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	/* Getter and Setter */

	@Annotations.RawGetter(EnumParameters.MEASUREMENT__VOLUME_UNIT_VIRTUAL)
	private SelectableDimensionUnit getRawValue() {
		// The unit code and decimal place are read separately and must form a pair that exists in
		// the lookup table.
		final int volunit = this.ramData.getVirtualDeviceVolumeDefinitionsUnitL().getTypeC(true).intValue();
		final int kommav = this.ramData.getVirtualDeviceOutputVolumeDecimalPlaceL().getTypeC(false).intValue();
		EnumDisplayUnitKommaVolume dukv = EnumDisplayUnitKommaVolume.searchByUnitKomma(volunit, kommav);
		// An unknown unit and decimal pair raises an exception listing the decimal place first and
		// then the unit code, so no default unit is ever returned.
		if (dukv == null) {
			throw new ParameterUnknownValueException(new Object[] { kommav, volunit });
		}
		return dukv.getDimensionUnit();
	}

	@Annotations.RawSetter(EnumParameters.MEASUREMENT__VOLUME_UNIT_VIRTUAL)
	private void setRawValue(SelectableDimensionUnit value) {
		// The previous unit code is captured before anything is overwritten, because the
		// unit-change handling at the end compares against it.
		final int previousVolunit = this.ramData.getVirtualDeviceVolumeDefinitionsUnitL()
				.getTypeC(Boolean.TRUE).intValue();
		// The chosen unit is resolved to the table entry that supplies both the unit code and the
		// decimal count written below.
		EnumDisplayUnitKommaVolume rawValue = EnumDisplayUnitKommaVolume.searchByDimension(value);
		// The three RAM values are fetched, modified in place, and then passed back to their
		// setters, so each write replaces the stored value.
		HexString selectedUnit = this.ramData.getVirtualDeviceVolumeDefinitionsUnitL();
		HexString selectedDecimal = this.ramData.getVirtualDeviceOutputVolumeDecimalPlaceL();
		HexString selectedDataRecordDecimal = this.ramData.getVirtualDeviceDataRecordOutputVolumeDecimalPlaceNl();
		selectedUnit.setTypeC(Long.valueOf(rawValue.getVolUnit()), false);
		selectedDecimal.setTypeB(Long.valueOf(rawValue.getKommaV()), false);
		// Bulk and USA variants store one decimal fewer in the data record, never going below
		// zero, so a decimal count of 3 stores 2 and 0 stays 0; other variants store the same
		// count as the output.
		if (this.variant.isBulkVariant() || this.variant.isUsaVariant()) {
			selectedDataRecordDecimal.setTypeB(Long.valueOf(Math.max(0L, rawValue.getKommaV() - 1L)), false);
		} else {
			selectedDataRecordDecimal.setTypeB(Long.valueOf(rawValue.getKommaV()), false);
		}
		this.ramData.setVirtualDeviceVolumeDefinitionsUnitL(selectedUnit);
		this.ramData.setVirtualDeviceOutputVolumeDecimalPlaceL(selectedDecimal);
		this.ramData.setVirtualDeviceDataRecordOutputVolumeDecimalPlaceNl(selectedDataRecordDecimal);

		// Only the FT3_001 and GAL_01 entries raise the digit warning, and the flag is stored on
		// every write, so picking any other unit clears a warning set earlier.
		boolean digitWarnings = EnumDisplayUnitKommaVolume.FT3_001 == rawValue ||
				EnumDisplayUnitKommaVolume.GAL_01 == rawValue;
		this.simpleParameterValues.storeDigitWarning(digitWarnings);

		// Thresholds are rewritten only when the unit code actually changes, so selecting another
		// decimal place within the same unit leaves them untouched.
		if (previousVolunit != rawValue.getVolUnit()) {
			// For a change from unit code 2 to 3, the Q3 flow rate picks one set of three
			// replacement values; a Q3 outside the five listed cases rewrites none of them.
			if (previousVolunit == 2 && rawValue.getVolUnit() == 3) {
				int selectedFlow = this.ramData.getSelfDisclosureFlowRateQ3L().getTypeC(Boolean.FALSE).intValue();
				switch (selectedFlow) {
				case 1600:
					this.ramData.setErrorHandlingUndersizedMeterThreshold2sL(new HexString(1, 209, 126, 170));
					this.ramData.setFlowErrorsConfigThresholdNl(new HexString(53, 32, 0, 0, 153, 153, 153, 153, 2, 17,
							51, 118, 1, 5, 96, 0));
					this.ramData.setVolumeTestOpticalPulseValueNl(new HexString(0, 0, 97, 168));
					break;
				case 3280:
					this.ramData.setErrorHandlingUndersizedMeterThreshold2sL(new HexString(2, 228, 143, 85));
					this.ramData.setFlowErrorsConfigThresholdNl(
							new HexString(86, 0, 0, 0, 153, 153, 153, 153, 2, 17, 51, 118, 1, 104, 0, 0));
					this.ramData.setVolumeTestOpticalPulseValueNl(new HexString(0, 0, 156, 64));
					break;
				case 400:
					this.ramData.setErrorHandlingUndersizedMeterThreshold2sL(new HexString(4, 139, 188, 170));
					this.ramData.setVolumeTestOpticalPulseValueNl(new HexString(0, 0, 234, 96));
					this.ramData.setFlowErrorsConfigThresholdNl(
							new HexString(136, 0, 0, 0, 153, 153, 153, 153, 2, 17, 51, 118, 2, 100, 0, 0));
					break;
				case 5080:
					this.ramData.setErrorHandlingUndersizedMeterThreshold2sL(new HexString(5, 201, 30, 170));
					this.ramData.setFlowErrorsConfigThresholdNl(new HexString(153, 153, 153, 153, 153, 153, 153, 153, 2,
							17, 51, 118, 3, 54, 0, 0));
					this.ramData.setVolumeTestOpticalPulseValueNl(new HexString(0, 1, 56, 128));
					break;
				case 910:
					this.ramData.setErrorHandlingUndersizedMeterThreshold2sL(new HexString(10, 84, 219, 85));
					this.ramData.setFlowErrorsConfigThresholdNl(new HexString(153, 153, 153, 153, 153, 153, 153, 153, 2,
							17, 51, 118, 6, 0, 0, 0));
					this.ramData.setVolumeTestOpticalPulseValueNl(new HexString(0, 1, 251, 208));
					break;
				}
			} else if (previousVolunit == 3 && rawValue.getVolUnit() == 2) {
				// The reverse change, from unit code 3 to 2, uses its own value set per Q3 case,
				// and other unit transitions skip this step.
				int selectedFlow = this.ramData.getSelfDisclosureFlowRateQ3L().getTypeC(Boolean.FALSE).intValue();
				switch (selectedFlow) {
				case 1600:
					this.ramData.setErrorHandlingUndersizedMeterThreshold2sL(new HexString(2, 110, 71, 49));
					this.ramData.setFlowErrorsConfigThresholdNl(new HexString(71, 5, 87, 18, 153, 153, 153, 153, 2, 130,
							81, 118, 1, 65, 22, 113));
					this.ramData.setVolumeTestOpticalPulseValueNl(new HexString(0, 0, 117, 48));
					break;
				case 3280:
					this.ramData.setErrorHandlingUndersizedMeterThreshold2sL(new HexString(3, 221, 252, 181));
					this.ramData.setFlowErrorsConfigThresholdNl(new HexString(116, 134, 19, 96, 153, 153, 153, 153, 2,
							130, 81, 118, 2, 36, 88, 64));
					this.ramData.setVolumeTestOpticalPulseValueNl(new HexString(0, 0, 195, 80));
					break;
				case 400:
					this.ramData.setErrorHandlingUndersizedMeterThreshold2sL(new HexString(6, 19, 177, 250));
					this.ramData.setVolumeTestOpticalPulseValueNl(new HexString(0, 1, 56, 128));
					this.ramData.setFlowErrorsConfigThresholdNl(new HexString(153, 153, 153, 153, 153, 153, 153, 153, 2,
							130, 81, 118, 3, 82, 145, 120));
					break;
				case 5080:
					this.ramData.setErrorHandlingUndersizedMeterThreshold2sL(new HexString(7, 187, 249, 202));
					this.ramData.setFlowErrorsConfigThresholdNl(new HexString(153, 153, 153, 153, 153, 153, 153, 153, 2,
							130, 81, 118, 4, 73, 22, 130));
					this.ramData.setVolumeTestOpticalPulseValueNl(new HexString(0, 1, 134, 160));
					break;
				case 910:
					this.ramData.setErrorHandlingUndersizedMeterThreshold2sL(new HexString(13, 207, 171, 197));
					this.ramData.setFlowErrorsConfigThresholdNl(new HexString(153, 153, 153, 153, 153, 153, 153, 153, 2,
							130, 81, 118, 8, 2, 8, 96));
					this.ramData.setVolumeTestOpticalPulseValueNl(new HexString(0, 2, 152, 16));
					break;
				}
			}
		}
	}

	/**
	 * The same parameter object is filled in and returned; on firmware that is not Fw124ff it is
	 * only made inactive and invisible.
	 */
	@Annotations.ParameterGetter(EnumParameters.MEASUREMENT__VOLUME_UNIT_VIRTUAL)
	public ISingleSelectionParameterValue<SelectableDimensionUnit> getValue(
			ISingleSelectionParameterValue<SelectableDimensionUnit> param) {
		final ISingleSelectionParameterValue<SelectableDimensionUnit> parameterValue = param;
		if (variant.isHydrus2Fw124ff()) {
			final List<EnumHardwareVariant> hardwareFeatures = variantUtil.parseMeterType(ramData,
					EnumRamVariables.HARDWARECONFIGMETERTYPE_NL);
			final boolean storageLocked = isStorageLocked(ramData);
			final boolean logFull = isLogFull(simpleParameterValues);
			final boolean fixedLifetime = isFixedLifetime(variant, ramData);
			final boolean isUsa = hardwareFeatures.contains(EnumHardwareVariant.HYDRAULICS_USA);
			final EnumUserRole role = deviceModel.getDeviceRuntimeData().getUserRole();
			// LABORATORY may always edit, UTILITY may edit only on USA hydraulics with storage
			// unlocked, and every other role gets read-only.
			final boolean roleAllows = role == EnumUserRole.LABORATORY
					|| (isUsa && !storageLocked && role == EnumUserRole.UTILITY);
			// A full legal log or a fixed lifetime forces read-only even when the role would allow
			// editing.
			parameterValue.setReadOnly(logFull || fixedLifetime || !roleAllows);
			// The choices are cleared before they are refilled, so repeated calls on the same
			// object do not duplicate entries.
			parameterValue.getPossibleValues().clear();
			final List<EnumDisplayUnitKommaVolume> possibleValuesEnums = EnumDisplayUnitKommaVolume
					.getPossibleSelectionsByMeterSize(ramData, EnumRamVariables.SELFDISCLOSURE_FLOWRATEQ3_L,
							hardwareFeatures);
			for (EnumDisplayUnitKommaVolume possibleValue : possibleValuesEnums) {
				parameterValue.getPossibleValues().add(possibleValue.getDimensionUnit());
			}
			// The selection comes from RAM through getRawValue, which throws if the stored unit
			// and decimal pair is not in the table.
			parameterValue.setSelection(getRawValue());

		} else {
			parameterValue.setActive(false);
			parameterValue.setVisible(false);
		}
		return parameterValue;
	}
	
	private static boolean isStorageLocked(IRamData ramData) {
		return ramData.getVirtualDeviceMeterOperationStorageIsLockedL().getTypeD(Boolean.FALSE).booleanValue();
	}
	
	private static boolean isLogFull(SimpleParameterValues simpleParameterValues)  {
		return simpleParameterValues.retrieveLegalLogFull();
	}
	
	/**
	 * Lifetime counts as fixed only on Fw2ff firmware with dynamic lifetime calculation disabled;
	 * on other firmware this is always false.
	 */
	private static boolean isFixedLifetime(IHydrusVariant hydrusVariant, IRamData ramData) {
		return hydrusVariant.isHydrus2Fw2ff() &&  !ramData.getLifetimeCalculationEnableDynamicCalculationL().getTypeD(Boolean.FALSE).booleanValue();
	}

	@Annotations.ParameterSetter(EnumParameters.MEASUREMENT__VOLUME_UNIT_VIRTUAL)
	public void setValue(ISingleSelectionParameterValue<SelectableDimensionUnit> parameterValue,
			SelectableDimensionUnit newValue) {
		// The reset-on-write flag is raised before the raw write and is written only when it is
		// not already set.
		if (this.simpleParameterValues.retrieveResetMeterOnWrite() != true) {
			this.simpleParameterValues.storeResetMeterOnWrite(true);
		}
		setRawValue(newValue);
	}
}
