/*
 * MouseEvent handler that forwards each event unchanged to menuContents on the PanelMap bound by
 * create.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class LoadMouseHandler3 implements EventHandler<MouseEvent> {

    private final PanelMap panelMap;

    /**
     * Private, so the PanelMap is always supplied through create.
     */
    private LoadMouseHandler3(PanelMap panelMap) {
        this.panelMap = panelMap;
    }

    @Override
    public void handle(final MouseEvent t) {
        this.panelMap.menuContents(t);
    }

    public static EventHandler<MouseEvent> create(PanelMap panelMap) {
        return new LoadMouseHandler3(panelMap);
    }
}
