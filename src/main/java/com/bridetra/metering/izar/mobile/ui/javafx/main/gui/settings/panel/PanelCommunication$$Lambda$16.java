/*
 * Runnable whose only state is one PanelCommunication; running it passes that panel to a static
 * method of the same class.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

final class PanelCommunication$$Lambda$16 implements Runnable {
    private final PanelCommunication arg$1;

    private PanelCommunication$$Lambda$16(PanelCommunication panelCommunication) {
        this.arg$1 = panelCommunication;
    }

    /**
     * The private constructor leaves this factory as the only way to create an instance.
     */
    public static Runnable lambdaFactory$(PanelCommunication panelCommunication) {
        return new PanelCommunication$$Lambda$16(panelCommunication);
    }

    @Override
    public void run() {
        PanelCommunication._lambda$handleShowFWOpto$17(this.arg$1);
    }
}
