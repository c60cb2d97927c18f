/*
 * ActionEvent handler that forwards each event unchanged to menuDirectories on the PanelMap bound
 * by create.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

final class LoadActionHandler4 implements EventHandler<ActionEvent> {

    private final PanelMap panelMap;

    /**
     * Private, so the PanelMap is always supplied through create.
     */
    private LoadActionHandler4(PanelMap panelMap) {
        this.panelMap = panelMap;
    }

    @Override
    public void handle(final ActionEvent t) {
        this.panelMap.menuDirectories(t);
    }

    public static EventHandler<ActionEvent> create(PanelMap panelMap) {
        return new LoadActionHandler4(panelMap);
    }
}
