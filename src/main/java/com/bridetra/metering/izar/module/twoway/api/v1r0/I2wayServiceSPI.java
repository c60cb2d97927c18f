package com.bridetra.metering.izar.module.twoway.api.v1r0;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWayProtocolSpecifica;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWaySecurityContext;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.IDevicePluginSPI;
import com.bridetra.metering.izar.obfuscation.KeepImplementations;

/**
 * This is the interface for the service provider loader
 */
@KeepImplementations
public interface I2wayServiceSPI extends IDevicePluginSPI<ITwoWaySecurityContext, ITwoWayProtocolSpecifica> {
}
