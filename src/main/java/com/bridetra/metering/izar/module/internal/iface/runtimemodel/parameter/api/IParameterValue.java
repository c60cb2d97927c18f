/*
 * Describes a runtime parameter as an EMF object. It combines state flags for the user interface
 * and validation with dependency links to other parameters and to the RAM values it reads or
 * writes. It also holds reflective Method handles for raw access, parameter access, the default
 * and validation, together with the objects those methods are invoked on.
 */
package com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.ParameterType;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.IEnumErrorCode;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRAMValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.ISubGroup;

import java.lang.reflect.Method;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'Parameter Value': the abstract base of every runtime parameter of a device model.
 */
public interface IParameterValue extends EObject {

    String getName();

    void setName(String value);

    IParameter getDefaultParameter();

    void setDefaultParameter(IParameter value);

    IEnumParameters getEnum();

    void setEnum(IEnumParameters value);

    boolean isVisible();

    void setVisible(boolean value);

    boolean isActive();

    void setActive(boolean value);

    boolean isReadOnly();

    void setReadOnly(boolean value);

    boolean isChanged();

    void setChanged(boolean value);

    /**
     * Validity and the error code are separate features, and this interface keeps nothing in step
     * between them, so each must be set on its own.
     */
    boolean isValid();

    void setValid(boolean value);

    boolean isMandatory();

    void setMandatory(boolean value);

    IEnumErrorCode getErrorMessage();

    void setErrorMessage(IEnumErrorCode value);

    /**
     * The dependency links to other parameters have only list getters; there is no setter that
     * replaces a whole list.
     */
    List<IParameterValue> getListenedBy();

    List<IParameterValue> getListensOn();

    /**
     * On the RAM side, IRAMValue declares getReadByParameter and getWrittenByParameter, which name
     * the same read and write relationships from the other end.
     */
    List<IRAMValue> getReadsRam();

    List<IRAMValue> getWritesRam();

    boolean isUserVisible();

    void setUserVisible(boolean value);

    boolean isUserWriteable();

    void setUserWriteable(boolean value);

    boolean isInProfile();

    void setInProfile(boolean value);

    List<ISubGroup> getSubGroups();

    /**
     * The Method handles are java.lang.reflect.Method, and there are two separate target slots,
     * invocationObject and rawInvocationObject, so raw and parameter methods may run on different
     * objects.
     */
    Method getRawGetterMethod();

    void setRawGetterMethod(Method value);

    Method getRawSetterMethod();

    void setRawSetterMethod(Method value);

    Method getRawValidatorMethod();

    void setRawValidatorMethod(Method value);

    Method getParameterGetterMethod();

    void setParameterGetterMethod(Method value);

    Method getParameterDefaultGetterMethod();

    void setParameterDefaultGetterMethod(Method value);

    Method getParameterSetterMethod();

    void setParameterSetterMethod(Method value);

    /**
     * Change handlers are held as lists, so one parameter may carry several context change methods
     * and several RAM change methods.
     */
    List<Method> getContextChangeMethods();

    List<Method> getRamChangeMethods();

    Object getContextObject();

    void setContextObject(Object value);

    Object getInvocationObject();

    void setInvocationObject(Object value);

    Object getRawInvocationObject();

    void setRawInvocationObject(Object value);

    ParameterType getType();

    void setType(ParameterType value);
}
