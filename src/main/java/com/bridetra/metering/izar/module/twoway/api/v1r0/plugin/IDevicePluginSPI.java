package com.bridetra.metering.izar.module.twoway.api.v1r0.plugin;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumTransmissionEncoding;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITask;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWayProtocolSpecifica;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWaySecurityContext;
import com.bridetra.metering.izar.obfuscation.KeepImplementations;

import java.util.List;
import java.util.Map;

/**
 * S and P fix the security context and protocol types of every task returned by getSupportedTasks.
 * Implementations must accept a null info map. INFO_FW_VERSION names the firmware version entry in
 * that map.
 */
@KeepImplementations
public interface IDevicePluginSPI<S extends ITwoWaySecurityContext, P extends ITwoWayProtocolSpecifica> {
    /**
     * Firmware version number as Info in the taskData for the server
     */
    String INFO_FW_VERSION = "FW-Version";

    /**
     * Get a list of specific commands specific of the device and can dependent from the encoding.
     *
     * @param transmissionEncoding encoding parameters
     * @param info                 dependant information if necessary, otherwise null
     */
    List<ITask<S, P>> getSupportedTasks(String sourceSystemId, EnumTransmissionEncoding transmissionEncoding, Map<String, String> info);
}
