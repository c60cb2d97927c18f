/*
 * Captures a list, a tree root and a remove flag at creation, so that each later run calls
 * PanelMap.createTreeItems with exactly those three values on the bound PanelMap.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import java.util.List;

import javafx.scene.control.TreeItem;

final class CreateTreeItemsRunnable implements Runnable {

    private final PanelMap panelMap;
    /**
     * Despite its name this holds a raw List, and root is a raw TreeItem, so no element types are
     * checked here; the caller and createTreeItems must agree on their contents.
     */
    private final List map;
    private final TreeItem root;
    private final boolean remove;

    private CreateTreeItemsRunnable(PanelMap panelMap, List map, TreeItem root, boolean remove) {
        this.panelMap = panelMap;
        this.map = map;
        this.root = root;
        this.remove = remove;
    }

    @Override
    public void run() {
        this.panelMap.createTreeItems(this.map, this.root, this.remove);
    }

    public static Runnable create(PanelMap panelMap, List map, TreeItem root, boolean remove) {
        return new CreateTreeItemsRunnable(panelMap, map, root, remove);
    }
}
