/*
 * Action handler that captures the panel, two TouchPasswordField instances, an
 * EnumSettingsLangData entry and a String, and forwards them with the triggering event to a static
 * PanelCommunication method.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchPasswordField;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class PanelCommunication$$Lambda$21 implements EventHandler {
    private final PanelCommunication arg$1;
    private final TouchPasswordField arg$2;
    private final TouchPasswordField arg$3;
    private final EnumSettingsLangData arg$4;
    /**
     * The String is captured once at creation; Java strings are immutable, so every event delivers
     * exactly that value to the target.
     */
    private final String arg$5;

    private PanelCommunication$$Lambda$21(PanelCommunication panelCommunication, TouchPasswordField touchPasswordField, TouchPasswordField touchPasswordField2, EnumSettingsLangData enumSettingsLangData, String value) {
        this.arg$1 = panelCommunication;
        this.arg$2 = touchPasswordField;
        this.arg$3 = touchPasswordField2;
        this.arg$4 = enumSettingsLangData;
        this.arg$5 = value;
    }

    public static EventHandler lambdaFactory$(PanelCommunication panelCommunication, TouchPasswordField touchPasswordField, TouchPasswordField touchPasswordField2, EnumSettingsLangData enumSettingsLangData, String value) {
        return new PanelCommunication$$Lambda$21(panelCommunication, touchPasswordField, touchPasswordField2, enumSettingsLangData, value);
    }

    @Override
    public void handle(Event event) {
        // Arguments go in field order followed by the event cast to ActionEvent; a non-action
        // Event arriving here throws ClassCastException.
        PanelCommunication._lambda$changeDialog$27(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, (ActionEvent) event);
    }
}
