/*
 * List cell that shows one shortcut bean inside a single ShortcutWidget, created once per cell and
 * reused for every item the cell displays.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.list.panel;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.DeviceConfigShortcutBean;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.AbstractSelectableCell;

public final class ShortcutCell extends AbstractSelectableCell<DeviceConfigShortcutBean, BlockWidget> {

    /**
     * constructor
     */
    public ShortcutCell() {
        super(new ShortcutWidget());
    }

    @Override
    protected void updateItem(final DeviceConfigShortcutBean item, final boolean empty) {
        // The widget receives every item, including the one passed for an empty cell, before the
        // graphic is chosen.
        getData().updateItem(item);

        if (empty) {
            // An empty cell shows no graphic, so content left from an earlier item is hidden.
            setGraphic(null);
        }
        else {
            setGraphic(super.getMainPanel());
        }
        super.updateItem(item, empty);
    }

}
