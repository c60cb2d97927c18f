/*
 * Raw EventHandler capturing a PanelReceiver, two TouchPasswordField references, an
 * EnumSettingsLangData and a string, and on each event it hands all five plus the event cast to
 * ActionEvent to PanelReceiver._lambda$changeDialog$21.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchPasswordField;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class PanelReceiver$$Lambda$15 implements EventHandler {
    private final PanelReceiver arg$1;
    private final TouchPasswordField arg$2;
    private final TouchPasswordField arg$3;
    private final EnumSettingsLangData arg$4;
    /**
     * The string is fixed when the handler is built, so a later change to the caller's text is not
     * seen when an event arrives.
     */
    private final String arg$5;

    private PanelReceiver$$Lambda$15(PanelReceiver panelReceiver, TouchPasswordField firstPasswordField, TouchPasswordField secondPasswordField, EnumSettingsLangData enumSettingsLangData, String text) {
        this.arg$1 = panelReceiver;
        this.arg$2 = firstPasswordField;
        this.arg$3 = secondPasswordField;
        this.arg$4 = enumSettingsLangData;
        this.arg$5 = text;
    }

    public static EventHandler lambdaFactory$(PanelReceiver panelReceiver, TouchPasswordField firstPasswordField, TouchPasswordField secondPasswordField, EnumSettingsLangData enumSettingsLangData, String text) {
        return new PanelReceiver$$Lambda$15(panelReceiver, firstPasswordField, secondPasswordField, enumSettingsLangData, text);
    }

    /**
     * Arguments follow field order arg$1 through arg$5, with the event last.
     */
    public void handle(Event event) {
        PanelReceiver._lambda$changeDialog$21(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, (ActionEvent) event);
    }
}
