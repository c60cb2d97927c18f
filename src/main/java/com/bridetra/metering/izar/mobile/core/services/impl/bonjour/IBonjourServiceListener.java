package com.bridetra.metering.izar.mobile.core.services.impl.bonjour;

import com.bridetra.metering.izar.mobile.core.bean.bonjour.BonjourRemoteServiceDesc;

/**
 * Sub-functionality for handling of Bonjour discovery operations.
 */
public interface IBonjourServiceListener {
    /**
     * Function invoked by Bonjour discovery in case when new service is found.
     *
     * @param discoveredService discovered service which is described by {@link BonjourRemoteServiceDesc}
     */
    void onBonjourDiscovery(BonjourRemoteServiceDesc discoveredService);
}
