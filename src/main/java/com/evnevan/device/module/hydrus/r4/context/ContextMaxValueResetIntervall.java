/*
 * Binds the max-value reset interval parameter to the shared reset-interval logic in the abstract
 * base class, giving it the QMINPERIOD and FLLOGMODE variables of this device variant and the
 * injected RAM data. The raw setter and the parameter getter only delegate to the base class; the
 * annotations on them are what register them for MAXVALUE_RESET_INTERVALL.
 */
package com.evnevan.device.module.hydrus.r4.context;

import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.hydrus.AbstractContextMaxValueResetIntervall;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.hydrus.r4.Annotations;
import com.evnevan.device.module.hydrus.r4.EnumParameters;
import com.evnevan.device.module.hydrus.r4.EnumRamVariables;
import com.evnevan.device.module.hydrus.r4.IRamData;

public final class ContextMaxValueResetIntervall extends AbstractContextMaxValueResetIntervall<EnumRamVariables> {

    @Annotations.DeviceInject
    private IRamData ramData;

    public ContextMaxValueResetIntervall() {
        // Tells the base class which two RAM variables of this device variant it works on; they
        // are passed positionally, so their order must match the base constructor.
        super(EnumRamVariables.QMINPERIOD, EnumRamVariables.FLLOGMODE);
    }

    @Annotations.RawSetter(EnumParameters.MAXVALUE_RESET_INTERVALL)
    @Override
    public void setRawValue(final SelectableTimeInterval<Integer> valueParam) {
        super.setRawValue(valueParam);
    };

    @Annotations.ParameterGetter(EnumParameters.MAXVALUE_RESET_INTERVALL)
    @Override
    public ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getValue(
                    final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> parameterValue) {
        return super.getValue(parameterValue);
    }

    @Override
    protected IGenericRamData<EnumRamVariables> getRamData() {
        // Hands the base class the injected RAM data; the field stays null until injection has
        // run.
        return this.ramData;
    }

}
