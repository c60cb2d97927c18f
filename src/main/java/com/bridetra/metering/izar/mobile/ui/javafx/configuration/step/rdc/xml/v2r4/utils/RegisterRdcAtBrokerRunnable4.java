/*
 * Adapts a controller to Runnable; running it passes the stored controller to the static helper
 * _lambda$registerRDCAtBroker$5 on the controller class.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.xml.v2r4.utils;

final class RegisterRdcAtBrokerRunnable4 implements Runnable {

    private final RdcIzarNetRegistrationControllerv2r4 controller;

    private RegisterRdcAtBrokerRunnable4(RdcIzarNetRegistrationControllerv2r4 controller) {
        this.controller = controller;
    }

    /**
     * Only entry point, since the constructor is private.
     */
    public static Runnable create(RdcIzarNetRegistrationControllerv2r4 controller) {
        return new RegisterRdcAtBrokerRunnable4(controller);
    }

    @Override
    public void run() {
        RdcIzarNetRegistrationControllerv2r4._lambda$registerRDCAtBroker$5(controller);
    }
}
