/*
 * Signals a DM multi-telegram segment number above 5 as a communication data error, as thrown by
 * the multi-segment builder.
 */
package com.evnevan.device.module.izar.mci.util;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceRuntimeException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;

public class SegmentCountExceededException extends DeviceRuntimeException {
    private static final long serialVersionUID = -4294193420099889788L;

    public SegmentCountExceededException() {
        super(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
    }
}
