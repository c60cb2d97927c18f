/*
 * Plugs the RAM variables of this device variant into the shared pulse output 1 mode logic. The
 * base class obtains through the overrides the PULS1DEF and PULS2DEF definition variables,
 * METERTYPE, BCRITLIM, the placement mask 0x10 and the injected RAM data. The raw setter and the
 * parameter getter only delegate to the base class, and their annotations register them for
 * PULSEOUT_1_MODE.
 */
package com.evnevan.device.module.hydrus.r4.context;

import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.hydrus.AbstractContextPulseout1Mode;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.hydrus.r4.Annotations;
import com.evnevan.device.module.hydrus.r4.EnumParameters;
import com.evnevan.device.module.hydrus.r4.EnumRamVariables;
import com.evnevan.device.module.hydrus.r4.IRamData;

public final class ContextPulseOut1Mode extends AbstractContextPulseout1Mode<EnumRamVariables> {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawSetter(EnumParameters.PULSEOUT_1_MODE)
    @Override
    public void setRawValue(final SelectableDataRecord valueParam) {
        super.setRawValue(valueParam);
    };

    @Annotations.ParameterGetter(EnumParameters.PULSEOUT_1_MODE)
    @Override
    public final ISingleSelectionParameterValue<SelectableDataRecord> getValue(
                    final ISingleSelectionParameterValue<SelectableDataRecord> parameterValue) {
        return super.getValue(parameterValue);
    }

    @Override
    protected EnumRamVariables getPuls1DefVariable() {
        return EnumRamVariables.PULS1DEF;
    }

    @Override
    protected EnumRamVariables getPuls2DefVariable() {
        return EnumRamVariables.PULS2DEF;
    }

    @Override
    protected EnumRamVariables getMeterTypeVariable() {
        return EnumRamVariables.METERTYPE;
    }

    @Override
    protected EnumRamVariables getBcritlimVariable() {
        return EnumRamVariables.BCRITLIM;
    }

    @Override
    protected int getPlacementMaskPulseout1() {
        // Matches the METERTYPE bit that ContextPulseOut1Frequency tests and that
        // ContextPulseOut1PulseWidth returns, so the three pulse output 1 parameters agree on when
        // the output is present.
        return 0x10;
    }

    @Override
    protected IGenericRamData<EnumRamVariables> getRamData() {
        // Hands the base class the injected RAM data; the field stays null until injection has
        // run.
        return this.ramData;
    }

}
