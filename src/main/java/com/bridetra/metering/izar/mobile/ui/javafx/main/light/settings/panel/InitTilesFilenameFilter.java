/*
 * Stateless FilenameFilter whose accept returns the result of the static
 * PanelMap.initTilesTarBz2FilenameFilter for the same directory and name.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import java.io.File;
import java.io.FilenameFilter;

final class InitTilesFilenameFilter implements FilenameFilter {

    private InitTilesFilenameFilter() {
    }

    @Override
    public boolean accept(File dir, String name) {
        return PanelMap.initTilesTarBz2FilenameFilter(dir, name);
    }

    /**
     * A single shared instance is returned by every create call, which works because the filter
     * holds no state.
     */
    private static final InitTilesFilenameFilter instance = new InitTilesFilenameFilter();
    public static FilenameFilter create() {
        return instance;
    }
}
