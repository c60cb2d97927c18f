/*
 * Handles an ActionEvent by running the controller's readout on the calling thread. It then
 * queues, through UiThreadUtil, a step that shows either the connected state or the IZARERROR step
 * labels.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.xml.v2r4.utils;

import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

class ReadOutRdcHandler
    implements EventHandler<ActionEvent> {
    
    final RdcIzarNetRegistrationControllerv2r4 outer;
    
    ReadOutRdcHandler(RdcIzarNetRegistrationControllerv2r4 controller) {
        outer = controller;
    }

    @Override
    public void handle(ActionEvent event) {
        outer.loadingNew       = true;

        // A failure clears connectedToRdc, which steers the queued step to the error branch.
        try {
            outer.actionReadOutRdc();
        } catch (Exception e) {
            outer.connectedToRdc = false;
            RdcIzarNetRegistrationControllerv2r4.LOG.error(e.getMessage(), e);
        }

        // The flag is read when the queued step runs, not when it is queued.
        UiThreadUtil.INSTANCE.runLater(() -> {
            if (outer.connectedToRdc) {
                outer.connectedToRdc();
            } else {
                outer.updateStepLabels(RdcIzarNetRegistrationControllerv2r4.EnumError.IZARERROR);
            }
        });
    }
}
