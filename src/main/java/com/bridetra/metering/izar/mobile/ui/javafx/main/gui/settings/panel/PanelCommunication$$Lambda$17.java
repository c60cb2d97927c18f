/*
 * Action handler that carries four captured values (the panel, a boolean flag, an
 * EnumSettingsLangData entry and a TouchPasswordField) and passes all of them, plus the event, to
 * a static PanelCommunication method.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchPasswordField;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class PanelCommunication$$Lambda$17 implements EventHandler {
    private final PanelCommunication arg$1;
    private final boolean arg$2;
    private final EnumSettingsLangData arg$3;
    /**
     * The field object itself is held, not a snapshot of its contents, so the target method works
     * with that control as it is when the event fires.
     */
    private final TouchPasswordField arg$4;

    private PanelCommunication$$Lambda$17(PanelCommunication panelCommunication, boolean flag, EnumSettingsLangData enumSettingsLangData, TouchPasswordField touchPasswordField) {
        this.arg$1 = panelCommunication;
        this.arg$2 = flag;
        this.arg$3 = enumSettingsLangData;
        this.arg$4 = touchPasswordField;
    }

    public static EventHandler lambdaFactory$(PanelCommunication panelCommunication, boolean flag, EnumSettingsLangData enumSettingsLangData, TouchPasswordField touchPasswordField) {
        return new PanelCommunication$$Lambda$17(panelCommunication, flag, enumSettingsLangData, touchPasswordField);
    }

    @Override
    public void handle(Event event) {
        // Arguments follow field order (panel, flag, language entry, field), then the event cast
        // to ActionEvent, which throws ClassCastException for other Event types.
        PanelCommunication._lambda$handlePasswordPopup$20(this.arg$1, this.arg$2, this.arg$3, this.arg$4, (ActionEvent) event);
    }
}
