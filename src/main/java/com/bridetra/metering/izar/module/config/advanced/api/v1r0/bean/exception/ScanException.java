/*
 * Checked device exception for scan errors. It is built from an error message enum, optionally
 * with a cause, or by wrapping another DeviceException.
 */
package com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Exception that indicates that an error occurred during the scan of one or more devices.
 */
@Keep
public class ScanException extends DeviceException {

    private static final long serialVersionUID = -2680034626586853310L;

    public ScanException(final EnumDeviceErrorMessage message) {
        super(message);
    }

    public ScanException(final EnumDeviceErrorMessage message, final Throwable t) {
        super(message, t);
    }

    /**
     * Copies the wrapped exception's error code and keeps that exception as the cause, so the
     * original code is preserved.
     */
    public ScanException(final DeviceException exception) {
        super(exception.getErrorCode(), exception);
    }

}
