/*
 * Adapts a JavaFX ActionEvent handler to PanelMap: handle passes each event unchanged to
 * createOkButton on the PanelMap given to create.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

final class CreateOkButtonHandler implements EventHandler<ActionEvent> {

    private final PanelMap panelMap;

    /**
     * Private, so instances come only from create, which binds one PanelMap for the handler's
     * lifetime.
     */
    private CreateOkButtonHandler(PanelMap panelMap){
        this.panelMap = panelMap;
    }

    @Override
    public void handle(ActionEvent t) {
        this.panelMap.createOkButton(t);
    }

    public static EventHandler<ActionEvent> create(PanelMap panelMap) {
        return new CreateOkButtonHandler(panelMap);
    }
}
