package com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.marker.mapsforge;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.mapsforge.core.graphics.GraphicFactory;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Point;
import org.mapsforge.map.layer.Layers;
import org.mapsforge.map.layer.Redrawer;
import org.mapsforge.map.model.DisplayModel;

public class GroupMarkerTest {

    @Test
    public void aTapBesideTheGroupLeavesTheNextTapOnItToExpandIt() throws Exception {
        // the map view makes its layers; the constructor is not public
        final Constructor<Layers> newLayers = Layers.class.getDeclaredConstructor(Redrawer.class, DisplayModel.class);
        newLayers.setAccessible(true);
        final Layers layers = newLayers.newInstance((Redrawer) () -> { }, new DisplayModel());
        final GraphicFactory factory = (GraphicFactory) Proxy.newProxyInstance(GraphicFactory.class.getClassLoader(),
                new Class<?>[] { GraphicFactory.class }, (proxy, method, args) -> null);
        final LatLong at = new LatLong(0, 0);
        final GroupMarker group = new GroupMarker(at, null, 0, 0, layers, null, factory);
        final ChildMarker child = new ChildMarker(at, null, 0, 0, null, factory);
        group.getChildren().add(child);
        layers.add(group);

        final Point marker = new Point(100, 100);
        assertFalse(group.onTap(at, marker, new Point(300, 300)));
        assertTrue(group.onTap(at, marker, marker));
        assertTrue(layers.contains(child));
    }
}
