/*
 * EventHandler that carries a PanelReceiver and an EnumSettingsLangData, and on each event it
 * passes both, with the event cast to ActionEvent, to PanelReceiver._lambda$loginFailPopup$26.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class PanelReceiver$$Lambda$19 implements EventHandler {
    private final PanelReceiver arg$1;
    private final EnumSettingsLangData arg$2;

    private PanelReceiver$$Lambda$19(PanelReceiver panelReceiver, EnumSettingsLangData enumSettingsLangData) {
        this.arg$1 = panelReceiver;
        this.arg$2 = enumSettingsLangData;
    }

    /**
     * Both values are bound at creation, and each call yields a separate handler, so several can
     * coexist with different EnumSettingsLangData values.
     */
    public static EventHandler lambdaFactory$(PanelReceiver panelReceiver, EnumSettingsLangData enumSettingsLangData) {
        return new PanelReceiver$$Lambda$19(panelReceiver, enumSettingsLangData);
    }

    public void handle(Event event) {
        PanelReceiver._lambda$loginFailPopup$26(this.arg$1, this.arg$2, (ActionEvent) event);
    }
}
