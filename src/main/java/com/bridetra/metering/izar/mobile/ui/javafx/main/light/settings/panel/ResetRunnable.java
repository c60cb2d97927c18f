/*
 * Runnable that calls reset on its PanelMap each time it runs, holding no state beyond that
 * reference.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

final class ResetRunnable implements Runnable {

    private final PanelMap panelMap;

    private ResetRunnable(PanelMap panelMap) {
        this.panelMap = panelMap;
    }

    @Override
    public void run() {
        this.panelMap.reset();
    }

    public static Runnable create(PanelMap panelMap) {
        return new ResetRunnable(panelMap);
    }
}
