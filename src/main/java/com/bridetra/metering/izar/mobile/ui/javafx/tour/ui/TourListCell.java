/*
 * List cell that shows a tour in compact form: each update goes to its tour widget, then the cell
 * shows the widget's main panel, or no graphic when empty.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.ui;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.ui.widget.TourListWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.AbstractSelectableCell;

public final class TourListCell extends AbstractSelectableCell<TourBean, BlockWidget> {

	public TourListCell() {
		super(new TourListWidget());
	}

	@Override
	protected void updateItem(TourBean item, boolean empty) {
		// This runs before the empty check, so the widget is also called for empty cells, where
		// the item may be null.
		getData().updateItem(item);
		if (empty) {
			setGraphic(null);
		}
		else {
			setGraphic(super.getMainPanel());
		}
		super.updateItem(item, empty);
	}

}
