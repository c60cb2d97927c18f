/*
 * Connects the pulse out 1 pulse width parameter, a Long, to AbstractContextPulseout1Pulsewidth,
 * which holds the logic for reading, writing and presenting it. This class supplies the injected
 * RAM data, the RAM variables PUDAUER, PULS1DEF and METERTYPE, and placement mask 16. The raw
 * getter, raw setter and parameter getter overrides add the PULSEOUT_1_PULSEWIDTH annotations and
 * otherwise delegate to super.
 */
package com.evnevan.device.module.hydrus.context;

import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.hydrus.AbstractContextPulseout1Pulsewidth;
import com.evnevan.device.module.hydrus.Annotations;
import com.evnevan.device.module.hydrus.EnumParameters;
import com.evnevan.device.module.hydrus.EnumRamVariables;
import com.evnevan.device.module.hydrus.IRamData;

/**
 * Hydrus Context Pulseout 1 pulsewidth extended for the physics data types
 */
public final class ContextPulseOut1PulseWidth extends AbstractContextPulseout1Pulsewidth<EnumRamVariables> {

    /**
     * This context specific variables can be used to implement the methods
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    @Override
    @Annotations.RawGetter(EnumParameters.PULSEOUT_1_PULSEWIDTH)
    public Long getRawValue() {
        return super.getRawValue();
    }

    @Override
    @Annotations.RawSetter(EnumParameters.PULSEOUT_1_PULSEWIDTH)
    public void setRawValue(final Long pUserValue) {
        super.setRawValue(pUserValue);
    }

    /**
     * Declared final, so the PULSEOUT_1_PULSEWIDTH binding cannot be overridden; it returns
     * whatever the base class fills into pParameterValue.
     */
    @Override
    @Annotations.ParameterGetter(EnumParameters.PULSEOUT_1_PULSEWIDTH)
    public final ISingleSelectionParameterValue<Long> getValue(final ISingleSelectionParameterValue<Long> pParameterValue) {
        return super.getValue(pParameterValue);
    }

    /**
     * Returns the DeviceInject field, which is null until injection has run.
     */
    @Override
    protected IGenericRamData<EnumRamVariables> getRamData() {
        return ramData;
    }

    @Override
    protected EnumRamVariables getPudauerVariable() {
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

    /**
     * Same 16 (the 0x10 METERTYPE bit) as the other pulse out 1 contexts; changing it here alone
     * would make this parameter follow a different bit from them.
     */
    @Override
    protected int getPlacementMaskPulseout1() {
        return 16;
    }

}
