/*
 * Chooses which two-way plugin manager lists the tasks a device supports, based on its
 * transmission encoding. Each call first checks the license. The R3 C1/C2 modes and L_MODE_L1G go
 * to the M-Bus manager, while MIOTY and LORA go to their own managers. Any other encoding gets an
 * empty list and an info log line.
 */
package com.bridetra.metering.izar.module.readout.impl;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.license.api.LicenseService;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumTransmissionEncoding;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITask;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWayProtocolSpecifica;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWaySecurityContext;
import com.bridetra.metering.izar.module.readout.impl.java.lora.Lora2wayPluginManager;
import com.bridetra.metering.izar.module.readout.impl.java.mbus.MBus2wayPluginManager;
import com.bridetra.metering.izar.module.readout.impl.java.mioty.Mioty2wayPluginManager;
import com.bridetra.metering.izar.module.twoway.api.v1r0.I2wayServiceSPI;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Readout2wayImplV1R0 implements I2wayServiceSPI {

    private static final Logger LOG = LoggerFactory.getLogger(Readout2wayImplV1R0.class);

    @Override
    public List<ITask<ITwoWaySecurityContext, ITwoWayProtocolSpecifica>> getSupportedTasks(
        final String deviceAddress,
        final EnumTransmissionEncoding mode,
        final Map<String, String> channelIdVersionMap
    ) {

        final LicenseService lic = LicenseService.getInstance();
        // Both a valid license and the TWO_WAY feature are needed. Failing either throws before
        // any manager is called, so callers get an IllegalStateException rather than an empty
        // list.
        if (!lic.validate() || !lic.hasFeature(Feature.TWO_WAY)) {
            throw new IllegalStateException("Invalid license");
        }

        List<ITask<ITwoWaySecurityContext, ITwoWayProtocolSpecifica>> b;

        // A null mode makes the switch itself throw NullPointerException, because the enum switch
        // dereferences it.
        switch (mode) {
            case R3_C1_A:
            case R3_C1_B:
            case R3_C2_A:
            case R3_C2_B:
            case L_MODE_L1G: {
                // Casting through List<?> retypes the manager's result to this interface's element
                // type. The cast is unchecked, so a mismatched element would only fail later, when
                // it is used.
                b = (List<ITask<ITwoWaySecurityContext, ITwoWayProtocolSpecifica>>) (List<?>) MBus2wayPluginManager.INSTANCE.getSupportedTasks(deviceAddress, mode, channelIdVersionMap);
                break;
            }
            case MIOTY:
                // The MIOTY manager's result needs no cast, since it already has the required
                // element type.
                b = Mioty2wayPluginManager.INSTANCE.getSupportedTasks(deviceAddress, mode, channelIdVersionMap);
                break;
            case LORA:
                b = (List<ITask<ITwoWaySecurityContext, ITwoWayProtocolSpecifica>>) (List<?>) Lora2wayPluginManager.INSTANCE.getSupportedTasks(deviceAddress, mode, channelIdVersionMap);
                break;
            // Every encoding not listed above ends up here. An empty list, not null, is returned,
            // so callers can iterate without a null check.
            default:
                b = Collections.emptyList();
                LOG.info("Encoding {} not support for 2-way", mode);
                break;
        }
        return b;
    }
}
