/*
 * A TableView that gives a default text cell factory to every column lacking one, through a
 * listener on its column list. It shows a localized no-content label as the placeholder and can
 * append a filler column at the end. It uses a custom skin on Android and the standard skin
 * elsewhere.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch;

import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepName;
import com.bridetra.metering.izar.obfuscation.KeepPublicGettersSetters;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.control.Label;
import javafx.scene.control.Skin;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.BorderPane;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Hint: all public getter and setter and all NamedClasses are kept for obfuscation
 */
@KeepName
@KeepPublicGettersSetters
public class TouchTableView<V> extends TableView<V> implements IListItems {

	/**
	 * column which fills the rest of the table
	 */
	private TableColumn<V, Object> lastColumn;

	protected int moved;

	public TouchTableView() {
		initCellFactory();
		// The placeholder is replaced only when the message is non-empty; otherwise the table's
		// default placeholder stays.
		final String noContentText = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.TABLEVIEW_NO_CONTENT);
		if (StringUtils.isNotEmpty(noContentText)) {
			BorderPane borderPane = new BorderPane(new Label(noContentText));
			borderPane.getStyleClass().add("table-view");
			setPlaceholder(borderPane);
		}
	}

	private void initCellFactory() {
		ListChangeListener<TableColumn<V, Object>> colChangeListener = new ListChangeListener<TableColumn<V, Object>>() {

			@Override
			public void onChanged(Change<? extends TableColumn<V, Object>> c) {
				// give every column without a cell factory the default one
				for (TableColumn<V, Object> col : c.getList()) {
					if (col.getCellFactory() == null) {
						createCellFactory(col);
					}
				}
			}

			private void createCellFactory(TableColumn<V, Object> column) {
				column.setCellFactory(p-> {
					TableCell<V, Object> cell = new TableCell<V, Object>() {
						@Override
						protected void updateItem(Object item, boolean empty) {
							super.updateItem(item, empty);
							// The text is unbound first, because an earlier item may have bound it
							// and setting a bound property throws.
							textProperty().unbind();

							setContextMenu(null);
							if (empty || item == null) {
								// Set default value
								textProperty().set("");
							} else {
								// The cell text follows the item's string form until the next
								// updateItem call.
								textProperty().bind(itemProperty().asString());
							}
						}
					};

					// Each time a cell is created, the table also requests focus.
					requestFocus();
					return cell;
				});
			}
		};

		// The cast goes through a raw type because the column list's wildcard element type cannot
		// be cast directly to columns of Object.
		ObservableList<TableColumn<V, Object>> cols = (ObservableList<TableColumn<V, Object>>) (ObservableList) this.getColumns();
		cols.addListener(colChangeListener);
	}

	/**
	 * adds an empty column which fills up the rest of the screen
	 */
	public void addEmptyLastColumn() {
		// With no columns, nothing happens. Otherwise the previous filler is removed (on the first
		// call lastColumn is null and nothing is removed) and a new one is appended, so repeated
		// calls keep one filler at the end. Adding it fires the column listener, which gives it
		// the default cell factory.
		int numberOfColumns = getColumns().size();
		if (numberOfColumns > 0) {
			//removes old column
			getColumns().remove(lastColumn);
			//adds new column
			lastColumn = new TableColumn<V, Object>();
			lastColumn.setPrefWidth(15);
			lastColumn.setEditable(false);
			getColumns().add(getColumns().size(), lastColumn);
		}
	}


    @Override
    @SuppressWarnings("unchecked")
    public <T> ObservableList<T> getListItems() {
        return (ObservableList<T>)super.getItems();
    }

	@Override
	public void forceRequestLayout() {
		super.requestLayout();
	}

    @Override
    protected Skin<?> createDefaultSkin() {

    	// Android uses the custom table skin
    	final Skin<?> result;
    	// The platform check decides between the custom table skin and the standard TableView
    	// skin.
    	if (PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI().isAndroid()) {
    		result = new IzarTableSkin<>(this);
		} else {
			result = super.createDefaultSkin();
		}
    	return result;
    }
}
