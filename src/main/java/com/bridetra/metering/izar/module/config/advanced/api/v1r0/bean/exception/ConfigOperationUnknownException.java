package com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Exception that indicates that the execution of a config operation failed because it is unknown on the device where it should be executed.
 */
@Keep
public class ConfigOperationUnknownException extends DeviceException {

    private static final long serialVersionUID = -4922184751925339836L;

    /** The operation name which is unknown on the device where the operation should be executed. */
    private final String operationName;

    /**
     * The error code is always UNKNOWN_OPERATION. The rejected operation name is stored unchecked,
     * null included, and getOperationName returns it unchanged.
     */
    public ConfigOperationUnknownException(final String operationName) {
        super(EnumDeviceErrorMessage.UNKNOWN_OPERATION);
        this.operationName = operationName;
    }

    public String getOperationName() {
        return this.operationName;
    }

}
