/*
 * Adapts a MapControllerBar to a JavaFX ChangeListener. Each change notification is passed on to
 * MapControllerBar._lambda$new$0 with the captured bar, the observable, and the old and new values
 * cast to Boolean. A non-Boolean value throws ClassCastException.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.mapwidget;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final /* synthetic */ class MapControllerBar$$Lambda$1 implements ChangeListener {
    private final MapControllerBar arg$1;

    private MapControllerBar$$Lambda$1(MapControllerBar mapControllerBar) {
        this.arg$1 = mapControllerBar;
    }

    public static ChangeListener lambdaFactory$(MapControllerBar mapControllerBar) {
        return new MapControllerBar$$Lambda$1(mapControllerBar);
    }

    public void changed(ObservableValue observableValue, Object obj, Object obj2) {
        MapControllerBar._lambda$new$0(this.arg$1, observableValue, (Boolean) obj, (Boolean) obj2);
    }
}
