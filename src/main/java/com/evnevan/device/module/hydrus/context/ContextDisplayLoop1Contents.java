/*
 * Binds the shared display-loop contents logic of AbstractContextDisplayLoopContents to loop 1 of
 * this device. It hands the base class the RAM variable keys and fixed arguments, and supplies the
 * injected RAM data and device model. It also re-exposes the inherited getter and raw setter under
 * the DISPLAY_LOOP_1_CONTENTS annotations, while all selection handling stays in the base class.
 */
package com.evnevan.device.module.hydrus.context;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IMultiSelectionParameterValue;
import com.evnevan.device.module.common.hydrus.AbstractContextDisplayLoopContents;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.hydrus.Annotations;
import com.evnevan.device.module.hydrus.EnumParameters;
import com.evnevan.device.module.hydrus.EnumRamVariables;
import com.evnevan.device.module.hydrus.IRamData;

import java.util.List;

/**
 * DISPLAY_LOOP_1_CONTENTS
 */
public final class ContextDisplayLoop1Contents extends AbstractContextDisplayLoopContents<EnumRamVariables> {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    public ContextDisplayLoop1Contents() {
        // The base class receives these RAM variable keys, then the null and the numbers, in its
        // constructor's parameter order, so that order must not change.
        super(EnumRamVariables.DISPTAB, EnumRamVariables.LOOPTABS1, EnumRamVariables.LOOPTABS2,
            EnumRamVariables.LOOPTABS3, EnumRamVariables.LOOPTABS4, EnumRamVariables.LOOPTABS5,
            EnumRamVariables.LOOPTABS6, EnumRamVariables.LOOPTABE6, EnumRamVariables.NOLOOP2, EnumRamVariables.NOLOOP3,
            EnumRamVariables.NOLOOP4, EnumRamVariables.NOLOOP5, EnumRamVariables.BCRITLIM, EnumRamVariables.METERTYPE,
            null, 1, 2, 16, 32);
    }

    @Override
    protected IGenericRamData<EnumRamVariables> getRamData() {
        // Returns the injected field, which is null until device injection has run.
        return this.ramData;
    }

    @Override
    protected IDeviceModel getDeviceModel() {
        return this.deviceModel;
    }

    @Override
    protected IHydrusVariant getVariant() {
        // No variant is supplied for this device, so the base class gets null.
        return null;
    }

    @Override
    @Annotations.ParameterGetter(EnumParameters.DISPLAY_LOOP_1_CONTENTS)
    public IMultiSelectionParameterValue<SelectableDataRecord> getValue(
        final IMultiSelectionParameterValue<SelectableDataRecord> parameterValue) {
        // These overrides only add the annotations and pass each call unchanged to the base class.
        return super.getValue(parameterValue);
    }

    @Override
    @Annotations.RawSetter(EnumParameters.DISPLAY_LOOP_1_CONTENTS)
    public void setRawValue(final List<SelectableDataRecord> value) throws ParameterValidationException {
        super.setRawValue(value);
    }

    @Override
    public EnumParameterErrorMessage validateValue(final List<SelectableDataRecord> value) {
        // validateValue carries no annotation and simply delegates.
        return super.validateValue(value);
    }


}
