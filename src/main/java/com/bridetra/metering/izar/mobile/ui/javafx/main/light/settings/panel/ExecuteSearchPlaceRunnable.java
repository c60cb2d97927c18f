/*
 * Wraps PanelMap.executeSearch(IPlace) in a Runnable, fixing the place at creation so that every
 * run searches for that same place.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import com.bridetra.metering.izar.mobile.ui.javafx.maps.includes.IPlace;

final class ExecuteSearchPlaceRunnable implements Runnable{

    private final PanelMap panelMap;
    /**
     * Kept as passed to create, and handed to executeSearch on each run.
     */
    private final IPlace place;

    private ExecuteSearchPlaceRunnable(PanelMap panelMap, IPlace place) {
        this.panelMap = panelMap;
        this.place = place;
    }

    @Override
    public void run() {
        this.panelMap.executeSearch(this.place);
    }

    public static Runnable create(PanelMap panelMap, IPlace place) {
        return new ExecuteSearchPlaceRunnable(panelMap, place);
    }
}
