/*
 * Binds a link string to an ActionEvent handler; each event calls the static
 * PanelMap.generateHyperLink with that link and the event, so no PanelMap instance is held.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

final class GenerateHyperLinkHandler implements EventHandler<ActionEvent> {

    private final String link;

    private GenerateHyperLinkHandler(String link){
        this.link = link;
    }

    @Override
    public void handle(ActionEvent t) {
        PanelMap.generateHyperLink(link, t);
    }

    public static EventHandler<ActionEvent> create(String link) {
        return new GenerateHyperLinkHandler(link);
    }
}
