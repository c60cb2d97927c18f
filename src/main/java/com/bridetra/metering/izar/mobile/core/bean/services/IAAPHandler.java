package com.bridetra.metering.izar.mobile.core.bean.services;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.action.IzarActionAcknowledge;

/**
 * This is the callback interface for IZAR messages sent from the IZAR server back to the Mobile App.
 */
public interface IAAPHandler {

    /**
     * Called once for each acknowledge received from the server.
     */
    public void handleIncomingAAP(IzarActionAcknowledge action);

}
