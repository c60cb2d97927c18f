/*
 * Runnable that stores a PanelReceiver, an EnumSettingsLangData and a TouchPasswordField and, when
 * run, forwards them in that order to PanelReceiver._lambda$null$12.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchPasswordField;

final class PanelReceiver$$Lambda$26 implements Runnable {
    private final PanelReceiver arg$1;
    private final EnumSettingsLangData arg$2;
    private final TouchPasswordField arg$3;

    private PanelReceiver$$Lambda$26(PanelReceiver panelReceiver, EnumSettingsLangData enumSettingsLangData, TouchPasswordField touchPasswordField) {
        this.arg$1 = panelReceiver;
        this.arg$2 = enumSettingsLangData;
        this.arg$3 = touchPasswordField;
    }

    /**
     * The parameter order is receiver, then EnumSettingsLangData, then field, which is also the
     * order passed to the target, so callers must keep it.
     */
    public static Runnable lambdaFactory$(PanelReceiver panelReceiver, EnumSettingsLangData enumSettingsLangData, TouchPasswordField touchPasswordField) {
        return new PanelReceiver$$Lambda$26(panelReceiver, enumSettingsLangData, touchPasswordField);
    }

    /**
     * run takes no input, and everything it passes comes from the three final fields.
     */
    public void run() {
        PanelReceiver._lambda$null$12(this.arg$1, this.arg$2, this.arg$3);
    }
}
