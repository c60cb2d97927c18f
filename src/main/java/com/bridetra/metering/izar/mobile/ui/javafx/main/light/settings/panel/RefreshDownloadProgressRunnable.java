/*
 * Runnable that calls applyDownloadProgress on its PanelMap each time it runs, with no arguments
 * or state of its own.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

final class RefreshDownloadProgressRunnable implements Runnable {

    private final PanelMap panelMap;

    private RefreshDownloadProgressRunnable(PanelMap panelMap) {
        this.panelMap = panelMap;
    }

    @Override
    public void run() {
        this.panelMap.applyDownloadProgress();
    }

    public static Runnable create(PanelMap panelMap) {
        return new RefreshDownloadProgressRunnable(panelMap);
    }
}
