/*
 * Serves the connected-meter selection parameter for this module. The getter marked for
 * CONNECTEDDEVICE refills the value's choices from the device profiles for profileID, then selects
 * the meter given by the injected SimpleRawValues.
 */
package com.evnevan.device.module.izar.re.lbus;

import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.SelectableConnectedMeter;
import com.evnevan.device.module.profile.DeviceProfileFileLoader;

import java.util.List;

public final class SimpleParameterValues {

    @Annotations.DeviceInject
    private SimpleRawValues simpleRawValues;

    /**
     * Zero until setProfileID is called, and it decides which profile list the getter loads.
     */
    private int profileID;

    public int getProfileID() {
        return profileID;
    }

    public void setProfileID(final int profileID) {
        this.profileID = profileID;
    }

    @Annotations.ParameterGetter(EnumParameters.CONNECTEDDEVICE)
    public final ISingleSelectionParameterValue<SelectableConnectedMeter> getConnectedDevice(final ISingleSelectionParameterValue<SelectableConnectedMeter> value) {

        final ISingleSelectionParameterValue<SelectableConnectedMeter> parameterValue = value;
        // Cleared first so that repeated calls on the same value object do not pile up duplicates;
        // the passed object itself is changed and returned.
        parameterValue.getPossibleValues().clear();

        final List<SelectableConnectedMeter> posValues = DeviceProfileFileLoader.INSTANCE.getDeviceProfiles(EnumDeviceModule.IR_T_EXT_LBUS, profileID);
        parameterValue.getPossibleValues().addAll(posValues);

        parameterValue.setSelection(simpleRawValues.getConnectedDevice());

        return parameterValue;

    }
}
