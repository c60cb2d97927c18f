/*
 * Action handler holding the panel and one EnumSettingsLangData entry; on each event it passes
 * both, plus the event as an ActionEvent, to a static PanelCommunication method.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class PanelCommunication$$Lambda$23 implements EventHandler {
    private final PanelCommunication arg$1;
    /**
     * The entry is fixed at creation, so one handler instance delivers the same entry on every
     * event it handles.
     */
    private final EnumSettingsLangData arg$2;

    private PanelCommunication$$Lambda$23(PanelCommunication panelCommunication, EnumSettingsLangData enumSettingsLangData) {
        this.arg$1 = panelCommunication;
        this.arg$2 = enumSettingsLangData;
    }

    public static EventHandler lambdaFactory$(PanelCommunication panelCommunication, EnumSettingsLangData enumSettingsLangData) {
        return new PanelCommunication$$Lambda$23(panelCommunication, enumSettingsLangData);
    }

    @Override
    public void handle(Event event) {
        PanelCommunication._lambda$loginFailPopup$30(this.arg$1, this.arg$2, (ActionEvent) event);
    }
}
