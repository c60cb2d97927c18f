package com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Exception that indicates that the communication to a device should fail because
 * the login attempt was not successful.
 */
@Keep
public class DeviceLoginException extends DeviceException {

    private static final long serialVersionUID = -4922184751925339836L;

    public DeviceLoginException() {
        super(EnumDeviceErrorMessage.LOGIN_FAILED);
    }

    /**
     * The cause must be an Exception, while the sibling classes accept any Throwable. An Error has
     * to be wrapped before it can be passed here.
     */
    public DeviceLoginException(final Exception exception) {
        super(EnumDeviceErrorMessage.LOGIN_FAILED, exception);
    }

}
