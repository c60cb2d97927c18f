package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.DcConnectionDesc;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.DcSourceDesc;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.common.EnumDcConfigTransport;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.IOException;
import java.util.Set;

/**
 * open accepts any IConnectionManager<?,?>, so its request and response types are not checked at
 * compile time. The manager's getDcConfigTransport() is the value to match against
 * getSupportedTransport().
 */
@Keep
public interface IDcConfigService {
    /**
     * @return supported interface types
     */
    Set<EnumDcConfigTransport> getSupportedTransport();

    /**
     * @param dcsource         device for the communication to established
     * @param dcConnectionDesc specific connection parameter (preselected)
     * @param connectionManager to be used for connecting the device
     * @return the established dc connection
     * @throws IOException on io errors as for example connecting the device or radio (server)
     */
    IDcConfigConnection open(DcSourceDesc dcsource, DcConnectionDesc dcConnectionDesc, IConnectionManager<?,?> connectionManager) throws IOException;

    /**
     * Implementations and callers must use the name exactly as spelled here.
     */
    EnumTi2Schema geTi2Schema();
}
