/*
 * Base URLs for map downloads and place search.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.map;

public class MapSettingsConstants {

    public static final String BACKUP_DOWNLOAD_PREFIX = "http://download.mapsforge.org/maps/v5/";
    /**
     * Ends with "q=", so the search text goes at the end.
     */
    public static final String SEARCH_LOCATION =
            "https://nominatim.openstreetmap.org/" + "search?format=xml&q=";
}
