/*
 * Runnable pairing the panel with one EnumSettingsLangData entry and passing both, in that order,
 * to a static PanelCommunication method when run.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;

final class PanelCommunication$$Lambda$27 implements Runnable {
    private final PanelCommunication arg$1;
    private final EnumSettingsLangData arg$2;

    private PanelCommunication$$Lambda$27(PanelCommunication panelCommunication, EnumSettingsLangData enumSettingsLangData) {
        this.arg$1 = panelCommunication;
        this.arg$2 = enumSettingsLangData;
    }

    /**
     * Both values are fixed at creation, so running the same instance twice calls the target twice
     * with identical arguments.
     */
    public static Runnable lambdaFactory$(PanelCommunication panelCommunication, EnumSettingsLangData enumSettingsLangData) {
        return new PanelCommunication$$Lambda$27(panelCommunication, enumSettingsLangData);
    }

    @Override
    public void run() {
        PanelCommunication._lambda$null$25(this.arg$1, this.arg$2);
    }
}
