package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch;

import javafx.scene.control.skin.TableViewSkin;
import javafx.scene.control.skin.VirtualFlow;

import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;

/**
 * Table skin that creates an IzarVirtualFlow, so tables get its scroll bar handling instead of the
 * default flow.
 */
public class IzarTableSkin<T> extends TableViewSkin<T> {

    /**
     * Instantiates a new izar table skin.
     *
     * @param tableView the table view
     */
    public IzarTableSkin(TableView<T> tableView) {
        super(tableView);
    }

    /** {@inheritDoc} */
    @Override
    protected VirtualFlow<TableRow<T>> createVirtualFlow() {
        return new IzarVirtualFlow<TableRow<T>>();
    }
}
