package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch;

import javafx.scene.control.skin.TreeTableViewSkin;
import javafx.scene.control.skin.VirtualFlow;

import javafx.scene.control.TreeTableRow;
import javafx.scene.control.TreeTableView;

/**
 * Tree table skin that creates an IzarVirtualFlow, so tree tables get the same scroll bar handling
 * as IzarTableSkin.
 */
public class IzarTreeTableSkin<T> extends TreeTableViewSkin<T> {

    /**
     * Instantiates a new izar tree table skin.
     *
     * @param treeTableView the tree table view
     */
    public IzarTreeTableSkin(TreeTableView<T> treeTableView) {
        super(treeTableView);
    }

    /** {@inheritDoc} */
    @Override
    protected VirtualFlow<TreeTableRow<T>> createVirtualFlow() {
        return new IzarVirtualFlow<TreeTableRow<T>>();
    }
}
