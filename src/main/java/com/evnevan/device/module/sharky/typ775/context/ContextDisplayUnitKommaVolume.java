/*
 * Converts the volume display setting between one selectable dimension unit and the RAM fields
 * UNITVG, KOMMAV and NUMERATORV. Reading decodes UNITVG and KOMMAV and finds the matching enum
 * entry; writing looks the unit up the other way and stores all three fields. getValue fills seven
 * options, selects the decoded value and makes the parameter read-only when PLEV is 1. setValue
 * gates the write behind a user confirmation popup, which is skipped once the reset-meter-on-write
 * flag has been set.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.EnumDeviceMessage;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceConfigurationPopUpService;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.evnevan.device.module.common.sharky.EnumDisplayUnitKommaVolume;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;
import com.evnevan.device.module.sharky.typ775.SimpleParameterValues;

public final class ContextDisplayUnitKommaVolume {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.DeviceInject
	private IDeviceConfigurationPopUpService popUpService;

	@Annotations.DeviceInject
	private SimpleParameterValues simpleParameterValues;

	@Annotations.RawGetter(EnumParameters.DISPLAY_UNIT_KOMMA_VOLUME)
	private SelectableDimensionUnit getRawValue() {
		// UNITVG is read as type C and KOMMAV as type B before the pair is matched.
		int unitvg = ramData.getUNITVG().getTypeC(false).intValue();
		int kommav = ramData.getKOMMAV().getTypeB(false).intValue();

		// A pair with no enum entry throws ParameterUnknownValueException listing both numbers.
		final EnumDisplayUnitKommaVolume dukv = EnumDisplayUnitKommaVolume.searchByUnitKomma(unitvg, kommav);
		if (dukv == null) {
			throw new ParameterUnknownValueException(new Object[] { unitvg, kommav });
		}
		return dukv.getDimensionUnit();
	}

	/**
	 * TODO constraints on kommaV depending on unit? 
	 * @param value SelectableDimensionUnit
	 */
	@Annotations.RawSetter(EnumParameters.DISPLAY_UNIT_KOMMA_VOLUME)
	private void setRawValue(final SelectableDimensionUnit value) {
		// The unit is mapped back to an enum entry; an unknown unit throws with the unit as
		// detail.
		final EnumDisplayUnitKommaVolume dukv = EnumDisplayUnitKommaVolume.searchByDimension(value);
		if (dukv == null) {
			throw new ParameterUnknownValueException(new Object[] { value });
		}

		//depending on UNITVG set NUMERATORV to m oder gal 
		HexString hwNumerator = new HexString(new int[] {0x0, 0x01});
		
		// A UNITVG of 1 selects the ASCII bytes 'g' and '1' for NUMERATORV.
		if (dukv.getUnitvg() == 1) {
			//Gallon -> "g1"
			hwNumerator = new HexString(new int[] {'g', '1'});
		}
		ramData.setNUMERATORV(hwNumerator);
		// UNITVG is stored as one byte, keeping only the low 8 bits of the enum value.
		ramData.setUNITVG(new HexString(new byte[] { (byte) dukv.getUnitvg() }));
		// KOMMAV goes into a one-byte buffer through setTypeB rather than a direct byte cast,
		// matching the type B decoding in getRawValue.
		HexString kommav = new HexString(new byte[1]);
		kommav.setTypeB(Long.valueOf(dukv.getKommav()), true);
		ramData.setKOMMAV(kommav);
	}

	@Annotations.ParameterGetter(EnumParameters.DISPLAY_UNIT_KOMMA_VOLUME)
	public ISingleSelectionParameterValue<SelectableDimensionUnit> getValue(ISingleSelectionParameterValue<SelectableDimensionUnit> parameterValue) {

		// Cleared before refilling so repeated calls give exactly seven options: four m3 steps,
		// then gal with 100, 10 and 1.
		parameterValue.getPossibleValues().clear();
		parameterValue.getPossibleValues().add(EnumDisplayUnitKommaVolume.M3_1.getDimensionUnit());
		parameterValue.getPossibleValues().add(EnumDisplayUnitKommaVolume.M3_01.getDimensionUnit());
		parameterValue.getPossibleValues().add(EnumDisplayUnitKommaVolume.M3_001.getDimensionUnit());
		parameterValue.getPossibleValues().add(EnumDisplayUnitKommaVolume.M3_0001.getDimensionUnit());
		parameterValue.getPossibleValues().add(EnumDisplayUnitKommaVolume.GAL_100.getDimensionUnit());
		parameterValue.getPossibleValues().add(EnumDisplayUnitKommaVolume.GAL_10.getDimensionUnit());
		parameterValue.getPossibleValues().add(EnumDisplayUnitKommaVolume.GAL_1.getDimensionUnit());

		// Decoding current RAM can throw for an unknown pair, after the option list is already
		// rebuilt.
		parameterValue.setSelection(this.getRawValue());

		int plev = ramData.getPLEV().getTypeC(false).intValue();
		// Writable is set explicitly because the incoming object may still be read-only from an
		// earlier call.
		parameterValue.setReadOnly(false);
		// Read-only exactly when PLEV is 1.
		if (plev == 1) {
			parameterValue.setReadOnly(true);
		}

		return parameterValue;
	}

	@Annotations.ParameterSetter(EnumParameters.DISPLAY_UNIT_KOMMA_VOLUME)
	public void setValue(final ISingleSelectionParameterValue<SelectableDimensionUnit> parameterValue, final SelectableDimensionUnit value) {
		// Once a confirmation has stored the flag, this branch is skipped for all later writes.
		if (!simpleParameterValues.retrieveResetMeterOnWrite()) {
			boolean doit = popUpService.showUserConfirmationPopUp(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumDeviceMessage.ASK_CHANGE_UNIT_KOMMA));
			if(doit) {
				//only call if user clicks on Ok in popup
				simpleParameterValues.storeResetMeterOnWrite(true);
			} else {
				// If the user cancels, nothing is written and no exception reaches the caller.
				return;
			}
		}
		this.setRawValue(value);
	}

}
