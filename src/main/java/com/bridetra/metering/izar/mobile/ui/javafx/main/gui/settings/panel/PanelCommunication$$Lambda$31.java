/*
 * Runnable holding the panel and one String, and passing both to a static PanelCommunication
 * method each time it runs.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

final class PanelCommunication$$Lambda$31 implements Runnable {
    private final PanelCommunication arg$1;
    private final String arg$2;

    private PanelCommunication$$Lambda$31(PanelCommunication panelCommunication, String value) {
        this.arg$1 = panelCommunication;
        this.arg$2 = value;
    }

    public static Runnable lambdaFactory$(PanelCommunication panelCommunication, String value) {
        // A null value is stored as is; this class adds no check before handing it on.
        return new PanelCommunication$$Lambda$31(panelCommunication, value);
    }

    @Override
    public void run() {
        PanelCommunication._lambda$null$14(this.arg$1, this.arg$2);
    }
}
