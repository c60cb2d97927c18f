/*
 * ChangeListener for Boolean values that remembers one ITreeItem and forwards each change,
 * together with that item, to PanelMap.onTreeItemChanged.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class TreeItemChangeListener implements ChangeListener<Boolean> {

    private final PanelMap panelMap;
    /**
     * Fixed at creation, so one listener reports changes for one tree item only, and each item
     * needs its own listener from create.
     */
    private final PanelMap.ITreeItem item;

    private TreeItemChangeListener(PanelMap panelMap, PanelMap.ITreeItem item) {
        this.panelMap = panelMap;
        this.item = item;
    }

    @Override
    public void changed(
            final ObservableValue<? extends Boolean> observable,
            final Boolean oldValue,
            final Boolean newValue) {
        // The item comes first, then the observable, old value and new value, in the order JavaFX
        // delivered them.
        this.panelMap.onTreeItemChanged(this.item, observable, oldValue, newValue);
    }

    public static ChangeListener<Boolean> create(PanelMap panelMap, PanelMap.ITreeItem item) {
        return new TreeItemChangeListener(panelMap, item);
    }
}
