/*
 * Binds the pulse out 2 mode parameter to AbstractContextPulseout2Mode, which holds the logic for
 * reading, listing and writing the selectable mode. This subclass supplies the injected RAM data,
 * the RAM variables PULS1DEF, PULS2DEF, BCRITLIM and METERTYPE, and two placement masks, 16 for
 * pulse out 1 and 32 for pulse out 2. The annotated setRawValue and getValue carry the
 * PULSEOUT_2_MODE bindings and pass straight through to super.
 */
package com.evnevan.device.module.hydrus.context;

import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.hydrus.AbstractContextPulseout2Mode;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.hydrus.Annotations;
import com.evnevan.device.module.hydrus.EnumParameters;
import com.evnevan.device.module.hydrus.EnumRamVariables;
import com.evnevan.device.module.hydrus.IRamData;

/**
 * Hydrus to set the Puls out 2 mode according to the Meter Puls def and the flow sensor available <br>
 */
public final class ContextPulseOut2Mode extends AbstractContextPulseout2Mode<EnumRamVariables> {

    /**
     * This context specific variables can be used to implement the methods
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * Returns the DeviceInject field; it is null until the injection has run.
     */
    @Override
    protected IGenericRamData<EnumRamVariables> getRamData() {
        return ramData;
    }

    /**
     * PULS1DEF is handed over alongside PULS2DEF, so the base class gets both output definitions.
     */
    @Override
    protected EnumRamVariables getPuls1defVariable() {
        return EnumRamVariables.PULS1DEF;
    }

    @Override
    protected EnumRamVariables getPuls2DefVariable() {
        return EnumRamVariables.PULS2DEF;
    }

    @Override
    protected EnumRamVariables getBcritlimVariable() {
        return EnumRamVariables.BCRITLIM;
    }

    @Override
    protected EnumRamVariables getMetertypeVariable() {
        return EnumRamVariables.METERTYPE;
    }

    /**
     * 16 and 32 equal the 0x10 and 0x20 METERTYPE bits that the pulse out 1 and pulse out 2 value
     * contexts test. Keep them equal to those bits so that all the pulse out contexts read
     * METERTYPE the same way.
     */
    @Override
    protected int getPlacementMaskPulseout1() {
        return 16;
    }

    @Override
    protected int getPlacementMaskPulseout2() {
        return 32;
    }

    @Override
    @Annotations.RawSetter(EnumParameters.PULSEOUT_2_MODE)
    public void setRawValue(final SelectableDataRecord selectableDataRecord) {
        super.setRawValue(selectableDataRecord);
    }

    @Override
    @Annotations.ParameterGetter(EnumParameters.PULSEOUT_2_MODE)
    public final ISingleSelectionParameterValue<SelectableDataRecord> getValue(final ISingleSelectionParameterValue<SelectableDataRecord> pParameterValue) {
        return super.getValue(pParameterValue);
    }

}
