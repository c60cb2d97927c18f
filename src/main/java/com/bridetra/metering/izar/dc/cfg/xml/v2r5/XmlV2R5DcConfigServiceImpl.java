/*
 * Singleton entry point for the 2R5 configuration variant: it reports the schema and the
 * transports it accepts. In open it checks the license, then opens the given connection manager
 * and wraps it in a DcConfigConnectionImpl. When the license is invalid or lacks the feature, open
 * returns null and the manager is left unopened.
 */
package com.bridetra.metering.izar.dc.cfg.xml.v2r5;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.HyTertiary;
import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.license.api.LicenseService;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.DcConnectionDesc;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.DcSourceDesc;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.common.EnumDcConfigTransport;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IConnectionManager;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IDcConfigConnection;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IDcConfigService;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Factory and metadata implementation class of the V2R5 TI2 data concentrator config
 *
 */
public final class XmlV2R5DcConfigServiceImpl implements IDcConfigService {

    /** The static unique instance of the service **/
    public static final XmlV2R5DcConfigServiceImpl INSTANCE = new XmlV2R5DcConfigServiceImpl();

    /**
     * Private so that INSTANCE is the only instance.
     */
    private XmlV2R5DcConfigServiceImpl() {
    }

    @Override
    public EnumTi2Schema geTi2Schema() {
        return EnumTi2Schema.VERSION_2R5;
    }

    @Override
    public Set<EnumDcConfigTransport> getSupportedTransport() {
        // Builds a new unmodifiable set on each call, holding HTTP and REMOTE_G5.
        return Collections.unmodifiableSet(EnumSet.of(EnumDcConfigTransport.HTTP, EnumDcConfigTransport.REMOTE_G5));
    }

    @SuppressWarnings("unchecked")
    @Override
    public IDcConfigConnection open(final DcSourceDesc srcDesc, final DcConnectionDesc connDesc, final IConnectionManager<?, ?> manager)
            throws IOException {
        IDcConfigConnection con = null;
        final var lic = LicenseService.getInstance();
        // The license must validate and the TERTIARY_CFG_RDC feature must be present; otherwise
        // null is returned, so callers must check for null.
        if (lic.validate() && lic.hasFeature(Feature.TERTIARY_CFG_RDC)) {
            manager.open(30000);
            // The cast is unchecked because of erasure, so any manager is accepted here; the
            // connection assumes the manager exchanges HyTertiary messages.
            con = new DcConfigConnectionImpl(srcDesc, connDesc, (IConnectionManager<HyTertiary, HyTertiary>) manager);
        }
        return con;
    }

}
