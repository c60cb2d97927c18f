/*
 * Runnable holding the panel and a String array, and passing both to a static PanelCommunication
 * method when run.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

final class PanelCommunication$$Lambda$30 implements Runnable {
    private final PanelCommunication arg$1;
    private final String[] arg$2;

    private PanelCommunication$$Lambda$30(PanelCommunication panelCommunication, String[] values) {
        this.arg$1 = panelCommunication;
        // The array reference is stored, not copied, so any change to its elements before run
        // executes is visible to the target.
        this.arg$2 = values;
    }

    public static Runnable lambdaFactory$(PanelCommunication panelCommunication, String[] values) {
        return new PanelCommunication$$Lambda$30(panelCommunication, values);
    }

    @Override
    public void run() {
        PanelCommunication._lambda$null$16(this.arg$1, this.arg$2);
    }
}
