package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview.cell;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumUiMode;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview.ViewRunningController;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.ui.MPointCellFull;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchListView;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ThemeManager;

import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TouchEvent;
import javafx.util.Callback;

public final class MPointCellFactory implements
		Callback<ListView<MeteringPointBean>, ListCell<MeteringPointBean>> {

	/** height of a created cell */
	private static final int WIDGET_HEIGHT = 50;

	/** the list view whose cells are created by this factory */
	private final TouchListView<MeteringPointBean> listView;

	/**
	 * Cell factory
	 * 
	 * @param listView list view the cells belong to
	 */
	public MPointCellFactory(final TouchListView<MeteringPointBean> listView) {
		this.listView = listView;
	}

	@Override
	public ListCell<MeteringPointBean> call(ListView<MeteringPointBean> mPointBeanListView) {

		// In handheld mode no filters are added.
		final MPointCellFull cell = new MPointCellFull(WIDGET_HEIGHT);

		// only if not in handheld mode
		if (EnumUiMode.HANDHELD != ThemeManager.INSTANCE.getUiMode()) {

			// mouse left pressed event (List view)
			cell.addEventFilter(MouseEvent.MOUSE_PRESSED, listView.getMousePressedEvent());

			// mouse click event (List view)
			cell.addEventFilter(MouseEvent.MOUSE_CLICKED, e -> {
				// Clicks synthesized from touch are skipped, so a tap is handled once, by the
				// touch-released filter, and not again here.
				if (!e.isSynthesized()) {
					doSelectAction(cell);
					// Consuming the click keeps the list view's default click handling from
					// changing the selection again.
					e.consume();
				}
			});

			// touch pressed event (List view)
			cell.addEventFilter(TouchEvent.TOUCH_PRESSED, listView.getTouchPressed());

			// touch moved event (List view)
			cell.addEventFilter(TouchEvent.TOUCH_MOVED, listView.getTouchMoved());

			// touch released event (List view)
			cell.addEventFilter(TouchEvent.TOUCH_RELEASED, e -> {
				// Touch selection happens only when the list view reports the touch as a click.
				if (listView.isTouchClicked()) {
					doSelectAction(cell);
				}
			});
		}
		return cell;
	}

	/**
	 * Select or deselect item in list view
	 * @param cell clicked cell
	 */
	private void doSelectAction(final MPointCellFull cell) {
		listView.requestFocus();
		if (!cell.isEmpty()) {
			// get clicked and currently selected item
			final MeteringPointBean curItem = cell.getItem(); // new selected
			final MeteringPointBean selectedItem = listView.getSelectionModel()
					.getSelectedItem(); // old selected

			// deselect if the clicked item is already selected
			if (curItem != null && curItem.equals(selectedItem)) {
				// Clicking the already selected item toggles it off, and the controller is told
				// with null.
				listView.getSelectionModel().clearSelection();
				ViewRunningController.INSTANCE.meteringPointSelectionHasChanged(null);
			} else {
				// Selecting by the cell's index targets the clicked row even if another item
				// equals it.
				listView.getSelectionModel().clearAndSelect(cell.getIndex());
				ViewRunningController.INSTANCE.meteringPointSelectionHasChanged(curItem);
			}
		}
	}

}
