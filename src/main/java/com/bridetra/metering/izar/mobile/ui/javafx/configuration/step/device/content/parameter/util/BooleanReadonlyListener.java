package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.util;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.ToggleWidget;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;

/**
 * Listen to a readonly flag and block or release the input of a {@link ToggleWidget} depending of this value.
 */
public final class BooleanReadonlyListener implements ChangeListener<Boolean> {
	
	/**
	 * consume the key-event
	 */
	private static final EventHandler<KeyEvent> KEY_FILTER = new EventHandler<KeyEvent>() {
		@Override
		public void handle(KeyEvent event) {
			// Consuming in the filter phase stops the event before the widget's own handlers see
			// it.
			event.consume();
		}
	};
	
	/**
	 * consume the mouse-event
	 */
	private static final EventHandler<MouseEvent> MOUSE_FILTER = new EventHandler<MouseEvent>() {
		@Override
		public void handle(MouseEvent event) {
			event.consume();
		}
	};

	/**
	 * the node whose input is blocked while the readonly flag is set
	 */
	private final ToggleWidget node;

	/**
	 * Constructor for {@link BooleanReadonlyListener}
	 * @param node whose input is blocked while the readonly flag is set
	 */
	public BooleanReadonlyListener(ToggleWidget node) {
		this.node = node;
	}

	/* (non-Javadoc)
	 * @see javafx.beans.value.ChangeListener#changed(javafx.beans.value.ObservableValue, java.lang.Object, java.lang.Object)
	 */
	@Override
	public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
		// newValue is unboxed, so a null value throws. The filters are shared static instances, so
		// removeEventFilter finds the exact handler that was added.
		if (newValue) {
			node.addEventFilter(KeyEvent.ANY, KEY_FILTER);
			node.addEventFilter(MouseEvent.ANY, MOUSE_FILTER);
		} else {
			node.removeEventFilter(KeyEvent.ANY, KEY_FILTER);
			node.removeEventFilter(MouseEvent.ANY, MOUSE_FILTER);
		}
	}
}
