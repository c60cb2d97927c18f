/*
 * Maps the flow display unit parameter onto the device RAM fields UNITVG and KOMMAQ. The raw
 * getter reads both fields and resolves the pair through
 * EnumDisplayUnitKommaFlow.searchByUnitKomma into a SelectableDimensionUnit. The raw setter does
 * the reverse through searchByDimension and also rewrites NUMERATORV. The parameter getter offers
 * four m3 and four gallon choices, selects the unit currently in RAM and locks the parameter when
 * PLEV is 1. The parameter setter writes only after a one-time user confirmation that sets the
 * reset-meter-on-write flag.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.EnumDeviceMessage;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceConfigurationPopUpService;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.evnevan.device.module.common.sharky.EnumDisplayUnitKommaFlow;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;
import com.evnevan.device.module.sharky.typ775.r4.SimpleParameterValues;

import java.util.Arrays;

public final class ContextDisplayUnitKommaFlow {

    /**
     * No field is assigned anywhere in this class, so every method depends on the device injection
     * having run before it is called.
     */
    @Annotations.DeviceInject
    private IRamData                  ramData;
    @Annotations.DeviceInject
    private IDeviceConfigurationPopUpService popupService;
    @Annotations.DeviceInject
    private SimpleParameterValues     simpleParameterValues;

    @Annotations.RawGetter(EnumParameters.DISPLAY_UNIT_KOMMA_FLOW)
    private SelectableDimensionUnit getRawValue() {
        // get the internal data information
        final int unitvg = ramData.getUNITVG().getTypeC(false).intValue();
        // The unit code and the comma value are looked up together; the pair, not either value
        // alone, selects the enum entry.
        final int kommaq = ramData.getKOMMAQ().getTypeB(false).intValue();

        // find the appropriate flow unit (or throws an exception if not found)
        final EnumDisplayUnitKommaFlow dukf = EnumDisplayUnitKommaFlow.searchByUnitKomma(unitvg, kommaq);

        if (dukf == null) {
            throw new ParameterUnknownValueException(dukf);
        }

        return dukf.getDimension();
    }

    @Annotations.RawSetter(EnumParameters.DISPLAY_UNIT_KOMMA_FLOW)
    private void setRawValue(final SelectableDimensionUnit value) {

        // search the appropriate unit
        final EnumDisplayUnitKommaFlow newVolume = EnumDisplayUnitKommaFlow.searchByDimension(value);

        // Set the NUMERATORV ?
        HexString numeratorv = new HexString(new int[] { 0, 1 });
        // Only a unit code of 1 replaces the default bytes 0 and 1 with the ASCII pair.
        if (newVolume.getUnitvg() == 1) {
            // "g1" in ASCII
            numeratorv = new HexString(new int[] { 103, 49 });
        }
        // NUMERATORV, UNITVG and KOMMAQ are all rewritten in this one call, so the three fields
        // change together for the chosen unit.
        ramData.setNUMERATORV(numeratorv);

        // set the new unit
        ramData.setUNITVG(new HexString(new int[] { newVolume.getUnitvg() }));
        // KOMMAQ is stored as a one-element int HexString taken straight from the enum entry.
        ramData.setKOMMAQ(new HexString(new int[] { newVolume.getKommaq() }));
    }

    @Annotations.ParameterGetter(EnumParameters.DISPLAY_UNIT_KOMMA_FLOW)
    public ISingleSelectionParameterValue<SelectableDimensionUnit> getValue(
            final ISingleSelectionParameterValue<SelectableDimensionUnit> parameterValue) {
        // The eight choices are added in fixed order, metric first, each as the dimension object
        // of its enum constant.
        parameterValue.getPossibleValues().addAll(
                Arrays.asList(EnumDisplayUnitKommaFlow.M3_1.getDimension(), EnumDisplayUnitKommaFlow.M3_01.getDimension(),
                        EnumDisplayUnitKommaFlow.M3_001.getDimension(), EnumDisplayUnitKommaFlow.M3_0001.getDimension(),
                        EnumDisplayUnitKommaFlow.GAL_1.getDimension(), EnumDisplayUnitKommaFlow.GAL_01.getDimension(),
                        EnumDisplayUnitKommaFlow.GAL_001.getDimension(), EnumDisplayUnitKommaFlow.GAL_0001.getDimension()));

        // set the selected value
        parameterValue.setSelection(getRawValue());

        // is param writable ?
        parameterValue.setReadOnly(false);
        // Writability is reset to false first so the result depends only on the current PLEV: a
        // PLEV of 1 locks the parameter, and any other value leaves it editable.
        if (ramData.getPLEV().getTypeC(false).intValue() == 1) {
            parameterValue.setReadOnly(true);
        }
        return parameterValue;
    }

    @Annotations.ParameterSetter(EnumParameters.DISPLAY_UNIT_KOMMA_FLOW)
    public void setValue(final ISingleSelectionParameterValue<EnumDisplayUnitKommaFlow> parameterValue,
            final SelectableDimensionUnit newValue) {
        // While the reset-meter-on-write flag is not stored, the user must confirm the unit
        // change. Confirming stores true, so later writes skip the pop-up while the flag stays
        // set. Declining returns before any RAM field is touched.
        if (!simpleParameterValues.retrieveResetMeterOnWrite()) {
            final boolean doit = popupService.showUserConfirmationPopUp(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumDeviceMessage.ASK_CHANGE_UNIT_KOMMA));
            if (doit) {
                simpleParameterValues.storeResetMeterOnWrite(true);
            } else {
                return;
            }
        }
        // The write goes through setRawValue, so NUMERATORV, UNITVG and KOMMAQ are updated only
        // after the confirmation step has passed.
        setRawValue(newValue);
    }

}
