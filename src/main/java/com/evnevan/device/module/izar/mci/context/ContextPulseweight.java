/*
 * Shows the pulse weight as a selection of numbers. It decodes the weight from RAM through
 * VtCalculator and encodes it back together with the unit selected in PULSEWEIGHT_UNIT. The
 * options also come from the calculator: external combinations when isExternal is true, otherwise
 * cubic-meter or litre combinations chosen by the pulse-weight VIF in RAM.
 */
package com.evnevan.device.module.izar.mci.context;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.rc.pulse.VtCalculator;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.izar.mci.Annotations;
import com.evnevan.device.module.izar.mci.EnumParameters;
import com.evnevan.device.module.izar.mci.EnumRamVariables;
import com.evnevan.device.module.izar.mci.IRamData;

import java.util.ArrayList;
import java.util.List;

/**
 * Pulseweight parameter view.
 */
public final class ContextPulseweight {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private VtCalculator<EnumRamVariables> vtCalculator;

    @Annotations.ParamInject(EnumParameters.PULSEWEIGHT_UNIT)
    private ISingleSelectionParameterValue<SelectableDimensionUnit> paramPulseweightUnit;

    public ContextPulseweight() {
        super();
    }

    @Annotations.RawGetter(EnumParameters.PULSEWEIGHT)
    public DmNumber getRawValue() {
        // getPulseweightFromRam returns a pair. Its first element is the number shown here, and
        // ContextPulseweightUnit reads the second element as the unit.
        return vtCalculator.getPulseweightFromRam().getElt1();
    }

    @Annotations.RawSetter(EnumParameters.PULSEWEIGHT)
    public void setRawValue(DmNumber pulseweight) {

        // The unit comes from the PULSEWEIGHT_UNIT parameter, not from RAM. A new weight is
        // therefore encoded with the unit currently selected, and weight and unit are written as
        // one hex string.
        SelectableDimensionUnit unit = paramPulseweightUnit.getSelection();

        HexString data = this.vtCalculator.getRamFromPulseweight(pulseweight,
                unit);
        this.vtCalculator.setToRam(data);

    }

    /**.
     * creates and fills the pulseweight selection with possible values
     * and sets the selected value for the pulseweight
     * @param param the parameter.
     * @return ISingleSelectionParameterValue
     */
    @Annotations.ParameterGetter(EnumParameters.PULSEWEIGHT)
    public ISingleSelectionParameterValue<DmNumber> getValue(
            ISingleSelectionParameterValue<DmNumber> param) {

        // Only validity is set here. The active and read-only states are left unchanged.
        param.setValid(true);

        // the selected value
        DmNumber selected = getRawValue();
        // the available options
        List<DmNumber> options = new ArrayList<DmNumber>();

        if (this.vtCalculator.isExternal()) {
            options.addAll(this.vtCalculator.getExternalPulseCombinations());
        } else {
            int vifcr = ramData.getPulseWeightVIF().getTypeC().intValue();
            // vif 0x16 and 0x17 use the cubic meter combinations
            if (vifcr == 0x16 || vifcr == 0x17) {
                options.addAll(this.vtCalculator
                        .getCubicMeterPulseCombination());
            } else {
                options.addAll(this.vtCalculator.getLiterPulseCombinations());
            }
        }

        // Clearing before filling keeps repeated calls from piling up options. The contains check
        // relies on DmNumber equality.
        param.getPossibleValues().clear();
        param.getPossibleValues().addAll(options);
        if (!options.contains(selected)) {
            // a value not among the options is inserted as the first one
            param.getPossibleValues().add(0, selected);
        }
        param.setSelection(selected);
        return param;
    }

}
