/*
 * Two handheld launches on a new installation. The first builds a MapWidget on the FX thread,
 * reads the bounding box of its TileRendererLayer's map data, and checks the files that
 * loadMapFiles lists. The second places an empty tile file in the mapsforge folder under the root
 * path, marks the app as updated, and checks that building a MapWidget deletes the file.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.mapwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.PathManager;
import com.bridetra.metering.izar.mobile.ui.javafx.util.HostServicesUtils;
import com.bridetra.metering.mobile.android.AppStart;
import com.bridetra.metering.mobile.android.FxRobolectricTestRunner;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.map.layer.Layer;
import org.mapsforge.map.layer.renderer.TileRendererLayer;
import org.robolectric.annotation.Config;

/**
 * The map widget of the running app on a new installation: the bundled world map is copied to the install map
 * folder, listed once, and read by the widget's tile layer.
 */
@RunWith(FxRobolectricTestRunner.class)
public class MapWidgetTest {

    @Test
    @Config(qualifiers = AppStart.HANDHELD)
    public void worldMapLoadsOnANewInstallation() throws Exception {
        final AppStart start = AppStart.launch();
        try {
            start.awaitMainUi(180_000);
            final BoundingBox box = start.onFxThread(() -> {
                // The first TileRendererLayer found is used. If there is none, null is returned
                // and the assertion below reports it.
                for (final Layer layer : new MapWidget(false).getMapView().getLayerManager().getLayers()) {
                    if (layer instanceof TileRendererLayer) {
                        return ((TileRendererLayer) layer).getMapDataStore().boundingBox();
                    }
                }
                return null;
            });
            assertNotNull(box);
            // The points are given as latitude and longitude: the origin and two points near
            // opposite corners of the globe, so a map of only one region fails.
            assertTrue(box.contains(0, 0) && box.contains(60, -170) && box.contains(-60, 170));

            final List<File> files = start.onFxThread(MapWidget::loadMapFiles);
            // Exactly one file is allowed, so a second copy or a leftover map also fails.
            assertEquals(1, files.size());
            assertEquals("world.map", files.get(0).getName());
            // The file must not be empty, so a copy that only created the file fails.
            assertTrue(files.get(0).length() > 0);
        } finally {
            start.close();
        }
    }

    @Test
    @Config(qualifiers = AppStart.HANDHELD)
    public void tilesCachedBeforeAnUpdateAreCleared() throws Exception {
        final AppStart start = AppStart.launch();
        try {
            start.awaitMainUi(180_000);
            // An empty file with a .tile name inside the mapsforge folder under the root path.
            final File tile = new File(PathManager.INSTANCE.getRootPath(), "mapsforge/14/8580/5630.tile");
            // The folder either exists already or is created now.
            assertTrue(tile.getParentFile().isDirectory() || tile.getParentFile().mkdirs());
            // createNewFile returns false when the file already exists, so a leftover from another
            // run fails here.
            assertTrue(tile.createNewFile());
            start.onFxThread(() -> {
                // The update flag is set before the widget is built, and the deletion is checked
                // as soon as construction returns.
                HostServicesUtils.INSTANCE.setWasUpdated(true);
                return new MapWidget(false);
            });
            assertFalse(tile.exists());
        } finally {
            start.close();
        }
    }
}
