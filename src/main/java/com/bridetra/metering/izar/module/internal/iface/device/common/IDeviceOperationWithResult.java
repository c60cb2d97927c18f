package com.bridetra.metering.izar.module.internal.iface.device.common;

import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.IDeviceOperationResult;

/**
 * A device operation that yields a result.
 *
 * @param <T> type of the result
 */
public interface IDeviceOperationWithResult<T extends IDeviceOperationResult> extends IDeviceOperation {

    /**
     * @return the result of the last execution
     */
    T getResult();
}
