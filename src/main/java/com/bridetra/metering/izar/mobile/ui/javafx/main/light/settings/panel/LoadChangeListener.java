/*
 * ChangeListener for Boolean values that passes the observable, old value and new value, in that
 * order, to the three-argument PanelMap.load.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class LoadChangeListener implements ChangeListener<Boolean> {

    private final PanelMap panelMap;

    private LoadChangeListener(PanelMap panelMap){
        this.panelMap = panelMap;
    }

    @Override
    public void changed(
            final ObservableValue<? extends Boolean> observable,
            final Boolean oldValue,
            final Boolean newValue) {
        // No tree item is carried, unlike TreeItemChangeListener, so load has only the observable
        // to tell which value changed.
        this.panelMap.load(observable, oldValue, newValue);
    }

    public static ChangeListener<Boolean> create(PanelMap panelMap) {
        return new LoadChangeListener(panelMap);
    }
}
