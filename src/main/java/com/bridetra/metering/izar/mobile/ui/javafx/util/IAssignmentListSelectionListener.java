package com.bridetra.metering.izar.mobile.ui.javafx.util;

import javafx.collections.ObservableList;

/**
 * Callback receiving the current selected elements whenever the selection changes.
 */
public interface IAssignmentListSelectionListener<V> {

	/**
	 * Selected values get changed.
	 * 
	 * @param selectedElements the selected Elements of the table
	 */
	void onChange(final ObservableList<V> selectedElements);	
}
