package com.bridetra.metering.izar.module.internal.iface.device.common;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;

import java.util.Map;

import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Listener told about changes of the features of a parameter of a device model.
 */
public interface IDeviceModelListener {

    /**
     * @param deviceModel    device model
     * @param parameterValue changed parameter
     * @param modified       changed features with their old and new value
     */
    void onParameterChange(IDeviceModel deviceModel, IParameterValue parameterValue,
                           Map<EStructuralFeature, Pair<Object, Object>> modified);
}
