/*
 * Vertical box with a filterable table on top and a centred row of Add, Edit and Delete buttons
 * below, whose presses are forwarded to a caller-supplied ICallBack. Rows come from a factory that
 * builds ColoredRaw rows and selects a row on touch release only when the touch helper judges the
 * gesture a tap, based on the move events counted since the press. Edit and Delete pass the
 * table's currently selected item, while Add passes nothing. Callers add columns with
 * addTableColums, fill items through getTable and register the callback with setCallBack.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.widget;

import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchSelectionHelper;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepName;
import com.bridetra.metering.izar.obfuscation.KeepPublicGettersSetters;

import java.util.List;

import javafx.event.ActionEvent;
import javafx.geometry.Pos;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.util.Callback;

import org.sellelin.jhsheets.filtered.FilteredTableView;

/**
 * Generics clickable table view
 * 
 * @param <T> generics
 */
@KeepName
@KeepPublicGettersSetters
public class RDCTableView<T> extends VBox {

    private static final String BUTTON_STD_LIGHT = "button-std-light";

    /**
     * Exposed through getTable so callers can fill its items and read its selection.
     */
    private final FilteredTableView<T> table;

    /**
     * @return the table
     */
    public FilteredTableView<T> getTable() {
        return table;
    }

    private final TouchButton add;

    private final TouchButton edit;

    private final TouchButton delete;

    // add / edit / delete callBacks
    private ICallBack<T> callBack;

    /**
     * @return the add
     */
    public TouchButton getAdd() {
        return add;
    }

    /**
     * @return the edit
     */
    public TouchButton getEdit() {
        return edit;
    }

    /**
     * @return the delete
     */
    public TouchButton getDelete() {
        return delete;
    }

    /**
     * @see com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.widget.RDCTableView.ICallBack
     * @param callBack set callback
     */
    public void setCallBack(final ICallBack<T> callBack) {
        // The button handlers read this field on each press, so a new callback takes effect on the
        // next press.
        this.callBack = callBack;
    }

    /**
     * Default constructor
     */
    public RDCTableView() {

        setSpacing(10);

        // table view
        table = new FilteredTableView<>();
        table.setMinWidth(300);

        table.setRowFactory(new Callback<TableView<T>, TableRow<T>>() {

            // One counter shared by every row this factory creates; the press handler resets it so
            // only the current gesture's moves are counted.
            private int moved;

            @Override
            public TableRow<T> call(final TableView<T> tableView) {

                final ColoredRaw<T> row = new ColoredRaw<T>();

                row.setOnTouchReleased(event -> {
                    // A gesture with too many moves, such as a scroll, leaves the selection as it
                    // is; the counter is reset after the release either way.
                    if (TouchSelectionHelper.INSTANCE.isTouchClicked(moved)) {
                        tableView.getSelectionModel().select(row.getIndex());
                    }
                    moved = 0;
                });

                row.setOnTouchPressed(event -> {
                    moved = 0;
                });

                row.setOnTouchMoved(event -> {
                    moved++;
                });

                return row;
            }
        });

        // buttons management
        add = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.BUTTON_ADD));
        edit =
            new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.BUTTON_EDIT));
        delete =
            new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.BUTTON_DELETE));

        // All three buttons get the same light style and a 90 pixel preferred width so they line
        // up evenly.
        add.getStyleClass().add(BUTTON_STD_LIGHT);
        add.setPrefWidth(90);
        edit.getStyleClass().add(BUTTON_STD_LIGHT);
        edit.setPrefWidth(90);
        delete.getStyleClass().add(BUTTON_STD_LIGHT);
        delete.setPrefWidth(90);

        // callback management

        add.setOnAction((ActionEvent e) -> {
            // Until a callback is set, button presses do nothing.
            if (callBack != null) {
                callBack.addItem();
            }
        });

        edit.setOnAction((ActionEvent e) -> {
            if (callBack != null) {
                // With no row selected the press is ignored, so the callback never receives a null
                // item.
                final T item = table.getSelectionModel().getSelectedItem();
                if (item != null) {
                    callBack.editItem(item);
                }
            }
        });

        delete.setOnAction((ActionEvent e) -> {
            if (callBack != null) {
                final T item = table.getSelectionModel().getSelectedItem();
                // Deleting the item from the table is left to the callback; this view only reports
                // which item was chosen.
                if (item != null) {
                    callBack.deleteItem(item);
                }
            }
        });

        final HBox buttonGroup = new HBox();
        buttonGroup.setSpacing(10);
        buttonGroup.getChildren().addAll(add, edit, delete);
        buttonGroup.setAlignment(Pos.CENTER);

        // Table first, so the buttons sit below it.
        getChildren().addAll(table, buttonGroup);

    }

    /**
     * Define columns for the table
     * 
     * @param columns list of columns
     */
    public void addTableColums(List<TableColumn<T, ?>> columns) {

        // Appends to the current columns rather than replacing them; clearTable is what removes
        // them.
        table.getColumns().addAll(columns);

    }

    /**
     * clear table content
     */
    public void clearTable() {
        // Items and columns are both removed, so columns have to be added again with
        // addTableColums before new rows show any cells.
        table.getItems().clear();
        table.getColumns().clear();
    }

    /**
     * Callback interface
     * 
     * @param <T> generics
     */
    public interface ICallBack<T> {

        /**
         * add event
         */
        void addItem();

        /**
         * edit event
         * 
         * @param selectedItem item to edit
         */
        void editItem(T selectedItem);

        /**
         * delete event
         * 
         * @param item item to remove
         */
        void deleteItem(T item);

    }

}
