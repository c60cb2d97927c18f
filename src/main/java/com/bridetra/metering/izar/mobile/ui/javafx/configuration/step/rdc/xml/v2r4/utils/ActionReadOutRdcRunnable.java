/*
 * Adapts a controller to Runnable: running it hands the stored controller to the static readout
 * helper on the controller class.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.xml.v2r4.utils;

final class ActionReadOutRdcRunnable implements Runnable {

    private final RdcIzarNetRegistrationControllerv2r4 controller;

    private ActionReadOutRdcRunnable(RdcIzarNetRegistrationControllerv2r4 controller) {
        this.controller = controller;
    }

    /**
     * The private constructor makes this factory the only way to build one.
     */
    public static Runnable create(RdcIzarNetRegistrationControllerv2r4 controller) {
        return new ActionReadOutRdcRunnable(
                controller);
    }

    @Override
    public void run() {
        RdcIzarNetRegistrationControllerv2r4._lambda$actionReadOutRdc$0(controller);
    }
}
