package com.bridetra.metering.izar.module.internal.iface.device;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelListener;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.IScreen;

/**
 * Common interface for AdvancedDeviceModels, StandardDeviceModels and BasicDeviceModels
 *
 */
public interface IDeviceModel {

    /**
     * getter
     *
     * @return device module
     */
    EnumDeviceModule getDeviceModule();

    /**
     * getter
     *
     * @return runtime data
     */
    IDeviceRuntimeData<? extends IApplicationLayer, ?> getDeviceRuntimeData();

    /**
     * getter
     *
     * @return runtime ui screen
     */
    IScreen getRuntimeUiScreen();

    /**
     * adds a listener
     * @param listener listener to be added
     * @param modelProvider model provider
     */
    void addListener(IDeviceModelListener listener, IParameterValue modelProvider);

    /**
     * removes a listener
     * @param listener listener to be removed
     * @param modelProvider model provider
     */
    void removeListener(IDeviceModelListener listener, IParameterValue modelProvider);

}
