package com.bridetra.metering.izar.module.internal.device.profile.iface;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceDataItem;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.exception.DeviceServiceInitialisationException;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;

import java.util.List;

/**
 * Applies profiles and snapshots to device models.
 */
public interface IDeviceServiceProfileUtil {

    /**
     * Applies the values of a data item to a device model.
     *
     * @param deviceModel device model
     * @param dataItem    profile or snapshot
     * @return the changed parameters
     */
    List<IParameterValue> apply(IDeviceModel deviceModel, IDeviceDataItem dataItem);

    /**
     * Applies the values of a data item to a copy of a device model.
     *
     * @param deviceModel device model
     * @param dataItem    profile or snapshot
     * @return the copy and its changed parameters
     * @throws DeviceServiceInitialisationException if the copy cannot be created
     */
    Pair<IDeviceModel, List<IParameterValue>> applyCopy(IDeviceModel deviceModel, IDeviceDataItem dataItem)
        throws DeviceServiceInitialisationException;

    /**
     * Creates a device model for the runtime data and applies the values of a data item to it.
     *
     * @param dataItem          profile or snapshot
     * @param deviceRuntimeData runtime data of the device
     * @param <L>               application layer type
     * @param <T>               data item type
     * @return the new model and its changed parameters
     * @throws DeviceServiceInitialisationException if the model cannot be created
     */
    <L extends IApplicationLayer, T extends IDeviceDataItem> Pair<IDeviceModel, List<IParameterValue>> applyCreate(
        T dataItem, IDeviceRuntimeData<L, ?> deviceRuntimeData) throws DeviceServiceInitialisationException;
}
