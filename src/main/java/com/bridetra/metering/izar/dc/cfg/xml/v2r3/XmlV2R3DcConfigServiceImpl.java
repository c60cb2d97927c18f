/*
 * Entry point for the v2r3 XML schema: a singleton without fields that reports the schema version
 * and the transports it supports, and opens configuration sessions. open checks the license first.
 * Only when the license validates and includes the tertiary configuration feature does it open the
 * manager and wrap it in a DcConfigConnectionImpl; otherwise it returns null and does not touch
 * the manager.
 */
package com.bridetra.metering.izar.dc.cfg.xml.v2r3;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.HyTertiary;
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

public final class XmlV2R3DcConfigServiceImpl implements IDcConfigService {

    public static final XmlV2R3DcConfigServiceImpl     INSTANCE = new XmlV2R3DcConfigServiceImpl();

    private XmlV2R3DcConfigServiceImpl() {
    }

    @Override
    public EnumTi2Schema geTi2Schema() {
        return EnumTi2Schema.VERSION_2R3;
    }

    @Override
    public Set<EnumDcConfigTransport> getSupportedTransport() {
        // Builds a new read-only set on each call, containing HTTP and REMOTE_G5.
        return Collections.unmodifiableSet(EnumSet.of(EnumDcConfigTransport.HTTP, EnumDcConfigTransport.REMOTE_G5));
    }

    @Override
    public IDcConfigConnection open(final DcSourceDesc srcDesc, final DcConnectionDesc connDesc,
            final IConnectionManager<?, ?> manager) throws IOException {
        LicenseService      lic = LicenseService.getInstance();

        DcConfigConnectionImpl conn;
        if (lic.validate() && lic.hasFeature(Feature.TERTIARY_CFG_RDC)) {
            // The manager is opened before the session object exists, so if open throws, no
            // connection is returned.
            manager.open(30000);
            // Unchecked cast, so the manager's request and reply types are not verified at this
            // point.
            conn = new DcConfigConnectionImpl(srcDesc, connDesc, (IConnectionManager<HyTertiary, HyTertiary>)manager);
        } else {
            // Callers must handle null, which here means the license check failed.
            conn = null;
        }
        return conn;
    }
}
