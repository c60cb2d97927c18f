/*
 * Widens the application-layer status listener with two M-Bus callbacks: one receives the new
 * maintenance mode, and the other takes no arguments.
 */
package com.bridetra.metering.izar.module.internal.utils.helper;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayerStatusListener;
import com.bridetra.metering.izar.module.internal.utils.settings.EnumMBusMaintenanceMode;

/**
 * Status listener of the M-Bus application layer.
 */
public interface IApplicationLayerMBusStatusListener extends IApplicationLayerStatusListener {

    void onMaintenanceModeChange(final EnumMBusMaintenanceMode maintenance);

    void onLeave();
}
