package com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Exception that indicates that the execution of a config operation failed.
 */
@Keep
public class ConfigOperationExecutionFailedException extends DeviceException {

    private static final long serialVersionUID = -4922184751925339836L;

    /** The name of the operation whose execution failed. */
    private final String operationName;

    /** 
     * Creates a new exception.
     */
    public ConfigOperationExecutionFailedException(final String operationName) {
        // The error code is always OPERATION_EXECUTION_FAILED, so the operation name is kept in
        // its own field to tell callers which operation failed.
        super(EnumDeviceErrorMessage.OPERATION_EXECUTION_FAILED);
        this.operationName = operationName;
    }

    /**
     * Creates a new exception with the underlying throwable as cause.
     * @param operationName The name of the operation whose execution failed
     * @param throwable the root cause.
     */
    public ConfigOperationExecutionFailedException(final String operationName, final Throwable throwable) {
        super(EnumDeviceErrorMessage.OPERATION_EXECUTION_FAILED, throwable);
        this.operationName = operationName;
    }

    /**
     * Returns the name exactly as given to the constructor, which does no check, so it can be
     * null.
     */
    public String getOperationName() {
        return this.operationName;
    }

}
