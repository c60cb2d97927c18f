package com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Fatal exception that indicates that an error occurred during the scan of one or more devices. Retry
 * of the scan operation is not possible!
 */
@Keep
public class ScanFatalException extends DeviceException {

    private static final long serialVersionUID = -8011315288902727063L;

    public ScanFatalException(final EnumDeviceErrorMessage message) {
        super(message);
    }

    public ScanFatalException(final EnumDeviceErrorMessage message, final Throwable t) {
        super(message, t);
    }

    /**
     * Same wrapping as ScanException. The wrapped exception's error code is reused and it becomes
     * the cause, but this type marks the scan as not retryable.
     */
    public ScanFatalException(final DeviceException exception) {
        super(exception.getErrorCode(), exception);
    }

}
