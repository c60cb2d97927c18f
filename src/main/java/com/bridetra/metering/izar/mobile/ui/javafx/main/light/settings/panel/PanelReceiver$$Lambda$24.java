/*
 * Runnable that keeps one PanelReceiver and, when run, calls PanelReceiver._lambda$null$18 with it
 * alone.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

final class PanelReceiver$$Lambda$24 implements Runnable {
    private final PanelReceiver arg$1;

    private PanelReceiver$$Lambda$24(PanelReceiver panelReceiver) {
        this.arg$1 = panelReceiver;
    }

    /**
     * Each call creates a new instance bound to the given receiver.
     */
    public static Runnable lambdaFactory$(PanelReceiver panelReceiver) {
        return new PanelReceiver$$Lambda$24(panelReceiver);
    }

    public void run() {
        PanelReceiver._lambda$null$18(this.arg$1);
    }
}
