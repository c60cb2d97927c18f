/*
 * Runnable that captures a PanelReceiver, two TouchPasswordField references, an
 * EnumSettingsLangData and a string, and on run passes all five in field order to
 * PanelReceiver._lambda$null$20.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchPasswordField;

final class PanelReceiver$$Lambda$23 implements Runnable {
    private final PanelReceiver arg$1;
    private final TouchPasswordField arg$2;
    private final TouchPasswordField arg$3;
    private final EnumSettingsLangData arg$4;
    /**
     * Holds the string as given at creation, and a null is stored as is and reaches the target
     * unchanged.
     */
    private final String arg$5;

    private PanelReceiver$$Lambda$23(PanelReceiver panelReceiver, TouchPasswordField firstPasswordField, TouchPasswordField secondPasswordField, EnumSettingsLangData enumSettingsLangData, String text) {
        this.arg$1 = panelReceiver;
        this.arg$2 = firstPasswordField;
        this.arg$3 = secondPasswordField;
        this.arg$4 = enumSettingsLangData;
        this.arg$5 = text;
    }

    public static Runnable lambdaFactory$(PanelReceiver panelReceiver, TouchPasswordField firstPasswordField, TouchPasswordField secondPasswordField, EnumSettingsLangData enumSettingsLangData, String text) {
        return new PanelReceiver$$Lambda$23(panelReceiver, firstPasswordField, secondPasswordField, enumSettingsLangData, text);
    }

    /**
     * Nothing is computed here, because run only reads the five final fields, so what the target
     * receives depends entirely on what lambdaFactory$ was given.
     */
    public void run() {
        PanelReceiver._lambda$null$20(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5);
    }
}
