package com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IScanResult;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Handle of an online device.
 */
@Keep
public interface IDeviceHandle {

    /**
     * Returns the detected device.
     *
     * @return The detected device.
     */
    IScanResult<IApplicationLayer> getFoundDevice();

    /**
     * Identification of the device behind this handle, offered alongside the raw scan result from
     * getFoundDevice().
     */
    IDeviceIdentification getDeviceIdentification();

}
