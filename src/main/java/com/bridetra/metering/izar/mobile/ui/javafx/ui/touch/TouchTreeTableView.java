/*
 * A tree table that gives each column lacking its own cell factory a plain text cell, shows a
 * localized placeholder when it has no rows, and picks a custom skin on Android. The constructor
 * adds a listener to the column list, so cell factories are filled in whenever the columns change.
 * addEmptyLastColumn keeps a single narrow trailing column. getListItems and getTreeItem both walk
 * the tree depth-first, starting from the root's children, so a root must be set and the root
 * itself is never listed or matched.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch;

import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepName;
import com.bridetra.metering.izar.obfuscation.KeepPublicGettersSetters;

import java.util.ArrayList;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.control.Label;
import javafx.scene.control.Skin;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeTableCell;
import javafx.scene.control.TreeTableColumn;
import javafx.scene.control.TreeTableView;
import javafx.scene.layout.BorderPane;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * This {@link TreeTableView} is for touch devices.
 *
 * @see TreeTableView
 *
 *
 * @param <V> Type of the rows.
 */
@KeepName
@KeepPublicGettersSetters
public class TouchTreeTableView<V> extends TreeTableView<V> implements IListItems {

    /**
     * Column added by the latest addEmptyLastColumn call and removed by the next one; it is null
     * until that method first adds a column.
     */
    private TreeTableColumn<V, Object> lastColumn;


    protected int moved;


    /**
     * Constructor.
     */
    public TouchTreeTableView() {
        // Each change rescans the whole column list, not just the added columns, so a column
        // inserted through any path gets a cell factory.
        final ListChangeListener<TreeTableColumn<V, Object>> listener = new ListChangeListener<TreeTableColumn<V, Object>>() {

            @Override
            public void onChanged(@SuppressWarnings("rawtypes") final Change change) {
                for (final TreeTableColumn<V, Object> column : (ObservableList<TreeTableColumn<V, Object>>) change.getList()) {
                    // Columns that already have a factory, whether set by a caller or by an
                    // earlier change, are left untouched.
                    if (column.getCellFactory() == null) {
                        createCellFactory(column);
                    }
                }
            }

            private void createCellFactory(final TreeTableColumn<V, Object> column) {
                column.setCellFactory(col -> {
                    final TreeTableCell<V, Object> cell = new TreeTableCell<V, Object>() {

                        @Override
                        protected void updateItem(final Object item, final boolean empty) {
                            super.updateItem(item, empty);
                            // A reused cell may still be bound to its previous item, and setting a
                            // bound property throws, so the binding is dropped before the text is
                            // set or bound again.
                            textProperty().unbind();

                            setContextMenu(null);
                            if (!empty && item != null) {
                                // The text follows the item's string form while it is bound; empty
                                // rows and null items show an empty string instead.
                                textProperty().bind(itemProperty().asString());
                            } else {
                                textProperty().set("");
                            }
                        }
                    };

                    TouchTreeTableView.this.requestFocus();
                    return cell;
                });
            }
        };
        
        // getColumns() holds columns of an unknown value type, so the raw cast lets a listener
        // typed for Object columns be attached.
        final ObservableList<TreeTableColumn<V, Object>> cols = (ObservableList<TreeTableColumn<V, Object>>)(ObservableList)this.getColumns();
        cols.addListener(listener);

        final String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.TABLEVIEW_NO_CONTENT);
        // If the lookup yields no text, the table keeps its default placeholder.
        if (StringUtils.isNotEmpty(message)) {
            final BorderPane borderPane = new BorderPane(new Label(message));
            borderPane.getStyleClass().add("table-view");

            this.setPlaceholder(borderPane);
        }
    }

    /**
     * Adds a narrow, non editable empty column at the end, replacing the one added before.
     */
    public void addEmptyLastColumn() {
        final int size = this.getColumns().size();
        // With no columns the call does nothing and lastColumn keeps its old value.
        if (size > 0) {
            // Removing the previous column first keeps only one empty column. For example, columns
            // A, B and the old empty column become A, B and a new empty column. On the first call
            // lastColumn is null, so nothing is removed.
            this.getColumns().remove(lastColumn);
            lastColumn = new TreeTableColumn<V, Object>();
            lastColumn.setPrefWidth(15);
            lastColumn.setEditable(false);

            this.getColumns().add(lastColumn);
        }
    }
    
    @Override
    public <T> ObservableList<T> getListItems() {
        final ObservableList<T> list = FXCollections.observableList(new ArrayList<>());
        // Pre-order walk: if root children A (holding A1 and A2) and B exist, the result is A, A1,
        // A2, B.
        for(final TreeItem<?> parentItem: this.getRoot().getChildren()){
            list.add((T)parentItem);
            addListChildItems(list, parentItem);
        }
        return list; 
    }
    
    private <T> void addListChildItems(final ObservableList<T> list, final TreeItem<?> parentItem) {
        if(!parentItem.getChildren().isEmpty()) {
            for(final TreeItem<?> childItem: parentItem.getChildren()) {
                list.add((T)childItem);
                addListChildItems(list, childItem);
            }
        }
    }
    
    @Override
    public void forceRequestLayout() {
        // Calls the inherited requestLayout directly, so a subclass override of requestLayout is
        // bypassed.
        super.requestLayout();
    }

    /**
     * Creation of an {@link IzarTreeTableSkin} on Android, otherwise the default skin.
     * @return The skin
     * @see javafx.scene.control.Control#createDefaultSkin()
     */
    @Override
    protected Skin<?> createDefaultSkin() {
        // The platform is checked when the control creates its default skin.
        if (PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI().isAndroid()) {
            return new IzarTreeTableSkin<V>(this);
        }

        return super.createDefaultSkin();
    }
    
    /**
     * @param value Rowvalue to check
     * @return True if given value exist in list.
     */
    public boolean containsElement(final V value) {
        return getTreeItem(value) != null;
    }
    
    /**
     * @param value The value of the {@link TreeItem} to find
     * @return The {@link TreeItem} with the given value or null
     */
    public TreeItem<V> getTreeItem(final V value) {
        return getTreeItem(getRoot(), value);
    }
    
    private TreeItem<V> getTreeItem(final TreeItem<V> treeItem, final V value) {
        for(final TreeItem<V> childItem: treeItem.getChildren()) {
            // equals is called on each child's value, so every item in the tree must hold a
            // non-null value.
            if(childItem.getValue().equals(value)) {
                return childItem;
            }
            
            // A child's subtree is searched before its next sibling, so the first match in
            // pre-order wins. A duplicate below A is returned ahead of one at B.
            final TreeItem<V> sameChildItem = getTreeItem(childItem, value);
            if(sameChildItem != null) {
                return sameChildItem;
            }
        }
        return null;
    }
}
