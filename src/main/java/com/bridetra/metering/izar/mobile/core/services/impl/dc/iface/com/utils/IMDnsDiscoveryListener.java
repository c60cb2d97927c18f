package com.bridetra.metering.izar.mobile.core.services.impl.dc.iface.com.utils;

import com.bridetra.metering.izar.mobile.core.bean.dc.iface.NetDcDevice;

/**
 * Default discovery listener.
 *
 */
public interface IMDnsDiscoveryListener {

    /**
     * Callback executed when a new device has been detected
     * @param device The device detected.
     */
    void onDiscovery(NetDcDevice device);

}
