package com.bridetra.metering.izar.mobile.core.services.impl.dc.iface.com.utils;

import com.bridetra.metering.izar.mobile.core.bean.dc.iface.NetDcDevice;

/**
 * Default discovery listener.
 *
 */
public interface IUdpDiscoveryListener {
    /**
     * Executed when a new device has been detected
     * @param device the device detected.
     */
    void onUDiscovery (NetDcDevice device);

}
