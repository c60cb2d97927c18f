/*
 * Fills the connected-device selection parameter: the possible values come from the profile loader
 * for this module, and the current selection comes from SimpleRawValues, which reads it from RAM.
 */
package com.evnevan.device.module.izar.re.mbus.om;

import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.SelectableConnectedMeter;
import com.evnevan.device.module.profile.DeviceProfileFileLoader;

import java.util.List;

public final class SimpleParameterValues {

    @Annotations.DeviceInject
    private SimpleRawValues simpleRawValues;

    @Annotations.ParameterGetter(EnumParameters.CONNECTEDDEVICE)
    public ISingleSelectionParameterValue<SelectableConnectedMeter> getConnectedDevice(
            final ISingleSelectionParameterValue<SelectableConnectedMeter> value) {
        // Clearing first keeps repeated calls from piling up duplicate entries.
        value.getPossibleValues().clear();
        List<SelectableConnectedMeter> posValues = DeviceProfileFileLoader.INSTANCE
                .getDeviceProfiles(EnumDeviceModule.IR_T_EXT_MBUS_OMS, 1);
        value.getPossibleValues().addAll(posValues);
        // The selection is the profile that matches the RAM configuration byte.
        value.setSelection(simpleRawValues.getConnectedDevice());
        return value;
    }

}
