/*
 * Checked exception holding the IParameterValue passed to its constructor, readable through the
 * public getter and replaceable only by subclasses or same-package code through the protected
 * setter.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.device.model.reflection.exception;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;

public class NullNewValueException extends Exception {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -5728962778606535243L;

    /**
     * Transient, so it is left out of serialization and is null after deserializing.
     */
    private transient IParameterValue parameterValue;

    public IParameterValue getParameterValue() {
        return parameterValue;
    }

    protected void setParameterValue(IParameterValue parameterValue) {
        this.parameterValue = parameterValue;
    }

    public NullNewValueException(IParameterValue parameterValue) {
        this.parameterValue = parameterValue;
    }

}
