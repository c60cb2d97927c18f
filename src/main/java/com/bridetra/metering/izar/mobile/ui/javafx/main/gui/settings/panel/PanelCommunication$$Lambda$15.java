/*
 * Runnable that, when run, calls a static PanelCommunication method with the panel and two boolean
 * flags that are fixed when the object is built.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

final class PanelCommunication$$Lambda$15 implements Runnable {
    private final PanelCommunication arg$1;
    private final boolean arg$2;
    private final boolean arg$3;

    private PanelCommunication$$Lambda$15(PanelCommunication panelCommunication, boolean firstFlag, boolean secondFlag) {
        this.arg$1 = panelCommunication;
        this.arg$2 = firstFlag;
        this.arg$3 = secondFlag;
    }

    /**
     * Each call builds a new instance; the flags are copied as primitives, so later changes to the
     * caller's variables never reach run.
     */
    public static Runnable lambdaFactory$(PanelCommunication panelCommunication, boolean firstFlag, boolean secondFlag) {
        return new PanelCommunication$$Lambda$15(panelCommunication, firstFlag, secondFlag);
    }

    @Override
    public void run() {
        PanelCommunication._lambda$handleShowFirmwareReceiver$15(this.arg$1, this.arg$2, this.arg$3);
    }
}
