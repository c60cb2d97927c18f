/*
 * Runnable that bundles the panel with an EnumSettingsLangData entry so that a static
 * PanelCommunication method can be called later by whatever code invokes run.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;

final class PanelCommunication$$Lambda$24 implements Runnable {
    private final PanelCommunication arg$1;
    private final EnumSettingsLangData arg$2;

    private PanelCommunication$$Lambda$24(PanelCommunication panelCommunication, EnumSettingsLangData enumSettingsLangData) {
        this.arg$1 = panelCommunication;
        this.arg$2 = enumSettingsLangData;
    }

    /**
     * Each call returns a new instance; run may be invoked any number of times and repeats the
     * same call with the same two values.
     */
    public static Runnable lambdaFactory$(PanelCommunication panelCommunication, EnumSettingsLangData enumSettingsLangData) {
        return new PanelCommunication$$Lambda$24(panelCommunication, enumSettingsLangData);
    }

    @Override
    public void run() {
        PanelCommunication._lambda$null$29(this.arg$1, this.arg$2);
    }
}
