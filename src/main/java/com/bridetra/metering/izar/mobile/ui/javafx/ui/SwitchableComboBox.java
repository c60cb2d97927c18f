package com.bridetra.metering.izar.mobile.ui.javafx.ui;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchComboBox;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.scene.control.ComboBox;
import javafx.scene.layout.VBox;

/**
 * Produces switchable ComboBoxes.
 * 
 * use a set of ComboBox to display or not (empty combo)
 *
 * @param <V> Object class held by the combobox. Normally a String representation of it
 */
@Deprecated
public class SwitchableComboBox<V> extends VBox {

	private final TouchComboBox<V> contentBox = new TouchComboBox<>();
	private final ComboBox<V> emptyBox = new TouchComboBox<>();
	private final BooleanProperty showContentProperty;
	private final ReadOnlyObjectProperty<ComboBox<V>> currentComboBoxProperty;

	/**
	 * @return the contentBox
	 */
	public TouchComboBox<V> getContentBox() {
		return contentBox;
	}

	/**
	 * @return the emptyBox
	 */
	public ComboBox<V> getEmptyBox() {
		return emptyBox;
	}

	/**
	 * @return the showContentProperty
	 */
	public BooleanProperty getShowContentProperty() {
		return showContentProperty;
	}

	/**
	 * @return the currentComboBoxProperty
	 */
	public ReadOnlyObjectProperty<ComboBox<V>> getCurrentComboBoxProperty() {
		return currentComboBoxProperty;
	}

	/**
	 * Default Constructor.
	 */
	public SwitchableComboBox() {
		// The empty box is a disabled placeholder with no items and no selection, shown instead of
		// contentBox.
		emptyBox.setDisable(true);
		emptyBox.itemsProperty().get().clear();
		emptyBox.getSelectionModel().clearSelection();

		// bind preferred size of emptyBox with contentBox
		emptyBox.prefHeightProperty().bind(contentBox.heightProperty());
		// It takes the content box's actual size so that swapping one for the other keeps the
		// layout in place.
		emptyBox.prefWidthProperty().bind(contentBox.widthProperty());

		// The starting values must agree: contentBox is current and shown while
		// showContentProperty starts at true, because the listener runs only on later changes.
		final ObjectProperty<ComboBox<V>> currentComboBox = new SimpleObjectProperty<>(contentBox);
		showContentProperty = new SimpleBooleanProperty(true);
		currentComboBoxProperty = currentComboBox;

		getChildren().add(contentBox);

		/** register behaviors */
		contentBox.visibleProperty().bind(this.visibleProperty());
		// Both boxes follow this box's visibility, even the one not attached, so either is right
		// when swapped in.
		emptyBox.visibleProperty().bind(this.visibleProperty());

		final ChangeListener<Boolean> contentListener = (value, oldValue, newValue) -> {
			// Exactly one combo box is a child at a time; clearing also removes anything else
			// added to this box.
			getChildren().clear();
			if (newValue) {
				getChildren().add(contentBox);
				currentComboBox.set(contentBox);
			} else {
				getChildren().add(emptyBox);
				currentComboBox.set(emptyBox);
			}
		};
		showContentProperty.addListener(contentListener);
	}

	/**
	 * provide identifier to this box and its internal children.
	 * @param uniqueId provided id
	 */
	public final void setUniqueId(final String uniqueId) {
		setId(uniqueId);
		// For example "meter" gives "meter_content" and "meter_empty".
		contentBox.setId(uniqueId + "_content");
		emptyBox.setId(uniqueId + "_empty");
	}
}
