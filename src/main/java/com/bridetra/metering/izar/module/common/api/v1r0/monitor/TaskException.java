package com.bridetra.metering.izar.module.common.api.v1r0.monitor;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * This is an exception, which must be used to generate task exceptions that can be handled by the task monitor and
 * getting displayed in an appropriate way.
 *
 */
@Keep
public class TaskException extends RuntimeException {
    /**
     * Pinned serial version. Changing it makes instances serialized by earlier builds fail to
     * deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 577916723770886114L;

    /**
     * Constructor with message however without exception cause. See {@link RuntimeException#RuntimeException(String)}.
     *
     * @param message See {@link RuntimeException#RuntimeException(String)}.
     */
    public TaskException(final String message) {
        super(message);
    }
}
