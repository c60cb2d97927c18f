/*
 * Runnable whose only state is the panel it was created for; running it passes that panel to a
 * static PanelCommunication method.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

final class PanelCommunication$$Lambda$26 implements Runnable {
    private final PanelCommunication arg$1;

    private PanelCommunication$$Lambda$26(PanelCommunication panelCommunication) {
        this.arg$1 = panelCommunication;
    }

    /**
     * Each call builds a new instance, even when given the same panel.
     */
    public static Runnable lambdaFactory$(PanelCommunication panelCommunication) {
        return new PanelCommunication$$Lambda$26(panelCommunication);
    }

    @Override
    public void run() {
        PanelCommunication._lambda$null$24(this.arg$1);
    }
}
