/*
 * Presents the volume display unit as one choice from EnumDisplayUnitKommaVolume, built from two
 * device registers: VOLUNIT selects the unit family and KOMMAV selects the entry within it.
 * getValue fills the choices allowed for the current VOLUNIT and takes the selection from
 * getRawValue. setValue asks the user for confirmation through a popup, records a
 * meter-reset-on-write flag in SimpleParameterValues, and only then writes KOMMAV through
 * setRawValue. The PLEV register decides whether the parameter may be edited at all.
 */
package com.evnevan.device.module.hydrus.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.EnumDeviceMessage;
import com.bridetra.metering.izar.module.internal.iface.device.DeviceServicesImpl;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.evnevan.device.module.common.hydrus.EnumDisplayUnitKommaVolume;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.hydrus.Annotations;
import com.evnevan.device.module.hydrus.EnumParameters;
import com.evnevan.device.module.hydrus.IRamData;
import com.evnevan.device.module.hydrus.SimpleParameterValues;

import java.util.ArrayList;
import java.util.List;

public final class ContextDisplayUnitKommaVolume {

	/**
	 * Device memory image: VOLUNIT, KOMMAV and PLEV are read from it, and only KOMMAV is written
	 * to it.
	 */
	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * Holds the reset-meter-on-write flag that setValue checks and sets; while the flag stays
	 * true, later calls to setValue skip the popup.
	 */
	@Annotations.DeviceInject
	private SimpleParameterValues simpleParameterValues;


	/**
	 * @see RawGetter annotation
	 */
	@Annotations.RawGetter(EnumParameters.DISPLAY_UNIT_KOMMA_VOLUME)
	private SelectableDimensionUnit getRawValue() {
		SelectableDimensionUnit returnValue = null;

		// The two registers are looked up together as a pair, so a pair that searchByUnitKomma
		// does not know throws ParameterUnknownValueException rather than returning null.
		int volumeUnit = this.ramData.getVOLUNIT().getTypeC(false).intValue();
		int kommaVolume = this.ramData.getKOMMAV().getTypeC(false).intValue();

		EnumDisplayUnitKommaVolume displayUnit = EnumDisplayUnitKommaVolume.searchByUnitKomma(volumeUnit, kommaVolume);
		if (displayUnit == null) {
			throw new ParameterUnknownValueException(volumeUnit, kommaVolume);
		}
		returnValue = displayUnit.getDimensionUnit();

		return returnValue;
	}

	/**
	 * @see RawSetter annotation
	 */
	@Annotations.RawSetter(EnumParameters.DISPLAY_UNIT_KOMMA_VOLUME)
	private void setRawValue(SelectableDimensionUnit valueParam) {
		// Only KOMMAV is written and VOLUNIT keeps its value, so the chosen entry has to belong to
		// the unit family that getValue offered; the cast keeps only the low byte of the kommaV
		// code.
		EnumDisplayUnitKommaVolume value = EnumDisplayUnitKommaVolume.searchByDimension(valueParam);
		this.ramData.setKOMMAV(new HexString(new byte[] {(byte) value.getKommaV()}));
	}

	/**
	 * @see ParameterGetter annotation
	 */
	@Annotations.ParameterGetter(EnumParameters.DISPLAY_UNIT_KOMMA_VOLUME)
	public final ISingleSelectionParameterValue<SelectableDimensionUnit> getValue
	(ISingleSelectionParameterValue<SelectableDimensionUnit> parameterValue)
			throws ParameterUnknownValueException {
		// The choices follow the current VOLUNIT: 0 gives four entries, 1 gives three, 2 and 3
		// give two each, and 4 gives one. Any other value throws before the parameter is touched,
		// so its earlier possible values remain.
		int volumenUnit = this.ramData.getVOLUNIT().getTypeC(false).intValue();
		List<SelectableDimensionUnit> possibleValues = new ArrayList<SelectableDimensionUnit>(5);

		switch (volumenUnit) {
		case 0:
			possibleValues.add(EnumDisplayUnitKommaVolume.M3_1.getDimensionUnit());
			possibleValues.add(EnumDisplayUnitKommaVolume.M3_01.getDimensionUnit());
			possibleValues.add(EnumDisplayUnitKommaVolume.M3_001.getDimensionUnit());
			possibleValues.add(EnumDisplayUnitKommaVolume.M3_0001.getDimensionUnit());
			break;
		case 1:
			possibleValues.add(EnumDisplayUnitKommaVolume.FT3_1.getDimensionUnit());
			possibleValues.add(EnumDisplayUnitKommaVolume.FT3_01.getDimensionUnit());
			possibleValues.add(EnumDisplayUnitKommaVolume.FT3_001.getDimensionUnit());
			break;
		case 2:
			possibleValues.add(EnumDisplayUnitKommaVolume.GAL_1.getDimensionUnit());
			possibleValues.add(EnumDisplayUnitKommaVolume.GAL_01.getDimensionUnit());
			break;
		case 3:
			possibleValues.add(EnumDisplayUnitKommaVolume.IGAL_1.getDimensionUnit());
			possibleValues.add(EnumDisplayUnitKommaVolume.IGAL_01.getDimensionUnit());
			break;
		case 4:
			possibleValues.add(EnumDisplayUnitKommaVolume.L_1.getDimensionUnit());
			break;
		default:
			throw new ParameterUnknownValueException(volumenUnit);
		}

		// Fill returnValue:
		parameterValue.getPossibleValues().clear();
		parameterValue.getPossibleValues().addAll(possibleValues);
		// The selection goes through getRawValue, so a VOLUNIT/KOMMAV pair that the enum does not
		// know throws at this point, after the possible values have already been replaced.
		parameterValue.setSelection(this.getRawValue());

		// Check Plev
		int plev = ramData.getPLEV().getTypeC(false).intValue();
		// PLEV 1 makes the parameter read-only. Any other level makes it writable again.
		parameterValue.setReadOnly(plev == 1);
		return parameterValue;
	}

	/**
	 * @see ParameterSetter annotation
	 */
	@Annotations.ParameterSetter(EnumParameters.DISPLAY_UNIT_KOMMA_VOLUME)
	public final void setValue(ISingleSelectionParameterValue<SelectableDimensionUnit> parameterValue,
			SelectableDimensionUnit valueParam) {
		// Ask the user to confirm the change unless a meter reset on write is already scheduled:
		if (this.simpleParameterValues.retrieveResetMeterOnWrite() == false) {
			// The popup waits for the user's answer. Declining returns without writing anything;
			// confirming sets the reset flag before the write happens.
			boolean doit = DeviceServicesImpl.INSTANCE.getDeviceConfigurationPopUpService()
					.showUserConfirmationPopUp(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
							EnumDeviceMessage.ASK_CHANGE_UNIT_KOMMA));
			if (doit) {
				this.simpleParameterValues.storeResetMeterOnWrite(true);
			} else {
				return;
			}
		}
		this.setRawValue(valueParam);
	}
}
