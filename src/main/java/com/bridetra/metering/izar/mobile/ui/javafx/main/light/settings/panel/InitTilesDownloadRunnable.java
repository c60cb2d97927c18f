/*
 * Pairs a PanelMap with a MapPart so that running it calls downloadTiles for that part on that
 * PanelMap.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.map.MapPart;

final class InitTilesDownloadRunnable implements Runnable {

    private final PanelMap panelMap;
    /**
     * Set once by create, so repeated runs of one instance always request the same part.
     */
    private final MapPart mapPart;

    private InitTilesDownloadRunnable(PanelMap panelMap, MapPart mapPart) {
        this.panelMap = panelMap;
        this.mapPart = mapPart;
    }

    @Override
    public void run() {
        this.panelMap.downloadTiles(this.mapPart);
    }

    public static Runnable create(PanelMap panelMap, MapPart mapPart) {
        return new InitTilesDownloadRunnable(panelMap, mapPart);
    }
}
