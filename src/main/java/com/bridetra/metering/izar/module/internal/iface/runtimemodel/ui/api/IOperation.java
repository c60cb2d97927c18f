/*
 * Translatable model element that binds a device operation to the UI. It holds the
 * IDeviceOperation, an EnumDeviceOperation identifier, a class name and the parameter values, plus
 * flags for long-running and user-executable operations.
 */
package com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;

import java.util.List;

/**
 * Model object 'Operation': a device operation offered by the runtime UI.
 */
public interface IOperation extends ITranslateable {

    boolean isLongRunning();

    void setLongRunning(boolean value);

    IDeviceOperation getOperation();

    void setOperation(IDeviceOperation value);

    boolean isUserExecutable();

    void setUserExecutable(boolean value);

    EnumDeviceOperation getID();

    void setID(EnumDeviceOperation value);

    String getClassName();

    void setClassName(String value);

    /**
     * No setter is declared, so parameter values are changed through the returned list.
     */
    List<IParameterValue> getParameters();
}
