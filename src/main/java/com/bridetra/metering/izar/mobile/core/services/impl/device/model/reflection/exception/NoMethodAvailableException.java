/*
 * Checked exception that carries the IEnumParameters value given to its constructor; the field is
 * transient, so serializing the exception drops it and a deserialized copy returns null from the
 * getter.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.device.model.reflection.exception;

import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;

public class NoMethodAvailableException extends Exception {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * enum parameters for which no method is available
     */
    private transient IEnumParameters enumParameter;

    public IEnumParameters getEnumParameter() {
        return enumParameter;
    }

    /**
     * Protected, so only subclasses and same-package code can replace the stored value.
     */
    protected void setEnumParameter(IEnumParameters enumParameter) {
        this.enumParameter = enumParameter;
    }

    public NoMethodAvailableException(IEnumParameters enumParameter) {
        this.enumParameter = enumParameter;
    }

}
