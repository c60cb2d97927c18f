/*
 * A ListView that treats a touch as a selection only when it was a tap rather than a drag. Each
 * cell from the default factory resets the shared moved counter on touch press, counts touch
 * moves, and on touch release toggles the row's selection if TouchSelectionHelper accepts the
 * count. Mouse clicks that were not synthesized from touch toggle the selection the same way, so
 * one touch is not handled twice. A mouse press sets the pressed pseudo-class on the cell and a
 * click clears it. Cell text comes from the converter property.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.ObservableList;
import javafx.css.PseudoClass;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.MultipleSelectionModel;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TouchEvent;
import javafx.util.Callback;
import javafx.util.StringConverter;

public class TouchListView<T> extends ListView<T> implements IListItems {

	public static final PseudoClass PRESSED_PSEUDOCLASS_STATE = PseudoClass.getPseudoClass("pressed");

	/**
	 * true: clicking an already selected entry clears its selection.
	 * false: clicking an already selected entry keeps it selected.
	 */
	private boolean clearOnSelect = true;

	/**
	 * Touch-move events counted since the last touch press; shared by all cells of this list and
	 * reset on press and on a recognized tap.
	 */
	protected int moved;

	public void setMoved(int moved) {
		this.moved = moved;
	}

	public int getMoved() {
		return moved;
	}

	public TouchListView() {
		init();
	}

	public TouchListView(ObservableList<T> items) {
		super(items);
		init();
	}

	public void setClearOnSelect(boolean clearOnSelect) {
		this.clearOnSelect = clearOnSelect;
	}

	/**
	 * toString maps null to null; fromString is an unchecked cast, so it yields a real T only when
	 * T is String.
	 */
	private static <T> StringConverter<T> defaultStringConverter() {
		return new StringConverter<T>() {
			@Override
			public String toString(T t) {
				return  t == null ? null : t.toString();
			}

			@SuppressWarnings("unchecked")
			@Override
			public T fromString(String string) {
				return (T) string;
			}
		};
	}

	/**
	 * Converts the items to the text shown in the cells. By default the
	 * item's toString() is used.
	 */
	private final ObjectProperty<StringConverter<T>> converter = new SimpleObjectProperty<>(this, "converter", defaultStringConverter());

	public ObjectProperty<StringConverter<T>> converterProperty() {
		return converter;
	}

	public final void setConverter(StringConverter<T> value) {
		converterProperty().set(value);
	}

	public final StringConverter<T> getConverter() {
		return converterProperty().get();
	}

	private void init() {
		initCellFactory();

		// do not select anything automatically when the list gains focus
		setAutoSelectionOnFocus(false, false);
	}

	/**
	 * Both flags are stored as Boolean values in the control's properties map under the keys for
	 * selection on focus gain.
	 */
	private void setAutoSelectionOnFocus(final boolean selectOnFocus, final boolean selectFirstRow) {
		getProperties().put("selectOnFocusGain", Boolean.valueOf(selectOnFocus));
		getProperties().put("selectFirstRowByDefault", Boolean.valueOf(selectFirstRow));
	}

	private void initCellFactory() {
		final Callback<ListView<T>, ListCell<T>> cellFactory = getCellFactory();
		// The touch and mouse handling is installed only when no cell factory has been set yet.
		if(cellFactory == null) {
			setCellFactory(param-> {
				final ListCell<T> cell = createDefaultCell();
				cell.addEventHandler(TouchEvent.TOUCH_PRESSED, getTouchPressed());
				cell.addEventFilter(TouchEvent.TOUCH_MOVED, getTouchMoved());
				cell.addEventFilter(TouchEvent.TOUCH_RELEASED, getTouchReleased(cell));

				cell.addEventFilter(MouseEvent.MOUSE_CLICKED, getMouseClickedEvent(cell));

				// Registered as a filter so that consuming the press keeps it from reaching the
				// cell's own handlers; selection is then driven only by doSelection.
				cell.addEventFilter(MouseEvent.MOUSE_PRESSED, getMousePressedEvent());

				// New cells start without the pressed look.
				cell.pseudoClassStateChanged(PRESSED_PSEUDOCLASS_STATE, false);

				return cell;
			});
		}
	}

	public EventHandler<Event> getMousePressedEvent() {
		return new EventHandler<Event>() {
			@Override
			public void handle(Event event) {
				final Node sourceNode = (Node) event.getSource();
				sourceNode.pseudoClassStateChanged(PRESSED_PSEUDOCLASS_STATE, true);
				event.consume();
			}
		};
	}

	public EventHandler<TouchEvent> getTouchReleased(final ListCell<T> cell) {
		return new EventHandler<TouchEvent>() {
			@Override
			public void handle(TouchEvent event) {
				// Example: a press resets moved to 0. Two move events leave 2, which counts as a
				// tap and selects the row. Three moves leave 3, which counts as a drag and changes
				// nothing.
				if (isTouchClicked()) {
					moved = 0;
					doSelection(cell);
				}
			}
		};
	}

	public EventHandler<TouchEvent> getTouchPressed() {
		return new EventHandler<TouchEvent>() {
			@Override
			public void handle(TouchEvent event) {
				moved = 0;
			}
		};
	}

	public EventHandler<TouchEvent> getTouchMoved() {
		return new EventHandler<TouchEvent>() {
			@Override
			public void handle(TouchEvent event) {
				moved++;
			}
		};
	}

	public EventHandler<MouseEvent> getMouseClickedEvent(final ListCell<T> cell) {
		final EventHandler<MouseEvent> eventFilter = new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent event) {

				// Mouse events synthesized from touch are skipped because the touch release has
				// already done the selection.
				if (!event.isSynthesized()) {
					doSelection(cell);
				}

				final Node sourceNode = (Node) event.getSource();
				sourceNode.pseudoClassStateChanged(PRESSED_PSEUDOCLASS_STATE, false);
			}
		};
		return eventFilter;
	}

	/**
	 * A negative cell index clears the whole selection. A selected row is cleared and, when
	 * clearOnSelect is false, selected again. Any other row is selected. Example: with
	 * clearOnSelect true, tapping selected row 3 deselects it. Focus returns to the list in every
	 * case.
	 */
	private void doSelection(ListCell<T> cell) {
		final int index = cell.getIndex();
		final ListView<T> listView = cell.getListView();
		final MultipleSelectionModel<T> selectionModel = listView.getSelectionModel();
		if (index < 0) {
			selectionModel.clearSelection();
		}
		else {
			if (selectionModel.isSelected(index)) {
				selectionModel.clearSelection(index);
				if (!clearOnSelect) {
					selectionModel.select(index);
				}
			}
			else {
				selectionModel.select(index);
			}
		}
		listView.requestFocus();
	}

	public ListCell<T> createDefaultCell() {
		visibleProperty().unbind();
		final ListCell<T> cell = new ListCell<T>() {
			@Override
			protected void updateItem(T item, boolean empty) {
				super.updateItem(item, empty);

				// The text is unbound before it is set, because setting a bound property throws.
				textProperty().unbind();

				setContextMenu(null);
				if (empty) {
					textProperty().set("");
				}
				else {
					textProperty().set(converter.get().toString(item));
					// The cell id is the list id, an underscore and the item's toString(), e.g.
					// "list_A"; a list without an id gives "null_A".
					setId(TouchListView.this.getId() + "_" + (item.toString()));
				}
			}
		};
		cell.getStyleClass().add("clickable");
		return cell;
	}

	@Override
    @SuppressWarnings("unchecked")
    public <T> ObservableList<T> getListItems() {
        // The element type is chosen by the caller through an unchecked cast.
        return (ObservableList<T>)super.getItems();
    }

	@Override
	public void forceRequestLayout() {
		super.requestLayout();
	}

	/**
	 * Applies the helper's move threshold to the current counter.
	 */
	public boolean isTouchClicked() {
		return TouchSelectionHelper.INSTANCE.isTouchClicked(moved);
	}
}
