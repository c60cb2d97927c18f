/*
 * Lets PanelMap.load(ITreeItem) serve as a JavaFX Callback: call passes each tree item to load and
 * returns whatever ObservableValue<Boolean> load gives back.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import javafx.util.Callback;

final class LoadCallback implements Callback<PanelMap.ITreeItem, javafx.beans.value.ObservableValue<Boolean>> {

    private final PanelMap panelMap;

    private LoadCallback(PanelMap panelMap){
        this.panelMap = panelMap;
    }

    @Override
    public javafx.beans.value.ObservableValue<Boolean> call(PanelMap.ITreeItem p) {
        // The one-argument load overload is chosen here, not the three-argument one used by
        // LoadChangeListener.
        return this.panelMap.load(p);
    }

    public static Callback<PanelMap.ITreeItem, javafx.beans.value.ObservableValue<Boolean>> create(PanelMap panelMap) {
        return new LoadCallback(panelMap);
    }
}
