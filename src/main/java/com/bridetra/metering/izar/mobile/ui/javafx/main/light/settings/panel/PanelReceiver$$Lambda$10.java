/*
 * Turns a PanelReceiver, a flag, an EnumSettingsLangData and a TouchPasswordField into a raw
 * EventHandler, and passes each handled event with the four captured values to
 * PanelReceiver._lambda$handlePasswordPopup$13.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchPasswordField;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class PanelReceiver$$Lambda$10 implements EventHandler {
    private final PanelReceiver arg$1;
    private final boolean arg$2;
    private final EnumSettingsLangData arg$3;
    private final TouchPasswordField arg$4;

    private PanelReceiver$$Lambda$10(PanelReceiver panelReceiver, boolean flag, EnumSettingsLangData enumSettingsLangData, TouchPasswordField touchPasswordField) {
        this.arg$1 = panelReceiver;
        this.arg$2 = flag;
        this.arg$3 = enumSettingsLangData;
        this.arg$4 = touchPasswordField;
    }

    /**
     * A new handler is made per call, so handlers built for different fields or flags never share
     * captured state.
     */
    public static EventHandler lambdaFactory$(PanelReceiver panelReceiver, boolean flag, EnumSettingsLangData enumSettingsLangData, TouchPasswordField touchPasswordField) {
        return new PanelReceiver$$Lambda$10(panelReceiver, flag, enumSettingsLangData, touchPasswordField);
    }

    /**
     * The event is cast to ActionEvent before the call, so registering this handler for any other
     * event type throws ClassCastException on the first delivery.
     */
    public void handle(Event event) {
        PanelReceiver._lambda$handlePasswordPopup$13(this.arg$1, this.arg$2, this.arg$3, this.arg$4, (ActionEvent) event);
    }
}
