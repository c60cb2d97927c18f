/*
 * Maps the volume display unit parameter onto the device RAM fields UNITVG and KOMMAV, in the same
 * way as the flow variant but with seven choices: four m3 and three gallon. The raw getter
 * resolves the unit and comma pair through EnumDisplayUnitKommaVolume. The raw setter rewrites
 * NUMERATORV, UNITVG and KOMMAV from one enum entry. A RAM-change hook on UNITVG re-derives the
 * other two fields whenever the unit code changes. The parameter setter writes only after the
 * reset-meter-on-write flag has been confirmed by the user.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.EnumDeviceMessage;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceConfigurationPopUpService;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.evnevan.device.module.common.sharky.EnumDisplayUnitKommaVolume;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.EnumRamVariables;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;
import com.evnevan.device.module.sharky.typ775.r4.SimpleParameterValues;

public final class ContextDisplayUnitKommaVolume {

    /**
     * No field is assigned anywhere in this class; the device injection must fill all three before
     * any method runs.
     */
    @Annotations.DeviceInject
    private IRamData                  ramData;
    @Annotations.DeviceInject
    private IDeviceConfigurationPopUpService popupService;
    @Annotations.DeviceInject
    private SimpleParameterValues     simpleParameterValues;

    @Annotations.RawGetter(EnumParameters.DISPLAY_UNIT_KOMMA_VOLUME)
    private SelectableDimensionUnit getRawValue() {
        // get the internal data information
        final int unitvg = ramData.getUNITVG().getTypeC(false).intValue();
        // KOMMAV is read from the same RAM data as UNITVG, and the two values together identify
        // one enum entry.
        final int kommav = ramData.getKOMMAV().getTypeB(false).intValue();

        // find the appropriate volume unit (or throws an exception if not found)
        final EnumDisplayUnitKommaVolume dukv = EnumDisplayUnitKommaVolume.searchByUnitKomma(unitvg, kommav);

        if (dukv == null) {
            throw new ParameterUnknownValueException(dukv);
        }

        return dukv.getDimensionUnit();
    }

    @Annotations.RawSetter(EnumParameters.DISPLAY_UNIT_KOMMA_VOLUME)
    private void setRawValue(final SelectableDimensionUnit value) {

        // search the appropriate unit
        final EnumDisplayUnitKommaVolume flow = EnumDisplayUnitKommaVolume.searchByDimension(value);

        // Set the NUMERATORV ?
        HexString numeratorv = new HexString(new int[] { 0, 1 });
        // A unit code of 1 switches NUMERATORV to the ASCII pair; any other code keeps the bytes 0
        // and 1.
        if (flow.getUnitvg() == 1) {
            // "g1" in ASCII
            numeratorv = new HexString(new int[] { 103, 49 });
        }
        ramData.setNUMERATORV(numeratorv);

        // set the new unit
        ramData.setUNITVG(new HexString(new int[] { flow.getUnitvg() }));
        // KOMMAV is built as a one-byte HexString and filled through setTypeB from the enum's
        // kommav value, unlike UNITVG, which is built from an int array.
        final HexString kommav = new HexString(new byte[1]);
        kommav.setTypeB(Long.valueOf(flow.getKommav()), true);
        ramData.setKOMMAV(kommav);
    }

    @Annotations.ParameterGetter(EnumParameters.DISPLAY_UNIT_KOMMA_VOLUME)
    public ISingleSelectionParameterValue<SelectableDimensionUnit> getValue(
            final ISingleSelectionParameterValue<SelectableDimensionUnit> parameterValue) {
        // The list is cleared first, so repeated calls on the same value object do not pile up
        // duplicate entries.
        parameterValue.getPossibleValues().clear();
        parameterValue.getPossibleValues().add(EnumDisplayUnitKommaVolume.M3_1.getDimensionUnit());
        parameterValue.getPossibleValues().add(EnumDisplayUnitKommaVolume.M3_01.getDimensionUnit());
        parameterValue.getPossibleValues().add(EnumDisplayUnitKommaVolume.M3_001.getDimensionUnit());
        parameterValue.getPossibleValues().add(EnumDisplayUnitKommaVolume.M3_0001.getDimensionUnit());
        parameterValue.getPossibleValues().add(EnumDisplayUnitKommaVolume.GAL_100.getDimensionUnit());
        parameterValue.getPossibleValues().add(EnumDisplayUnitKommaVolume.GAL_10.getDimensionUnit());
        // The gallon entries run from GAL_100 down to GAL_1, after the four m3 entries.
        parameterValue.getPossibleValues().add(EnumDisplayUnitKommaVolume.GAL_1.getDimensionUnit());

        // set the selected value
        parameterValue.setSelection(getRawValue());

        // is param writable ?
        parameterValue.setReadOnly(false);
        // Writability is first reset to false, so a reused value object reflects only the current
        // PLEV; a PLEV of 1 makes the parameter read-only.
        if (ramData.getPLEV().getTypeC(false).intValue() == 1) {
            parameterValue.setReadOnly(true);
        }
        return parameterValue;
    }

    /**
     * Runs on a UNITVG change for this parameter, as declared by the annotation. It looks up an
     * entry by unit code alone and feeds that entry's dimension back through setRawValue. As a
     * result, NUMERATORV and KOMMAV follow the new unit, and UNITVG is rewritten with the same
     * code.
     */
    @Annotations.RamChange(ramVariables = { EnumRamVariables.UNITVG }, value = EnumParameters.DISPLAY_UNIT_KOMMA_VOLUME)
    public void unitChanged() {
        final int unitvg = ramData.getUNITVG().getTypeC(false).intValue();
        final EnumDisplayUnitKommaVolume dukv = EnumDisplayUnitKommaVolume.searchByUnit(unitvg);
        // When searchByUnit finds no entry for the code, nothing is written and the RAM keeps its
        // current values.
        if (dukv != null) {
            setRawValue(dukv.getDimensionUnit());
        }
    }

    @Annotations.ParameterSetter(EnumParameters.DISPLAY_UNIT_KOMMA_VOLUME)
    public void setValue(final ISingleSelectionParameterValue<SelectableDimensionUnit> parameterValue,
            final SelectableDimensionUnit newValue) {
        // A missing reset-meter-on-write flag triggers a confirmation pop-up. Confirming stores
        // the flag so later writes skip the question while it stays set, and declining returns
        // with RAM unchanged.
        if (!simpleParameterValues.retrieveResetMeterOnWrite()) {
            final boolean doit = popupService.showUserConfirmationPopUp(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumDeviceMessage.ASK_CHANGE_UNIT_KOMMA));
            if (doit) {
                simpleParameterValues.storeResetMeterOnWrite(true);
            } else {
                return;
            }
        }
        setRawValue(newValue);
    }

}
