/*
 * Packs a PanelReceiver, two booleans and a string into a Runnable whose run passes them,
 * unchanged and in the same order, to PanelReceiver._lambda$handButtonFwAction$2.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

final class PanelReceiver$$Lambda$1 implements Runnable {
    private final PanelReceiver arg$1;
    private final boolean arg$2;
    private final String arg$3;
    private final boolean arg$4;

    private PanelReceiver$$Lambda$1(PanelReceiver panelReceiver, boolean firstFlag, String text, boolean secondFlag) {
        this.arg$1 = panelReceiver;
        this.arg$2 = firstFlag;
        this.arg$3 = text;
        this.arg$4 = secondFlag;
    }

    /**
     * Each call builds a new instance, so every task keeps the four values given at call time, and
     * later changes to the caller's locals never reach it.
     */
    public static Runnable lambdaFactory$(PanelReceiver panelReceiver, boolean firstFlag, String text, boolean secondFlag) {
        return new PanelReceiver$$Lambda$1(panelReceiver, firstFlag, text, secondFlag);
    }

    public void run() {
        PanelReceiver._lambda$handButtonFwAction$2(this.arg$1, this.arg$2, this.arg$3, this.arg$4);
    }
}
