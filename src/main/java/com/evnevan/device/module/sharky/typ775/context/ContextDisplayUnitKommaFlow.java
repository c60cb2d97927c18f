/*
 * Converts the flow display setting between one selectable dimension unit and the RAM fields
 * UNITVG, KOMMAQ and NUMERATORV. getRawValue reads UNITVG and KOMMAQ and looks up the matching
 * enum entry; setRawValue looks the unit up the other way and writes all three fields. getValue
 * rebuilds the option list, selects the current RAM value and sets read-only from PLEV. setValue
 * asks the user to confirm through a popup unless the reset-meter-on-write flag is already set,
 * and sets that flag once the user confirms.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.EnumDeviceMessage;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceConfigurationPopUpService;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.evnevan.device.module.common.sharky.EnumDisplayUnitKommaFlow;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;
import com.evnevan.device.module.sharky.typ775.SimpleParameterValues;

public final class ContextDisplayUnitKommaFlow {
	
	@Annotations.DeviceInject
	private IRamData ramData;
	
	@Annotations.DeviceInject
	private IDeviceConfigurationPopUpService popUpService;
	
	@Annotations.DeviceInject
	private SimpleParameterValues simpleParameterValues;
	
	@Annotations.RawGetter(EnumParameters.DISPLAY_UNIT_KOMMA_FLOW)
	private SelectableDimensionUnit getRawValue() {
		// UNITVG is decoded as type C and KOMMAQ as type B; both values must form a pair known to
		// the enum.
		int unitvg = ramData.getUNITVG().getTypeC(false).intValue();
		int kommaq = ramData.getKOMMAQ().getTypeB(false).intValue();
		
		// Lookup on the pair; an unmatched pair throws ParameterUnknownValueException carrying
		// both raw numbers.
		final EnumDisplayUnitKommaFlow dukf = EnumDisplayUnitKommaFlow.searchByUnitKomma(unitvg, kommaq);
		if (dukf == null) {
			throw new ParameterUnknownValueException(new Object[] { unitvg, kommaq });
		}
		return dukf.getDimension();		
	}
	
	@Annotations.RawSetter(EnumParameters.DISPLAY_UNIT_KOMMA_FLOW)
	private void setRawValue(final SelectableDimensionUnit value) {
		// Reverse lookup from the selected unit; a unit with no enum entry throws with that unit
		// as detail.
		final EnumDisplayUnitKommaFlow dukv = EnumDisplayUnitKommaFlow.searchByDimension(value);
		if (dukv == null) {
			throw new ParameterUnknownValueException(new Object[] { value });
		}
		
		//depending on UNITVG set NUMERATORV to m oder gal 
		HexString hwNumerator = new HexString(new int[] {0x0, 0x01});
		
		// Only a UNITVG of 1 replaces the numerator with the two ASCII bytes 'g' and '1'.
		if (dukv.getUnitvg() == 1) {
			//Gallon -> "g1"
			hwNumerator = new HexString(new int[] {'g', '1'});
		}
		// NUMERATORV is written first, then UNITVG and KOMMAQ, each cast to a single byte so only
		// the low 8 bits are stored.
		ramData.setNUMERATORV(hwNumerator);
		ramData.setUNITVG(new HexString(new byte[] { (byte) dukv.getUnitvg() }));
		ramData.setKOMMAQ(new HexString(new byte[] { (byte) dukv.getKommaq() }));
	}
	
	@Annotations.ParameterGetter(EnumParameters.DISPLAY_UNIT_KOMMA_FLOW)
	public ISingleSelectionParameterValue<SelectableDimensionUnit> getValue(ISingleSelectionParameterValue<SelectableDimensionUnit> parameterValue) {

		// Cleared first so repeated calls do not pile up duplicates; eight options follow, four m3
		// and four gal, in a fixed order.
		parameterValue.getPossibleValues().clear();
		parameterValue.getPossibleValues().add(EnumDisplayUnitKommaFlow.M3_1.getDimension());
		parameterValue.getPossibleValues().add(EnumDisplayUnitKommaFlow.M3_01.getDimension());
		parameterValue.getPossibleValues().add(EnumDisplayUnitKommaFlow.M3_001.getDimension());
		parameterValue.getPossibleValues().add(EnumDisplayUnitKommaFlow.M3_0001.getDimension());
		parameterValue.getPossibleValues().add(EnumDisplayUnitKommaFlow.GAL_1.getDimension());
		parameterValue.getPossibleValues().add(EnumDisplayUnitKommaFlow.GAL_01.getDimension());
		parameterValue.getPossibleValues().add(EnumDisplayUnitKommaFlow.GAL_001.getDimension());
		parameterValue.getPossibleValues().add(EnumDisplayUnitKommaFlow.GAL_0001.getDimension());
		
		// Selection comes from current RAM, so an unknown RAM pair throws here after the options
		// were already filled.
		parameterValue.setSelection(this.getRawValue());
		
		int plev = ramData.getPLEV().getTypeC(false).intValue();
		// Reset to writable first because the passed object may still carry a read-only flag from
		// an earlier call.
		parameterValue.setReadOnly(false);
		// Read-only exactly when PLEV is 1.
		if (plev == 1) {
			parameterValue.setReadOnly(true);
		}
		
		return parameterValue;
	}

	@Annotations.ParameterSetter(EnumParameters.DISPLAY_UNIT_KOMMA_FLOW)
	public void setValue(final ISingleSelectionParameterValue<SelectableDimensionUnit> parameterValue, final SelectableDimensionUnit value) {
		// The popup is shown only while the flag is false; once it has been set, later changes
		// skip the prompt.
		if (!simpleParameterValues.retrieveResetMeterOnWrite()) {
			boolean doit = popUpService.showUserConfirmationPopUp(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumDeviceMessage.ASK_CHANGE_UNIT_KOMMA));
			if(doit) {
				//only call if user clicks on Ok in popup
				simpleParameterValues.storeResetMeterOnWrite(true);
			} else {
				// Declining leaves RAM and the flag untouched and returns without an exception.
				return;
			}
		}
		this.setRawValue(value);		
	}

}
