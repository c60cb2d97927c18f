package com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * The device handle is not valid.<br>
 * The device for the given device handle was replaced by another one with different device type.
 */
@Keep
public class DeviceTypeChangedException extends DeviceException {

    private static final long serialVersionUID = 1329963346078026151L;

    /**
     * Uses CONNECTED_DEVICE_CHANGED_TO_OTHER_TYPE, which differs from DeviceChangedException's
     * code. A handler can therefore tell a same-type replacement from one of another type.
     */
    public DeviceTypeChangedException() {
        super(EnumDeviceErrorMessage.CONNECTED_DEVICE_CHANGED_TO_OTHER_TYPE);
    }

    public DeviceTypeChangedException(final Throwable throwable) {
        super(EnumDeviceErrorMessage.CONNECTED_DEVICE_CHANGED_TO_OTHER_TYPE, throwable);
    }

}
