/*
 * Sizes the columns of a metering-point tree table from header or cell text measured with a JavaFX
 * Text node, picks a status icon for a reading state, and writes column order, width and
 * visibility into the display settings. The width methods measure only the root's direct children.
 * storeColumnWidthOnClose waits for the table to get a scene and then a window, then wraps that
 * window's close-request handler so setTableColumnsToConfig runs before the handler that was
 * already set. Callers reach every method through the shared INSTANCE.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.util;

import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DisplaySettingsParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDone;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.system.data.dictionary.entity.EnumDictionaryKey;

import java.util.List;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.scene.Scene;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeTableColumn;
import javafx.scene.control.TreeTableView;
import javafx.scene.image.ImageView;
import javafx.scene.text.Text;
import javafx.stage.Window;
import javafx.stage.WindowEvent;

import javax.measure.Quantity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class TreeTableViewUtils {

    private TreeTableViewUtils() {
    }

    /**
     * Padding added to measured cell text, so a cell whose widest text is 80 px gets a preferred
     * width of 120 px.
     */
    private static final double MIN_GAP = 40d;
    /**
     * Room added to the header text width in makeHeaderFillWidth for the sort arrow and padding.
     */
    private static final int SORTER_ICON_WIDTH = 55;

    private static final Logger LOG = LoggerFactory.getLogger(TreeTableViewUtils.class);

    public static final TreeTableViewUtils INSTANCE = new TreeTableViewUtils();

    /**
     * Fits the provided column to the text of its cells.
     *
     * @param inMpCol the column that must be enhanced
     */
    public void fitColumnSizeToCellText(final TreeTableColumn<MeteringPointBean, ?> inMpCol) {
        // A null column is ignored and its width left unchanged.
        if (inMpCol != null) {
            double width = 0d;
            // The Text node starts with the header text and keeps its last text when a row sets
            // none, so such a row measures the previous text again.
            final Text text = new Text(inMpCol.getText());
            double newWidth;
            // Only the direct children of the root are measured, not deeper tree levels.
            for (final TreeItem<MeteringPointBean> elt : inMpCol.getTreeTableView().getRoot().getChildren()) {
                final ObservableValue<?> cellVal = inMpCol.getCellObservableValue(elt);
                if (cellVal != null) {
                    if (cellVal instanceof Quantity) {
                        final Quantity<?> value = (Quantity<?>) cellVal.getValue();
                        text.setText(value.toString());
                    }
                    else if (cellVal instanceof StringProperty) {
                        text.setText(((StringProperty) cellVal).get());
                    }
                    else if (cellVal instanceof ObjectProperty) {
                        // Any other object property is measured by its toString, and a null value
                        // keeps the previous text.
                        final Object value = ((ObjectProperty<?>) cellVal).get();
                        if (value != null) {
                            text.setText(value.toString());
                        }
                    }
                }
                // The running maximum keeps the widest text seen; with no rows the width stays 0
                // and the column gets MIN_GAP alone.
                newWidth = text.getLayoutBounds().getWidth();
                if (newWidth > width) {
                    width = newWidth;
                }
            }
            inMpCol.setPrefWidth(width + MIN_GAP);
        }
    }

    /**
     * Creates a {@link Node} for the status of provided {@link MeteringPointBean}.
     *
     * @param in_doneStatus
     *            the state of the {@link MeteringPointBean}'s reading
     * @param empty
     *            the indication if the {@link MeteringPointBean} data exists or not
     * @return a {@link Node} representing the status of the {@link MeteringPointBean}
     */
    public ImageView genIconForDoneStatus(final EnumDone in_doneStatus, final boolean empty) {
        final ImageView newIcon;
        // Empty cells and a missing status show no icon, as does any status not listed below.
        if (empty || in_doneStatus == null) {
            newIcon = null;
        } else {
            switch (in_doneStatus) {
                // Clear-text reads and done entries share the plain OK icon; the other read states
                // each have their own image.
                case READ_CLEARTEXT:
                case DONE:
                    newIcon = ImageLoader.getImageView("status/status-ok.png", 20);
                    break;
                case SKIPPED:
                    newIcon = ImageLoader.getImageView("status/status-skiped.png", 20);
                    break;
                case READ_CIPHERED:
                    newIcon = ImageLoader.getImageView("status/status-ok-ciphered.png", 20);
                    break;
                case READ_NOT_DECRYPTED:
                    newIcon = ImageLoader.getImageView("status/status-ok-not-decrypted.png", 20);
                    break;
                default:
                    newIcon = null;
            }
        }
        return newIcon;
    }

    /**
     * Adjusts the {@link TreeTableColumn} size to ensure that the header text fits the column.
     * 
     * @param inMpCol
     *            the {@link TreeTableColumn} to adjust with the header text
     */
    public void makeHeaderFillWidth(final TreeTableColumn<?, ?> inMpCol) {
        if (inMpCol != null) {
            final String colText = inMpCol.getText();
            // An empty or null header leaves the width unchanged, since there is nothing to
            // measure.
            if (StringUtils.isNotEmpty(colText)) {
                final Text text = new Text(colText);
                // compute obvious width of the text + width of the sorter arrow + a 5px right padding
                inMpCol.setPrefWidth(text.getLayoutBounds().getWidth() + SORTER_ICON_WIDTH);
            }
        }
    }

    /**
     * Adjusts the {@link TreeTableColumn} size to ensure that its largest row fits the column.
     *
     * @param inMpCol
     *            the {@link TreeTableColumn} to adjust with the largest row
     */
    public void makeLargestRowFillWidth(final TreeTableColumn<MeteringPointBean, ?> inMpCol) {
        // Unlike fitColumnSizeToCellText, each row's value is measured by its toString whatever
        // its type.
        final TreeTableView<MeteringPointBean> view = inMpCol.getTreeTableView();
        // Starting below zero lets the final check tell whether any row had a value; if none did,
        // the preferred width is left as it was rather than set to zero.
        double max = -1D;
        for (final TreeItem<MeteringPointBean> item : view.getRoot().getChildren()) {
            final ObservableValue<?> cellObservableValue = inMpCol.getCellObservableValue(item);
            if (cellObservableValue != null) {
                Object object = cellObservableValue.getValue();
                if (object != null) {
                    final String string = object.toString();
                    // Each candidate already includes MIN_GAP, so rows with 30 px and 90 px text
                    // give 130 px.
                    max = Math.max(max, new Text(string).getLayoutBounds().getWidth() + MIN_GAP);
                }
            }
        }
        if (max > 0D) {
            inMpCol.setPrefWidth(max);
        }
    }

    /**
     * Writes the current table layout into the display settings: each column with an id is stored
     * as visible, with its current width and its 1-based position as order, and every relevant
     * dictionary key not in the table is placed after them. Any failure is logged, and the
     * settings are then not saved.
     */
    public void setTableColumnsToConfig(final TreeTableView<MeteringPointBean> treeTableView) {
        try {
            final DisplaySettingsParameter config = ServicesImpl.INSTANCE.getSettingsService().getConfig(new DisplaySettingsParameter());
            final List<EnumDictionaryKey> allEnumColumns = EnumDictionaryKey.getMobileRelevantValues();
            final ObservableList<TreeTableColumn<MeteringPointBean, ?>> columns = treeTableView.getColumns();
            DisplaySettingsParameter.TableColumnData tableSetting;
            EnumDictionaryKey enumDictionaryKey;
            String colId;
            TreeTableColumn<MeteringPointBean, ?> col;
            final int tableSize = columns.size();
            // The order follows the column's position in the list, so a column without an id still
            // uses up a number that no key receives.
            for (int i = 0; i < tableSize; i++) {
                col = columns.get(i);
                colId = col.getId();
                if (StringUtils.isNotEmpty(colId)) {
                    // The column id is read as a dictionary key code, which links a table column
                    // to its settings entry.
                    enumDictionaryKey = EnumDictionaryKey.getFromCode(colId);
                    tableSetting = new DisplaySettingsParameter.TableColumnData();
                    tableSetting.setColumnWidth(col.getWidth());
                    tableSetting.setVisible(true);
                    tableSetting.setOrder(i + 1);
                    config.setTableSettingsToEnum(enumDictionaryKey.name(), tableSetting);
                    // After the loop, allEnumColumns holds only keys that have no column in the
                    // table.
                    allEnumColumns.remove(enumDictionaryKey);
                }
            }
            // columns not shown in the table are ordered after the displayed ones
            for (int i = 0; i < allEnumColumns.size(); i++) {
                // With 4 table columns and 2 keys left over, these get orders 5 and 6; their
                // stored width and visibility are not touched.
                config.getTableSettingsToEnum(allEnumColumns.get(i).name()).setOrder(tableSize + i + 1);
            }
            ServicesImpl.INSTANCE.getSettingsService().setConfig(config);
        }
        catch (final Exception inE) {
            // Errors are only logged, so when this runs from the close hook the close request
            // still goes on to the previous handler.
            LOG.error(inE.getMessage(), inE);
        }
    }

    /**
     * Arranges for the column layout to be saved when the window holding the table is asked to
     * close. Only a later change of the table's scene triggers this, so it must be called before
     * the table is placed in a scene.
     */
    public void storeColumnWidthOnClose(final TreeTableView<MeteringPointBean> treeTableView) {
        treeTableView.sceneProperty().addListener(new ChangeListener<>() {
            @Override
            public void changed(ObservableValue<? extends Scene> observableSval, Scene oldScene, Scene newScene) {
                // A null scene leaves the listener in place until a scene arrives.
                if (newScene != null) {
                    Window window = newScene.getWindow();
                    if (window != null) {
                        installCloseHook(treeTableView, window);
                    }
                    else {
                        // The scene has no window yet, so the hook waits for one and this second
                        // listener then removes itself so the hook is installed once.
                        newScene.windowProperty().addListener(new ChangeListener<>() {
                            @Override
                            public void changed(ObservableValue<? extends Window> observableWval, Window oldWindow, Window newWindow) {
                                if (newWindow != null) {
                                    installCloseHook(treeTableView, newWindow);
                                    newScene.windowProperty().removeListener(this);
                                }
                            }
                        });
                    }
                    // Removed so the hook is added only once; if the scene has no window yet,
                    // the hook is added when the scene gets its window.
                    treeTableView.sceneProperty().removeListener(this);
                }
            }
        });
    }

    /**
     * Wraps the handler the window has at this moment: the settings are saved first, then that
     * handler runs with the same event and can still consume it to cancel the close. A handler set
     * on the window later replaces this wrapper.
     */
    private void installCloseHook(final TreeTableView<MeteringPointBean> treeTableView, final Window window) {
        final EventHandler<WindowEvent> onCloseRequest = window.getOnCloseRequest();
        window.setOnCloseRequest(event -> {
            setTableColumnsToConfig(treeTableView);
            if (onCloseRequest != null) {
                onCloseRequest.handle(event);
            }
        });
    }

}
