/*
 * Builds the connected-device parameter for the IR_T_EHZ module by refilling its selectable meters
 * from the loaded device profiles and selecting the meter the injected raw values report.
 */
package com.evnevan.device.module.izar.ra.ehz;

import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.SelectableConnectedMeter;
import com.evnevan.device.module.profile.DeviceProfileFileLoader;

import java.util.List;

public final class SimpleParameterValues
{
    
    /**
     * Filled by injection; getConnectedDevice fails with a NullPointerException if it runs before
     * injection.
     */
    @Annotations.DeviceInject
    private SimpleRawValues simpleRawValues;

    @Annotations.ParameterGetter(EnumParameters.CONNECTEDDEVICE)
    public final ISingleSelectionParameterValue<SelectableConnectedMeter> getConnectedDevice(
        final ISingleSelectionParameterValue<SelectableConnectedMeter> parameterValue)
    {
        // Clearing first keeps repeated calls from piling up duplicate entries.
        parameterValue.getPossibleValues().clear();
        List<SelectableConnectedMeter> posValues =
            DeviceProfileFileLoader.INSTANCE.getDeviceProfiles(EnumDeviceModule.IR_T_EHZ, 3);
        parameterValue.getPossibleValues().addAll(posValues);
        parameterValue.setSelection(this.simpleRawValues.getConnectedDevice());
        return parameterValue;
    }

}
