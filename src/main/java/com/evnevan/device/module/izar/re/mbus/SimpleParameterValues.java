/*
 * Fills a single-selection connected-device parameter: its choices are replaced with profiles
 * loaded for one device module, then its selection comes from injected raw values.
 */
package com.evnevan.device.module.izar.re.mbus;

import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.SelectableConnectedMeter;
import com.evnevan.device.module.profile.DeviceProfileFileLoader;

import java.util.List;

public class SimpleParameterValues {

    @Annotations.DeviceInject
    private SimpleRawValues simpleRawValues;

    @Annotations.ParameterGetter(value = EnumParameters.CONNECTEDDEVICE)
    public final ISingleSelectionParameterValue<SelectableConnectedMeter> getConnectedDevice(
            ISingleSelectionParameterValue<SelectableConnectedMeter> parameterValue) {
        // Clearing first keeps repeated calls on one parameter from adding duplicate choices.
        parameterValue.getPossibleValues().clear();
        List<SelectableConnectedMeter> posValues = DeviceProfileFileLoader.INSTANCE.getDeviceProfiles(
                EnumDeviceModule.IR_T_EXT_MBUS, 1);

        parameterValue.getPossibleValues().addAll(posValues);
        // Selection is applied only after the choices are filled.
        parameterValue.setSelection(simpleRawValues.getConnectedDevice());
        return parameterValue;
    }

}
