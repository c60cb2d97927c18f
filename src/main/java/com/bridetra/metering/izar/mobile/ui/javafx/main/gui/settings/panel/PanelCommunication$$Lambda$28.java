/*
 * Runnable storing the panel, an EnumSettingsLangData entry and a TouchPasswordField, and passing
 * them in that order to a static PanelCommunication method when run.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchPasswordField;

final class PanelCommunication$$Lambda$28 implements Runnable {
    private final PanelCommunication arg$1;
    private final EnumSettingsLangData arg$2;
    /**
     * The field is held by reference, so run passes on the same control object rather than a copy
     * of its contents taken at creation time.
     */
    private final TouchPasswordField arg$3;

    private PanelCommunication$$Lambda$28(PanelCommunication panelCommunication, EnumSettingsLangData enumSettingsLangData, TouchPasswordField touchPasswordField) {
        this.arg$1 = panelCommunication;
        this.arg$2 = enumSettingsLangData;
        this.arg$3 = touchPasswordField;
    }

    public static Runnable lambdaFactory$(PanelCommunication panelCommunication, EnumSettingsLangData enumSettingsLangData, TouchPasswordField touchPasswordField) {
        return new PanelCommunication$$Lambda$28(panelCommunication, enumSettingsLangData, touchPasswordField);
    }

    @Override
    public void run() {
        PanelCommunication._lambda$null$18(this.arg$1, this.arg$2, this.arg$3);
    }
}
