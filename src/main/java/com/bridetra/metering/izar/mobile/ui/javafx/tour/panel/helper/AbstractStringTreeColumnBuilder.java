/*
 * Builds string tree-table columns whose cell value factory also records each shown string in the
 * filter column's item set, so the filter can list the values present.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.helper;

import javafx.beans.value.ObservableValue;
import javafx.scene.control.TreeTableColumn;

import org.sellelin.jhsheets.filtered.treetablecolumn.FilterableStringTableColumn;

/**
 * Tree column builder for string bindings
 */
public abstract class AbstractStringTreeColumnBuilder<T> extends AbstractDefaultTreeColumnBuilder<T, String> {

	protected final <V extends TreeTableColumn<T, String>> V createCallBack(final V tabColumn, final FilterableStringTableColumn<T> col) {
		tabColumn.setCellValueFactory(cellData -> {
			final ObservableValue<String> value = getValue(cellData.getValue().getValue());

			// A null observable is returned as is and adds nothing; strings are collected only for
			// rows whose cell values have been requested.
			if (value != null) {
				col.getColumnItemSet().add(value.getValue());
			}
			return value;
		});
		return tabColumn;
	}
}
