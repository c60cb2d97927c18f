package com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter;

import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Listener for parameter change events.
 */
@Keep
public interface IParameterListener {

    /**
     * This method is called if parameter state changes.
     *
     * @param device Device that holds the parameter.
     * @param parameter Parameter that changed.
     * @param what State that changed. <br>
     *            {@link ParameterAttribute#VALUE_PRIMITIVE}: for primitive value <br>
     *            {@link ParameterAttribute#VALUE_SINGLE_SELECTION}: for single selection (primitive) parameters <br>
     *            {@link ParameterAttribute#VALUE_MULTI_SELECTION}: for multi selection (array) parameters <br>
     * @param previousValue Previous Value
     * @param newValue New Value
     */
    void changedParameter(IDeviceHandle device, IParameter parameter,
                          ParameterAttribute<?> what, Object previousValue, Object newValue);
}
