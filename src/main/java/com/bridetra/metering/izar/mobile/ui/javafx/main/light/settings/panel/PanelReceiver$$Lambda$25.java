/*
 * Binds a PanelReceiver and an EnumSettingsLangData into a Runnable, and run hands both to
 * PanelReceiver._lambda$null$19 in the order they were given.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;

final class PanelReceiver$$Lambda$25 implements Runnable {
    private final PanelReceiver arg$1;
    private final EnumSettingsLangData arg$2;

    private PanelReceiver$$Lambda$25(PanelReceiver panelReceiver, EnumSettingsLangData enumSettingsLangData) {
        this.arg$1 = panelReceiver;
        this.arg$2 = enumSettingsLangData;
    }

    /**
     * Values are fixed at creation and the fields are final, so the task can run later, or
     * repeatedly, with the same inputs.
     */
    public static Runnable lambdaFactory$(PanelReceiver panelReceiver, EnumSettingsLangData enumSettingsLangData) {
        return new PanelReceiver$$Lambda$25(panelReceiver, enumSettingsLangData);
    }

    public void run() {
        PanelReceiver._lambda$null$19(this.arg$1, this.arg$2);
    }
}
