/*
 * Builds a padded message box with a wrapped text label in the center and two equal-width buttons,
 * OK on the left and Cancel on the right, wired to the given handlers. The label is the first
 * child of the center box; setContent keeps at most one extra node after it, and setContentText
 * changes the label's text. Releasing a key while the box has focus runs the handler that the base
 * class maps to that key.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.utils;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.AbstractMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.ButtonDesc;

import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Custom message box used for OK and Cancel. A callback can be added to react on the events
 */
public final class OkCancelMessageBox extends AbstractMessageBox {

	private final BorderPane node;
	private final VBox contentVBox;
	private final Label contentText;
	private final GridPane buttonBar;
	private final Button okButton;
	private final Button cancelButton;

	public OkCancelMessageBox(final EventHandler<ActionEvent> onOkPressed, final EventHandler<ActionEvent> onCancelPressed) {
		this.node = new BorderPane();
		this.contentVBox = new VBox();
		this.contentText = new Label();
		this.buttonBar = new GridPane();

		this.contentText.setWrapText(true);
		this.contentText.setId("contentText");

		this.contentVBox.getChildren().add(this.contentText);
		this.contentVBox.setFillWidth(true);
		this.contentVBox.setAlignment(Pos.CENTER);
		this.node.setCenter(this.contentVBox);
		this.node.setPadding(new Insets(10));
		this.node.getStyleClass().add("messagebox");

		// Two 50% columns split the bar evenly between the buttons, whatever the length of their
		// labels.
		final ColumnConstraints col1 = new ColumnConstraints();
		col1.setPercentWidth(50);

		final ColumnConstraints col2 = new ColumnConstraints();
		col2.setPercentWidth(50);

		this.buttonBar.setHgap(10);
		this.buttonBar.getColumnConstraints().addAll(col1, col2);

		this.okButton = generateButton(ButtonDesc.createOkButton(onOkPressed), 500.0);
		this.okButton.getStyleClass().add("clickable");
		this.buttonBar.add(this.okButton, 0, 0);

		this.cancelButton = generateButton(ButtonDesc.createCancelButton(onCancelPressed), 500.0);
		this.cancelButton.getStyleClass().add("clickable");
		this.buttonBar.add(this.cancelButton, 1, 0);

		this.node.setBottom(this.buttonBar);

		// Deferred with runLater so focus is requested after the constructor returns and the
		// caller can place the node in a scene; key releases only reach the box while it has
		// focus.
		Platform.runLater(this.node::requestFocus);

		// Keyboard shortcuts trigger the handler registered for the released key
		this.node.setOnKeyReleased(event -> {
			final KeyCode keyCode = event.getCode();
			final EventHandler<ActionEvent> handler = getHandlerMap().get(keyCode);
			if (handler != null) {
				// Handlers receive null instead of an ActionEvent, so they must not read their
				// argument; consuming the event keeps the key from reaching parent nodes.
				handler.handle(null);
				event.consume();
			}
		});
	}

	@Override
	public BorderPane getNode() {
		return this.node;
	}

	@Override
	public VBox getContentVBox() {
		return this.contentVBox;
	}

	@Override
	public Button getOkButton() {
		return this.okButton;
	}

	public Button getCancelButton() {
		return this.cancelButton;
	}

	@Override
	public void setContent(final Node content) {
		Node nodeToAppend = content;
		ObservableList<Node> children = this.contentVBox.getChildren();
		// Index 0 holds the text label, so a previously set content node at index 1 is removed
		// before the new one is appended.
		if (children.size() > 1) {
			children.remove(1);
		}
		children.add(nodeToAppend);
	}

	@Override
	public void setContentText(final String title) {
		// trimToEmpty turns null into an empty label and strips surrounding whitespace.
		this.contentText.setText(StringUtils.trimToEmpty(title));
	}

}
