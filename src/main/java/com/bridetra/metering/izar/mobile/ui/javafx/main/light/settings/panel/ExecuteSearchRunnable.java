/*
 * Runnable that calls the argument-free executeSearch on its PanelMap each time it runs, unlike
 * the overload that takes a place.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

final class ExecuteSearchRunnable implements Runnable {

    private final PanelMap panelMap;

    private ExecuteSearchRunnable(PanelMap panelMap) {
        this.panelMap = panelMap;
    }

    @Override
    public void run() {
        this.panelMap.executeSearch();
    }

    public static Runnable create(PanelMap panelMap) {
        return new ExecuteSearchRunnable(panelMap);
    }
}
