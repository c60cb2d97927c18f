/*
 * Binds the pulse out 1 mode parameter of this device to the shared mode logic in
 * AbstractContextPulseout1Mode, which does the reading, listing and writing. This subclass only
 * supplies the injected RAM data, the RAM variables PULS1DEF, PULS2DEF, METERTYPE and BCRITLIM,
 * and the placement mask the base class needs. The annotated setRawValue and getValue overrides
 * carry the PULSEOUT_1_MODE bindings and otherwise pass straight through to super.
 */
package com.evnevan.device.module.hydrus.context;

import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.hydrus.AbstractContextPulseout1Mode;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.hydrus.Annotations;
import com.evnevan.device.module.hydrus.EnumParameters;
import com.evnevan.device.module.hydrus.EnumRamVariables;
import com.evnevan.device.module.hydrus.IRamData;

/**
 * Hydrus to set the Puls out 1 mode according to the Meter Puls def and the flow sensor available <br>
 */
public final class ContextPulseOut1Mode extends AbstractContextPulseout1Mode<EnumRamVariables> {

    /**
     * This context specific variables can be used to implement the methods
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * The getters below tell the base class which RAM variable holds each setting; returning a
     * different constant redirects its reads and writes to that variable.
     */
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

    /**
     * 16 equals the 0x10 METERTYPE bit that ContextPulseOut1Value.getValue checks before
     * activating its parameter, so the pulse out 1 contexts should keep the same value here.
     */
    @Override
    protected int getPlacementMaskPulseout1() {
        return 16;
    }

    @Override
    @Annotations.RawSetter(EnumParameters.PULSEOUT_1_MODE)
    public void setRawValue(final SelectableDataRecord selectableDataRecord) {
        super.setRawValue(selectableDataRecord);
    }

    @Override
    @Annotations.ParameterGetter(EnumParameters.PULSEOUT_1_MODE)
    public final ISingleSelectionParameterValue<SelectableDataRecord> getValue(final ISingleSelectionParameterValue<SelectableDataRecord> pParameterValue) {
        return super.getValue(pParameterValue);
    }

    /**
     * Returns the DeviceInject field, which stays null until the injection has run.
     */
    @Override
    protected IGenericRamData<EnumRamVariables> getRamData() {
        return ramData;
    }

}
