/*
 * Root of the runtime UI model. It lists the tabs, operations and parameter values of a screen,
 * and maps operation identifiers to the device operations that carry them out.
 */
package com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'Screen': the runtime UI of a device model with its tabs, operations and parameters.
 */
public interface IScreen extends EObject {

    List<ITab> getTabs();

    List<IOperation> getOperations();

    List<IParameterValue> getParameters();

    /**
     * Keyed by the fixed EnumDeviceDefaultOperation constants, while getSpecialOperations is keyed
     * by EnumDeviceOperation; both map to an IDeviceOperation.
     */
    Map<EnumDeviceDefaultOperation, IDeviceOperation> getDefaultOperations();

    Map<EnumDeviceOperation, IDeviceOperation> getSpecialOperations();
}
