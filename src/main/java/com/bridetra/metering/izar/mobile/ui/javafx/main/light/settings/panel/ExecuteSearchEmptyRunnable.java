/*
 * Wraps a call to PanelMap.executeSearchEmptyPlace in a Runnable; each run repeats that
 * argument-free call on the same PanelMap.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

final class ExecuteSearchEmptyRunnable implements Runnable {

    private final PanelMap panelMap;

    private ExecuteSearchEmptyRunnable(PanelMap panelMap) {
        this.panelMap = panelMap;
    }

    @Override
    public void run() {
        this.panelMap.executeSearchEmptyPlace();
    }

    public static Runnable create(PanelMap panelMap) {
        return new ExecuteSearchEmptyRunnable(panelMap);
    }
}
