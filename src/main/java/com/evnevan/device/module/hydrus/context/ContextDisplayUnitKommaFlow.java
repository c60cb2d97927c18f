/*
 * Presents the flow display unit and decimal position as a single selection of dimension units.
 * The choices come from RATEDEF, and the current selection is the enum entry matching the pair of
 * RATEDEF and KOMMAQ. Writing a choice changes only KOMMAQ, so the user picks among the decimal
 * positions for the rate unit that RATEDEF already fixes. setValue asks the user to confirm a
 * meter reset before the first such write and skips the write when refused.
 */
package com.evnevan.device.module.hydrus.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.EnumDeviceMessage;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.DeviceServicesImpl;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.evnevan.device.module.common.hydrus.EnumDisplayUnitKommaFlow;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.hydrus.Annotations;
import com.evnevan.device.module.hydrus.EnumParameters;
import com.evnevan.device.module.hydrus.IRamData;
import com.evnevan.device.module.hydrus.SimpleParameterValues;

import java.util.ArrayList;
import java.util.List;

/**
 * DISPLAY_UNIT_KOMMA_FLOW
 */
public final class ContextDisplayUnitKommaFlow {
	
	@Annotations.DeviceInject
	private SimpleParameterValues simpleParameterValues;

    /**
     * Source of RATEDEF, KOMMAQ and PLEV, and the target of the KOMMAQ write.
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.DISPLAY_UNIT_KOMMA_FLOW)
    private SelectableDimensionUnit getRawValue() throws ParameterUnknownValueException {
        // Both values are needed because the enum is keyed on the pair, so the same KOMMAQ means a
        // different dimension under another RATEDEF.
        final int ratedef = this.ramData.getRATEDEF().getTypeC(false).intValue();
        final int kommaq = this.ramData.getKOMMAQ().getTypeC(false).intValue();

        final EnumDisplayUnitKommaFlow dukf = EnumDisplayUnitKommaFlow.searchByUnitKomma(ratedef, kommaq);
        // A pair with no enum entry is reported as an unknown value carrying both numbers, rather
        // than returned as null.
        if (dukf == null) {
            throw new ParameterUnknownValueException(ratedef, kommaq);
        }

        return dukf.getDimension();
    }

    @Annotations.RawSetter(EnumParameters.DISPLAY_UNIT_KOMMA_FLOW)
    private void setRawValue(final SelectableDimensionUnit value) throws ParameterValidationException {
        if (value == null) {
            throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_EMPTY);
        }
        // Only KOMMAQ is written, as a one-byte HexString, and RATEDEF keeps its value; a
        // dimension that getValue offered for the current RATEDEF therefore reads back as the same
        // selection.
        final EnumDisplayUnitKommaFlow dukf = EnumDisplayUnitKommaFlow.searchByDimension(value);
        this.ramData.setKOMMAQ(new HexString(new byte[] { (byte) dukf.getKommaQ() }));
    }

    @Annotations.ParameterGetter(EnumParameters.DISPLAY_UNIT_KOMMA_FLOW)
    public final ISingleSelectionParameterValue<SelectableDimensionUnit> getValue(
        final ISingleSelectionParameterValue<SelectableDimensionUnit> parameterValue) {

        // The parameter is writable by default, but the PLEV check at the end can still lock it.
        parameterValue.setReadOnly(false);
        parameterValue.setActive(true);

        /* possible values from ratedef, selection via comparison of kommaq */
        final List<SelectableDimensionUnit> values = new ArrayList<>(5);
        // Each RATEDEF from 0 to 14 offers its own fixed list of one to four dimensions, so the
        // initial capacity of 5 is never exceeded.
        final int rateDef = this.ramData.getRATEDEF().getTypeC(false).intValue();

        switch (rateDef) {

            // Cases 0 to 3, 6, 9, 12 and 13 each offer four choices.
            case 0: {
                values.add(EnumDisplayUnitKommaFlow.M3_SEC_0001.getDimension());
                values.add(EnumDisplayUnitKommaFlow.M3_SEC_00001.getDimension());
                values.add(EnumDisplayUnitKommaFlow.M3_SEC_000001.getDimension());
                values.add(EnumDisplayUnitKommaFlow.M3_SEC_0000001.getDimension());
                break;
            }

            case 1: {
                values.add(EnumDisplayUnitKommaFlow.M3_MIN_001.getDimension());
                values.add(EnumDisplayUnitKommaFlow.M3_MIN_0001.getDimension());
                values.add(EnumDisplayUnitKommaFlow.M3_MIN_00001.getDimension());
                values.add(EnumDisplayUnitKommaFlow.M3_MIN_000001.getDimension());
                break;
            }

            case 2: {
                values.add(EnumDisplayUnitKommaFlow.M3_H_1.getDimension());
                values.add(EnumDisplayUnitKommaFlow.M3_H_01.getDimension());
                values.add(EnumDisplayUnitKommaFlow.M3_H_001.getDimension());
                values.add(EnumDisplayUnitKommaFlow.M3_H_0001.getDimension());
                break;
            }

            case 3: {
                values.add(EnumDisplayUnitKommaFlow.L_SEC_1.getDimension());
                values.add(EnumDisplayUnitKommaFlow.L_SEC_01.getDimension());
                values.add(EnumDisplayUnitKommaFlow.L_SEC_001.getDimension());
                values.add(EnumDisplayUnitKommaFlow.L_SEC_0001.getDimension());
                break;
            }

            // Cases 4, 7, 10 and 14 each offer three choices.
            case 4: {
                values.add(EnumDisplayUnitKommaFlow.L_MIN_1.getDimension());
                values.add(EnumDisplayUnitKommaFlow.L_MIN_01.getDimension());
                values.add(EnumDisplayUnitKommaFlow.L_MIN_001.getDimension());
                break;
            }

            // Cases 5, 8 and 11 offer a single choice, so the selection cannot move to another
            // decimal position.
            case 5: {
                values.add(EnumDisplayUnitKommaFlow.L_H_1.getDimension());
                break;
            }

            case 6: {
                values.add(EnumDisplayUnitKommaFlow.GAL_SEC_01.getDimension());
                values.add(EnumDisplayUnitKommaFlow.GAL_SEC_001.getDimension());
                values.add(EnumDisplayUnitKommaFlow.GAL_SEC_0001.getDimension());
                values.add(EnumDisplayUnitKommaFlow.GAL_SEC_00001.getDimension());
                break;
            }

            case 7: {
                values.add(EnumDisplayUnitKommaFlow.GAL_MIN_1.getDimension());
                values.add(EnumDisplayUnitKommaFlow.GAL_MIN_01.getDimension());
                values.add(EnumDisplayUnitKommaFlow.GAL_MIN_001.getDimension());
                break;
            }

            case 8: {
                values.add(EnumDisplayUnitKommaFlow.GAL_H_1.getDimension());
                break;
            }

            case 9: {
                values.add(EnumDisplayUnitKommaFlow.IGAL_SEC_01.getDimension());
                values.add(EnumDisplayUnitKommaFlow.IGAL_SEC_001.getDimension());
                values.add(EnumDisplayUnitKommaFlow.IGAL_SEC_0001.getDimension());
                values.add(EnumDisplayUnitKommaFlow.IGAL_SEC_00001.getDimension());
                break;
            }
        
            case 10: {
                values.add(EnumDisplayUnitKommaFlow.IGAL_MIN_1.getDimension());
                values.add(EnumDisplayUnitKommaFlow.IGAL_MIN_01.getDimension());
                values.add(EnumDisplayUnitKommaFlow.IGAL_MIN_001.getDimension());
                break;
            }
    
            case 11: {
                values.add(EnumDisplayUnitKommaFlow.IGAL_H_1.getDimension());
                break;
            }

            case 12: {
                values.add(EnumDisplayUnitKommaFlow.FT3_SEC_001.getDimension());
                values.add(EnumDisplayUnitKommaFlow.FT3_SEC_0001.getDimension());
                values.add(EnumDisplayUnitKommaFlow.FT3_SEC_00001.getDimension());
                values.add(EnumDisplayUnitKommaFlow.FT3_SEC_000001.getDimension());
                break;
            }

            case 13: {
                values.add(EnumDisplayUnitKommaFlow.FT3_MIN_1.getDimension());
                values.add(EnumDisplayUnitKommaFlow.FT3_MIN_01.getDimension());
                values.add(EnumDisplayUnitKommaFlow.FT3_MIN_001.getDimension());
                values.add(EnumDisplayUnitKommaFlow.FT3_MIN_0001.getDimension());
                break;
            }

            case 14: {
                values.add(EnumDisplayUnitKommaFlow.FT3_H_1.getDimension());
                values.add(EnumDisplayUnitKommaFlow.FT3_H_01.getDimension());
				values.add(EnumDisplayUnitKommaFlow.FT3_H_001.getDimension());
                break;
            }

            // Any other RATEDEF throws here, leaving the possible values and the selection
            // unchanged, although readOnly and active have already been set above.
            default: {
                throw new ParameterUnknownValueException(EnumParameterErrorMessage.VALUE_UNKNOWN);
            }
        }

        // Clearing first replaces the choices left from an earlier call on the same parameter
        // value instead of appending to them.
        parameterValue.getPossibleValues().clear();
        parameterValue.getPossibleValues().addAll(values);
        // The selection is looked up from the stored pair and throws if KOMMAQ has no entry under
        // this RATEDEF.
        parameterValue.setSelection(getRawValue());

        // A PLEV of exactly 1 makes the parameter read-only, and any other level leaves it
        // writable.
        if (this.ramData.getPLEV().getTypeC(false).intValue() == 1) {
            parameterValue.setReadOnly(true);
        }

        return parameterValue;
    }
    
    @Annotations.ParameterSetter(EnumParameters.DISPLAY_UNIT_KOMMA_FLOW)
    public final void setValue(final ISingleSelectionParameterValue<SelectableDimensionUnit> currentValue, final SelectableDimensionUnit newValue)
    		throws ParameterValidationException {
    	// The prompt appears only while the reset-on-write flag is unset; once the user agrees,
    	// the flag is stored and later writes go straight to setRawValue.
    	if (!simpleParameterValues.retrieveResetMeterOnWrite()) {
    		final boolean doit = DeviceServicesImpl.INSTANCE.getDeviceConfigurationPopUpService().showUserConfirmationPopUp(
    				I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
    						EnumDeviceMessage.ASK_CHANGE_UNIT_KOMMA));
    		if (doit) {
    			simpleParameterValues.storeResetMeterOnWrite(true);
    		} else { // don't proceed with write
    			// A refusal leaves KOMMAQ and the flag untouched and ends without an error.
    			return;
    		}
    	}
    	// A null choice reaches setRawValue and is rejected there as VALUE_EMPTY.
    	setRawValue(newValue);
    }

}
