/*
 * Exposes the pulse out 1 value B parameter, a Long, through AbstractContextPulseout1ValueB, which
 * holds the read, write and presentation logic. This class only supplies the injected RAM data,
 * the RAM variables VOLUNIT, METERTYPE, KOMMAKF, PUWERT, PLEV and PULS1DEF, and placement mask 16.
 * The annotated raw getter, raw setter and parameter getter carry the PULSEOUT_1_VALUE_B bindings
 * and pass straight through to super.
 */
package com.evnevan.device.module.hydrus.context;

import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.hydrus.AbstractContextPulseout1ValueB;
import com.evnevan.device.module.hydrus.Annotations;
import com.evnevan.device.module.hydrus.EnumParameters;
import com.evnevan.device.module.hydrus.EnumRamVariables;
import com.evnevan.device.module.hydrus.IRamData;

/**
 * Hydrus to set the pulse out 1 value B base on the Volume unit in the Hydrus meter <br>
 */
public final class ContextPulseOut1ValueB extends AbstractContextPulseout1ValueB<EnumRamVariables> {

    /**
     * This context specific variables can be used to implement the methods
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * Returns the DeviceInject field, which stays null until the injection has run.
     */
    @Override
    protected IGenericRamData<EnumRamVariables> getRamData() {
        return ramData;
    }

    @Override
    protected EnumRamVariables getVolunitVariable() {
        return EnumRamVariables.VOLUNIT;
    }

    @Override
    protected EnumRamVariables getMetertypeVariable() {
        return EnumRamVariables.METERTYPE;
    }

    @Override
    protected EnumRamVariables getKommakfVariable() {
        return EnumRamVariables.KOMMAKF;
    }

    @Override
    protected EnumRamVariables getPuwertVariable() {
        return EnumRamVariables.PUWERT;
    }

    @Override
    protected EnumRamVariables getPlevVariable() {
        return EnumRamVariables.PLEV;
    }

    @Override
    protected EnumRamVariables getPuls1defVariable() {
        return EnumRamVariables.PULS1DEF;
    }

    /**
     * 16 is the same 0x10 METERTYPE bit that ContextPulseOut1Value tests, so keeping it in step
     * makes this parameter follow the same bit as the other pulse out 1 contexts.
     */
    @Override
    protected int getPlacementMaskPulseout1() {
        return 16;
    }

    @Override
    @Annotations.RawGetter(EnumParameters.PULSEOUT_1_VALUE_B)
    public Long getRawValue() {
        return super.getRawValue();
    }

    @Override
    @Annotations.RawSetter(EnumParameters.PULSEOUT_1_VALUE_B)
    public void setRawValue(final Long pUserValue) {
        super.setRawValue(pUserValue);
    }

    /**
     * Final, so the PULSEOUT_1_VALUE_B binding cannot be overridden; it returns whatever the base
     * class fills into pParameterValue.
     */
    @Override
    @Annotations.ParameterGetter(EnumParameters.PULSEOUT_1_VALUE_B)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue pParameterValue) {
        return super.getValue(pParameterValue);
    }

}
