/*
 * ActionEvent handler that forwards each event unchanged to onSuccess on the PanelMap bound by
 * create.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

final class OnSuccessHandler implements EventHandler<ActionEvent>
{
    private final PanelMap panelMap;

    /**
     * Private, so the PanelMap is always supplied through create.
     */
    private OnSuccessHandler(PanelMap panelMap){
        this.panelMap = panelMap;
    }

    @Override
    public void handle(final ActionEvent t) {
        this.panelMap.onSuccess(t);
    }

    public static EventHandler<ActionEvent> create(PanelMap panelMap) {
        return new OnSuccessHandler(panelMap);
    }
}
