/*
 * Plugs the RAM variables of this device variant into the shared pulse output 1 pulse-width logic.
 * The base class obtains the PUDAUER, PULS1DEF and METERTYPE variables, the placement mask 0x10
 * and the injected RAM data through the overrides. The raw getter, raw setter and parameter getter
 * only delegate to the base class, and their annotations register them for PULSEOUT_1_PULSEWIDTH.
 */
package com.evnevan.device.module.hydrus.r4.context;

import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.hydrus.AbstractContextPulseout1Pulsewidth;
import com.evnevan.device.module.hydrus.r4.Annotations;
import com.evnevan.device.module.hydrus.r4.EnumParameters;
import com.evnevan.device.module.hydrus.r4.EnumRamVariables;
import com.evnevan.device.module.hydrus.r4.IRamData;

public final class ContextPulseOut1PulseWidth extends AbstractContextPulseout1Pulsewidth<EnumRamVariables> {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.PULSEOUT_1_PULSEWIDTH)
    @Override
    public Long getRawValue() {
        return super.getRawValue();
    }

    @Annotations.RawSetter(EnumParameters.PULSEOUT_1_PULSEWIDTH)
    @Override
    public void setRawValue(final Long new_value) {
        super.setRawValue(new_value);
    }

    @Annotations.ParameterGetter(EnumParameters.PULSEOUT_1_PULSEWIDTH)
    @Override
    public final ISingleSelectionParameterValue<Long> getValue(
                    final ISingleSelectionParameterValue<Long> parameterValue) {
        return super.getValue(parameterValue);
    }

    @Override
    protected EnumRamVariables getPudauerVariable() {
        // PUDAUER also feeds the frequency computed in ContextPulseOut1Frequency when PUWERT is
        // above 50000, so a new pulse width changes that frequency too.
        return EnumRamVariables.PUDAUER;
    }

    @Override
    protected EnumRamVariables getPuls1defVariable() {
        return EnumRamVariables.PULS1DEF;
    }

    @Override
    protected EnumRamVariables getMetertypeVariable() {
        return EnumRamVariables.METERTYPE;
    }

    @Override
    protected int getPlacementMaskPulseout1() {
        // Must stay equal to the 0x10 bit that ContextPulseOut1Frequency and ContextPulseOut1Mode
        // use for pulse output 1.
        return 0x10;
    }

    @Override
    protected IGenericRamData<EnumRamVariables> getRamData() {
        // Hands the base class the injected RAM data; the field stays null until injection has
        // run.
        return this.ramData;
    }
}
