/*
 * Runnable holding a PanelReceiver and an EnumSettingsLangData, and run calls
 * PanelReceiver._lambda$null$25 with both, in that order.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;

final class PanelReceiver$$Lambda$22 implements Runnable {
    private final PanelReceiver arg$1;
    private final EnumSettingsLangData arg$2;

    private PanelReceiver$$Lambda$22(PanelReceiver panelReceiver, EnumSettingsLangData enumSettingsLangData) {
        this.arg$1 = panelReceiver;
        this.arg$2 = enumSettingsLangData;
    }

    /**
     * A new Runnable is made per call, and running it more than once repeats the call with the
     * same captured values each time.
     */
    public static Runnable lambdaFactory$(PanelReceiver panelReceiver, EnumSettingsLangData enumSettingsLangData) {
        return new PanelReceiver$$Lambda$22(panelReceiver, enumSettingsLangData);
    }

    public void run() {
        PanelReceiver._lambda$null$25(this.arg$1, this.arg$2);
    }
}
