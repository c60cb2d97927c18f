package com.bridetra.metering.izar.module.config.advanced.api.v1r0.service;

import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.AttributeListValue;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.AttributeValue;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.IParameterListener;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.ParameterRuntimeException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.EnumParameterType;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.obfuscation.KeepImplementations;

import java.util.List;

/**
 * Service provider interface that defines extended functionalities for parameter settings and reading,
 * including listeners for parameter value changes.
 */
@KeepImplementations
public interface IParameterUtilSPI {

    /**
     * Returns {@code true} if a parameter is supported for a device.
     * 
     * @param handle
     *            the handle to device for which parameter is checked for
     * @param parameter
     *            the parameter which is checked
     * @return {@code true} if parameter is supported for the device represented by the handle
     */
    boolean isParameterSupported(final IDeviceHandle handle, final IParameter parameter);

    /**
     * Returns {@code true} if a parameter attribute is supported for a device.
     * 
     * @param deviceHandle
     *            the handle to device for which parameter is checked for
     * @param parameter
     *            the parameter which is checked
     * @param attribute
     *            the parameter attribute which is checked
     * @return {@code true} if parameter supports the parameter attribute
     */
    boolean isParameterAttributeSupported(final IDeviceHandle deviceHandle, final IParameter parameter, final ParameterAttribute<?> attribute);

    /**
     * Gives all parameter attributes which are valid for a given device.
     * 
     * @param deviceHandle
     *            the handle to device, which parameter attributes shall be returned
     * @param parameter
     *            the parameter
     * @return the list of parameter attributes.
     */
    List<ParameterAttribute<?>> getParameterAttributes(final IDeviceHandle deviceHandle, final IParameter parameter);

    /**
     * Gives the value of a parameter attribute for connected device.
     * 
     * @param handle
     *            the handle to device, which parameter value shall be returned
     * @param parameter
     *            the parameter
     * @param attribute
     *            the parameter attribute to give back
     * @return the value according to the parameter attribute, is generic and for every parameter attribute the suited type is used
     */
    <T> T getParameterAttributeValue(final IDeviceHandle handle, final IParameter parameter, final ParameterAttribute<T> attribute);

    /**
     * Gives all parameters which are valid for a given device.
     * 
     * @param deviceHandle
     *            the handle to device, for which parameters shall be returned
     * @return the list of valid parameter.
     */
    List<IParameter> getParameters(final IDeviceHandle deviceHandle);

    /**
     * Gives all parameters which are not valid anymore for a device.
     * 
     * @param handle
     *            the handle to device, for which invalid parameters are queried
     * @return the list of invalid parameter.
     */
    List<IParameter> getParametersInvalid(final IDeviceHandle handle);

    /**
     * Sets the value for a parameter attribute if the attribute has a simple type.
     * 
     * @param deviceHandle
     *            the handle to device, for which parameter shall updated
     * @param parameter
     *            the parameter
     * @param attribute
     *            the parameter attribute
     * @param type
     *            the type to interpret the given serialized value
     * @param serializedValue
     *            the value to set in parameter attribute
     * @exception ParameterRuntimeException
     *                if an exception occurs during the set of the parameter attribute
     */
    void setParameterAttributeValue(final IDeviceHandle deviceHandle, final IParameter parameter, final ParameterAttribute<AttributeValue> attribute,
            final EnumParameterType type, final Object serializedValue) throws ParameterRuntimeException;
    /**
     * Sets the list value of a parameter attribute.
     * 
     * @param handle
     *            the handle to device, for which parameter attribute values shall updated
     * @param parameter
     *            the parameter
     * @param attribute
     *            the parameter attribute to which a list value shall be set
     * @param type
     *            the type to interpret the given serialized values
     * @param value
     *            list to set in parameter attribute
     */
    void setParameterAttributeListValue(final IDeviceHandle handle, final IParameter parameter, final ParameterAttribute<AttributeListValue> attribute,
            final EnumParameterType type, final List<?> value);

    /**
     * Adds a parameter listener to the attributes of a parameter.<br>
     * The listener is notified about parameter value changes.
     * 
     * @param listener
     *            the parameter listener to add
     * @param deviceHandle
     *            the handle to device of the parameter
     * @param parameter
     *            the parameter
     * @param attributes
     *            the parameter attributes to listen for changes
     */
    void addParameterListener(final IParameterListener listener, final IDeviceHandle deviceHandle, final IParameter parameter, final ParameterAttribute<?>... attributes);

    /**
     * Adds a parameter listener to the given parameter attributes of a device.
     * 
     * @param listener
     *            the parameter listener to add
     * @param deviceHandle
     *            the handle to device
     * @param attributes
     *            the parameter attributes to listen for changes
     */
    void addParameterListener(final IParameterListener listener, final IDeviceHandle deviceHandle, final ParameterAttribute<?>... attributes);

    /**
     * Removes the given parameter listener from the listener list.
     * 
     * @param deviceHandle
     *            the handle to device from which listener shall be removed
     * @param listener
     *            the listener to remove
     * @return true, if the listener is removed
     */
    boolean removeParameterListener(final IDeviceHandle deviceHandle, final IParameterListener listener);
}
