/*
 * List cell that shows a tour in full form: each update goes to its full tour widget, and a
 * non-empty cell gets the widget's main panel plus a "clickable" style class.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.ui;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.ui.widget.TourListFullWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.AbstractSelectableCell;

public final class TourListCellFull extends AbstractSelectableCell<TourBean, BlockWidget> {

	public TourListCellFull() {
		super(new TourListFullWidget());
		setId("tour-list-cell-full");
	}

	@Override
	protected void updateItem(TourBean item, boolean empty) {
		getData().updateItem(item);
		// A null item counts as empty here, so no panel is shown for a missing tour.
		if (empty || item == null) {
			setGraphic(null);
		}
		else {
			// Cells are reused across updates, and the contains check keeps "clickable" from
			// piling up in the style class list.
			if(!getStyleClass().contains("clickable")){
				getStyleClass().add("clickable");
			}
			setGraphic(super.getMainPanel());
		}
		super.updateItem(item, empty);
	}

}
