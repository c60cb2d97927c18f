/*
 * Adapts a MapControllerBar to a JavaFX EventHandler. Each event is cast to MouseEvent and passed,
 * with the captured bar, to MapControllerBar._lambda$buildController$2. Instances come only from
 * lambdaFactory$, because the constructor is private.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.mapwidget;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final /* synthetic */ class MapControllerBar$$Lambda$3 implements EventHandler {
    private final MapControllerBar arg$1;

    private MapControllerBar$$Lambda$3(MapControllerBar mapControllerBar) {
        this.arg$1 = mapControllerBar;
    }

    public static EventHandler lambdaFactory$(MapControllerBar mapControllerBar) {
        return new MapControllerBar$$Lambda$3(mapControllerBar);
    }

    public void handle(Event event) {
        MapControllerBar._lambda$buildController$2(this.arg$1, (MouseEvent) event);
    }
}
