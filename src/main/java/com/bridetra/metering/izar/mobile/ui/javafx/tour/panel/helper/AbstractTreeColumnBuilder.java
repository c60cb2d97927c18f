package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.helper;

import javafx.beans.value.ObservableValue;
import javafx.scene.control.TreeTableColumn;
import javafx.util.Callback;

/**
 * The abstract class for the table column builder
 * 
 * @param <T>
 *            the type of the class
 * @param <U>
 *            the type of the value
 * @param <S>
 *            the type of the raw value
 */
public abstract class AbstractTreeColumnBuilder<T, U, S> {

	/**
	 * Creates the column which can be filled with values
	 * 
	 * @param hidden
	 *            true if the column is hidden
	 * @return the created column
	 */
	public abstract TreeTableColumn<T, U> createColumn(final boolean hidden);

	/**
	 * Returns a new instance of the value
	 * 
	 * @param object
	 *            the object to create
	 * @return the new instance of the value
	 */
	public abstract ObservableValue<U> getValue(final T object);

	/**
	 * Returns a new raw instance of the value. If it is an object the same object is returned.
	 * 
	 * @param object
	 *            the object to create
	 * @return the raw instance of the value
	 */
	public abstract S getRawValue(final T object);

	/**
	 * Creates a new callBack for the column and overrides the methods to get the value
	 * 
	 * @param tabColumn
	 *            the table column
	 * @return the same table column with added configurations
	 */
	protected final <V extends TreeTableColumn<T, U>> V createCallBack(final V tabColumn) {
		// The factory receives a TreeItem; it unwraps it to the row bean and hands that to
		// getValue.
		tabColumn.setCellValueFactory(new Callback<TreeTableColumn.CellDataFeatures<T, U>, ObservableValue<U>>() {
			@Override
			public ObservableValue<U> call(final TreeTableColumn.CellDataFeatures<T, U> cellData) {
				// Called for every cell request, so getValue runs often; a TreeItem with a null
				// value passes null to getValue.
				return getValue(cellData.getValue().getValue());
			}
		});
		// Returned as the caller's own column type V so setup calls can be chained without
		// casting.
		return tabColumn;
	}
}
