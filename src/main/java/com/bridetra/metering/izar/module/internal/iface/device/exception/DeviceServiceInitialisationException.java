/*
 * Ties an IEnumErrorCode to an exception type for device service setup and passes everything on to
 * GeneralException. Its two constructors take either message arguments or a cause.
 */
package com.bridetra.metering.izar.module.internal.iface.device.exception;

import com.bridetra.metering.izar.module.common.api.v1r0.exception.GeneralException;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.IEnumErrorCode;

/**
 * Thrown when the device model or a device service cannot be created.
 */
public class DeviceServiceInitialisationException extends GeneralException {

    /**
     * Kept fixed at 1 so that serialized instances stay compatible while the class shape is
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param errorCode error code
     * @param arguments arguments of the error message
     */
    public DeviceServiceInitialisationException(final IEnumErrorCode<?> errorCode, final Object... arguments) {
        // Because arguments are varargs, a call with no arguments passes an empty array, not null.
        super(errorCode, arguments);
    }

    /**
     * @param errorCode error code
     * @param cause     cause
     */
    public DeviceServiceInitialisationException(final IEnumErrorCode<?> errorCode, final Throwable cause) {
        // A call with a single Throwable after the code picks this constructor rather than the
        // varargs one, because Java resolves to non-varargs overloads first.
        super(errorCode, cause);
    }
}
