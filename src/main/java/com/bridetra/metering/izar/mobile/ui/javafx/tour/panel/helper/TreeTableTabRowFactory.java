/*
 * Creates TreeColoredRaw rows for a metering point tree table, with selection that depends on the
 * platform. On Android, a touch press resets a move counter, each touch move raises it, and on
 * touch release TouchSelectionHelper judges from the count whether it was a tap. A tap in the
 * row's top-left 30 by 30 area also toggles expansion, and every tap toggles selection. Elsewhere
 * a mouse press on a selected row clears the selection.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.helper;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchSelectionHelper;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;

import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeTableRow;
import javafx.scene.control.TreeTableView;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TouchEvent;
import javafx.util.Callback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Defines the treetable row. Each row provides seperated the selection logic
 * for click and touch, allows custom action for each behaviour.
 */
public class TreeTableTabRowFactory implements Callback<TreeTableView<MeteringPointBean>, TreeTableRow<MeteringPointBean>> {

    private static final int ARROW_AREA = 30;
    private static final Logger LOG = LoggerFactory.getLogger(TreeTableTabRowFactory.class);
    /**
     * Touch move count; it lives on the factory, so all rows made by one factory share it, and it
     * is reset on press and after each release.
     */
    private int moved;

    @Override
    public TreeTableRow<MeteringPointBean> call(final TreeTableView<MeteringPointBean> view) {
        final TreeColoredRaw coloredRaw = new TreeColoredRaw();
        if (PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI().isAndroid()) {
            coloredRaw.setOnTouchReleased((TouchEvent event) -> {

                if (TouchSelectionHelper.INSTANCE.isTouchClicked(moved)) {
                    // distinguish arrow touch or row touch
                    double x = event.getTouchPoint().getX();
                    double y = event.getTouchPoint().getY();
                    if (LOG.isDebugEnabled()) {
                        LOG.debug(event.getSource().toString());
                        LOG.debug("The x coordinate of the TouchPoint is: {}", x);
                        LOG.debug("The y coordinate of the TouchPoint is: {}", y);
                    }
                    // Touch coordinates are relative to the row, so this is the 30 by 30 square at
                    // its top-left corner where the tree arrow sits.
                    if ((x <= ARROW_AREA) && (y <= ARROW_AREA)) {
                        // arrow touch
                        TreeItem<MeteringPointBean> treeItem = view.getTreeItem(coloredRaw.getIndex());
                        if (treeItem != null) {
                            treeItem.setExpanded(!treeItem.isExpanded());
                        }
                    }
                    // Selection handling runs after an arrow toggle as well, so an arrow tap also
                    // selects or deselects the row.
                    int index = coloredRaw.getIndex();
                    TreeTableView.TreeTableViewSelectionModel<MeteringPointBean> selectionModel = view
                            .getSelectionModel();
                    if (selectionModel.isSelected(index)) {
                        // A selected row is cleared only when at most one touch point is active; a
                        // multi-touch release keeps the selection.
                        if (event.getTouchCount() <= 1) {
                            selectionModel.clearSelection();
                        }
                    } else {
                        selectionModel.select(coloredRaw.getIndex());
                    }
                }
                moved = 0;
            });
            coloredRaw.setOnTouchPressed(event -> moved = 0);
            coloredRaw.setOnTouchMoved(event -> {
                moved++;
            });
            // Mouse releases are consumed in the filter so they never reach the row's own
            // handlers; on Android selection is left to the touch handler.
            coloredRaw.addEventFilter(MouseEvent.MOUSE_RELEASED, event -> {
                event.consume();
            });
        } else {
            coloredRaw.addEventFilter(MouseEvent.MOUSE_PRESSED, event -> {
                int index = coloredRaw.getIndex();
                view.refresh();
                // The index is read before the refresh and checked against the visible item count;
                // consuming the press on a selected row keeps default handling from selecting it
                // again, while presses on unselected rows pass through to the default selection.
                if ((index >= 0) && (index < view.getExpandedItemCount())) {
                    if (view.getSelectionModel().isSelected(index)) {
                        view.getSelectionModel().clearSelection();
                        event.consume();
                    }
                }
            });
        }
        return coloredRaw;
    }
}
