/*
 * Sizes MeteringPointBean table columns, picks status icons, and saves the column layout into the
 * display settings. Widths come from measuring a JavaFX Text node that holds header or cell text,
 * plus a fixed margin. storeColumnWidthOnClose waits until the table sits in a window and then
 * wraps that window's close request. As a result, setTableColumnsToConfig records widths and order
 * just before closing, ahead of any close handler already present.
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
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.image.ImageView;
import javafx.scene.text.Text;
import javafx.stage.Window;
import javafx.stage.WindowEvent;

import javax.measure.Quantity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class TableViewUtils {

	private static final double MIN_GAP = 40d;

	private static final int SORTER_ICON_WIDTH = 55;

	private static final Logger LOG = LoggerFactory.getLogger(TableViewUtils.class);

	public static final TableViewUtils INSTANCE = new TableViewUtils();

	private TableViewUtils() {
	}

	/**
	 * The result is the widest rendered cell text over all rows plus MIN_GAP; a table with no rows
	 * gives MIN_GAP alone.
	 */
	public void fitColumnSizeToCellText(TableColumn<MeteringPointBean, ?> column) {
		if (column == null) {
			return;
		}

		Text text = new Text(column.getText());
		double width = 0;
		for (MeteringPointBean elt : column.getTableView().getItems()) {
			ObservableValue<?> cellVal = column.getCellObservableValue(elt);

			if (cellVal != null) {
				if (cellVal instanceof Quantity<?>) {
					Quantity<?> value = (Quantity<?>) cellVal.getValue();
					text.setText(value.toString());
				} else if (cellVal instanceof StringProperty) {
					text.setText(((StringProperty) cellVal).get());
				} else if (cellVal instanceof ObjectProperty) {
					final Object value = ((ObjectProperty<?>) cellVal).get();
					if (value != null) {
						text.setText(value.toString());
					}
				}

			}

			double newWidth = text.getLayoutBounds().getWidth();
			if (newWidth > width) {
				width = newWidth;
			}
		}

		column.setPrefWidth(width + MIN_GAP);
	}

	/**
	 * empty mirrors the cell's updateItem flag. A null result means no graphic, which also covers
	 * any status not listed below.
	 */
	public ImageView genIconForDoneStatus(EnumDone done, boolean empty) {
		final ImageView newIcon;
		if (empty || done == null) {
			newIcon = null;
		} else {
			switch (done) {
			case SKIPPED:
				newIcon = ImageLoader.getImageView("status/status-skiped.png", 20);
				break;

			case DONE:
			case READ_CLEARTEXT:
				newIcon = ImageLoader.getImageView("status/status-ok.png", 20);
				break;

			case READ_NOT_DECRYPTED:
				newIcon = ImageLoader.getImageView("status/status-ok-not-decrypted.png", 20);
				break;

			case READ_CIPHERED:
				newIcon = ImageLoader.getImageView("status/status-ok-ciphered.png", 20);
				break;
			default:
				newIcon = null;
			}
		}
		return newIcon;
	}

	/**
	 * SORTER_ICON_WIDTH is added to the header text width; a null or empty header keeps the
	 * current width.
	 */
	public void makeHeaderFillWidth(TableColumn<?, ?> column) {
		if (column == null) {
			return;
		}

		String colText = column.getText();

		if (StringUtils.isNotEmpty(colText)) {
			Text text = new Text(colText);
			column.setPrefWidth(text.getLayoutBounds().getWidth() + SORTER_ICON_WIDTH);
		}
	}

	/**
	 * max starts below zero, so a column whose values are all null keeps its current width.
	 * Otherwise the width becomes the widest toString text plus MIN_GAP.
	 */
	public void makeLargestRowFillWidth(TableColumn<MeteringPointBean, ?> column) {

		TableView<MeteringPointBean> view = column.getTableView();

		double max = -1;

		for (MeteringPointBean item : view.getItems()) {
			ObservableValue<?> cellObservableValue = column.getCellObservableValue(item);

			if (cellObservableValue != null) {
				Object object = cellObservableValue.getValue();

				if (object != null) {
					max = Math.max(max, new Text(object.toString()).getLayoutBounds().getWidth() + MIN_GAP);
				}
			}
		}

		if (max > 0) {
			column.setPrefWidth(max);
		}
	}

	public void setTableColumnsToConfig(TableView<MeteringPointBean> view) {
		try {

			DisplaySettingsParameter displaySettingsParameter = ServicesImpl.INSTANCE.getSettingsService()
					.getConfig(new DisplaySettingsParameter());

			List<EnumDictionaryKey> allEnumColumns = EnumDictionaryKey.getMobileRelevantValues();

			ObservableList<TableColumn<MeteringPointBean, ?>> columns = view.getColumns();
			int tableSize = columns.size();
			int columnIndex = 0;
			int i;
			// Only columns with an id are recorded, each marked visible with its current width and
			// a 1-based order counted among id'd columns. Each recorded key is removed from
			// allEnumColumns, leaving only keys that are not in the table.
			for (i = 0; i < tableSize; i++) {
				TableColumn<MeteringPointBean, ?> tableColumn = columns.get(i);
				String colId = tableColumn.getId();

				if (StringUtils.isNotEmpty(colId)) {
					EnumDictionaryKey enumDictionaryKey = EnumDictionaryKey.getFromCode(colId);
					DisplaySettingsParameter.TableColumnData tableColumnData = new DisplaySettingsParameter.TableColumnData();
					tableColumnData.setColumnWidth(tableColumn.getWidth());
					tableColumnData.setVisible(true);
					columnIndex++;
					tableColumnData.setOrder(columnIndex);
					displaySettingsParameter.setTableSettingsToEnum(enumDictionaryKey.name(), tableColumnData);

					allEnumColumns.remove(enumDictionaryKey);
				}
			}

			// A leftover key stored as hidden is ordered after the table: with 5 columns, the
			// first leftover gets 6 and the second gets 7. A leftover stored as visible is only
			// logged.
			for (i = 0; i < allEnumColumns.size(); i++) {
				DisplaySettingsParameter.TableColumnData columnData = displaySettingsParameter
						.getTableSettingsToEnum(allEnumColumns.get(i).name());
				if (!columnData.isVisible()) {
					columnData.setOrder(tableSize + i + 1);
				} else {
					LOG.warn("{} {}.", allEnumColumns.get(i).name(), columnData);
				}
			}
			// Any exception is logged; one raised before this line means nothing is saved.
			ServicesImpl.INSTANCE.getSettingsService().setConfig(displaySettingsParameter);
		} catch (Exception e) {
			LOG.error("Cannot load display settings.", e);
		}
	}

	public void storeColumnWidthOnClose(TableView<MeteringPointBean> view) {
		// The listener sees only later scene changes, so call this before the view is added to a
		// scene.
		view.sceneProperty().addListener(new ChangeListener<Scene>() {

			@Override
			public void changed(ObservableValue<? extends Scene> v, Scene o, Scene n) {
				if (n != null) {
					Window window = n.getWindow();
					if (window != null) {
						EventHandler<WindowEvent> onCloseRequest = window.getOnCloseRequest();
						// The handler present now is captured and called after saving; a handler
						// set on the window later replaces this wrapper.
						window.setOnCloseRequest(event -> {
							setTableColumnsToConfig(view);
							if (onCloseRequest != null) {
								onCloseRequest.handle(event);
							}
						});

						// close handler is installed once, stop listening
						view.sceneProperty().removeListener(this);
					} else {
						// the scene has no window yet, run again once it gets one
						ChangeListener<Scene> sceneListener = this;
						n.windowProperty().addListener(new ChangeListener<Window>() {

							@Override
							public void changed(ObservableValue<? extends Window> wv, Window ow, Window nw) {
								if (nw != null) {
									n.windowProperty().removeListener(this);
									// The window may arrive after the view has moved to another
									// scene. Replaying only while the view is still in n avoids
									// hooking a window the table has left, and the original v, o
									// and n let the scene listener take its normal path and remove
									// itself.
									if (view.getScene() == n) {
										sceneListener.changed(v, o, n);
									}
								}
							}
						});
					}
				}
			}
		});

	}
}
