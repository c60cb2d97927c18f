/*
 * Runnable that defers a call to a static PanelCommunication method, holding the panel, two
 * password fields, a language entry and a String until run is invoked.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchPasswordField;

final class PanelCommunication$$Lambda$25 implements Runnable {
    private final PanelCommunication arg$1;
    private final TouchPasswordField arg$2;
    private final TouchPasswordField arg$3;
    private final EnumSettingsLangData arg$4;
    private final String arg$5;

    private PanelCommunication$$Lambda$25(PanelCommunication panelCommunication, TouchPasswordField touchPasswordField, TouchPasswordField touchPasswordField2, EnumSettingsLangData enumSettingsLangData, String value) {
        this.arg$1 = panelCommunication;
        this.arg$2 = touchPasswordField;
        this.arg$3 = touchPasswordField2;
        this.arg$4 = enumSettingsLangData;
        this.arg$5 = value;
    }

    /**
     * The factory's argument order is the order used in run; the two TouchPasswordField parameters
     * share one type, so swapping them still type-checks but changes what the target receives.
     */
    public static Runnable lambdaFactory$(PanelCommunication panelCommunication, TouchPasswordField touchPasswordField, TouchPasswordField touchPasswordField2, EnumSettingsLangData enumSettingsLangData, String value) {
        return new PanelCommunication$$Lambda$25(panelCommunication, touchPasswordField, touchPasswordField2, enumSettingsLangData, value);
    }

    @Override
    public void run() {
        // Every invocation repeats the same call with the same references; nothing is cleared
        // after the first run.
        PanelCommunication._lambda$null$26(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5);
    }
}
