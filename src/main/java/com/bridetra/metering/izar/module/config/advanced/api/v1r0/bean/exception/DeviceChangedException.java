package com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * The device handle is not valid.<br>
 * The device for the given device handle was replaced by another one.
 */
@Keep
public class DeviceChangedException extends DeviceException {

    private static final long serialVersionUID = -3745024307586086801L;
    
    /**
     * Both constructors use CONNECTED_DEVICE_CHANGED. A replacement device of a different type is
     * reported by DeviceTypeChangedException instead.
     */
    public DeviceChangedException() {
        super(EnumDeviceErrorMessage.CONNECTED_DEVICE_CHANGED);
    }
    
    public DeviceChangedException(final Throwable throwable) {
        super(EnumDeviceErrorMessage.CONNECTED_DEVICE_CHANGED, throwable);
    }
    
}
