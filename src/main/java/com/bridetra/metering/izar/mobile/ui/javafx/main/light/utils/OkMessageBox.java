/*
 * Builds a message box with a wrapping text label at the top of a centre VBox and a single OK
 * button below it. Key presses are handled by looking up the released key in the handler map
 * inherited from AbstractMessageBox. If a handler is found, it runs with a null event and the key
 * event is consumed. Extra content goes under the label, and later calls to setContent replace it.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.utils;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.AbstractMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.ButtonDesc;

import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class OkMessageBox extends AbstractMessageBox {

	private final BorderPane node;
	private final VBox contentVBox;
	private final Label contentText;
	private final VBox buttonBar;

	public OkMessageBox(final EventHandler<ActionEvent> onOkPressed) {
		super();

		this.node = new BorderPane();
		this.contentVBox = new VBox();
		this.contentText = new Label();
		this.buttonBar = new VBox();

		this.contentText.setWrapText(true);
		this.contentText.setId("contentText");
		this.contentVBox.getChildren().add(this.contentText);
		this.node.setCenter(this.contentVBox);

		this.node.setPadding(new Insets(10));
		this.node.getStyleClass().add("messagebox");

		this.contentVBox.setPrefWidth(100);
		this.buttonBar.getChildren().add(generateButton(ButtonDesc.createOkButton(onOkPressed), 500));
		this.node.setBottom(this.buttonBar);

		// Focus the dialog so the key handlers react as soon as it opens
		final BorderPane pane = this.node;
		Platform.runLater(pane::requestFocus);
		this.node.setOnKeyReleased((event) -> {
			final KeyCode keyCode = event.getCode();
			// Only keys with an entry in the inherited map react; any other released key passes
			// through unconsumed.
			final EventHandler<ActionEvent> handler = getHandlerMap().get(keyCode);
			if (handler != null) {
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
    public void setContent(final Node node) {
        // The label always sits at index 0, so any earlier content node is at index 1 and is
        // removed first; repeated calls swap the content instead of stacking it.
        final ObservableList<Node> children = this.contentVBox.getChildren();
        if (children.size() > 1) {
            children.remove(1);
        }
        children.add(node);
    }

	@Override
	public void setContentText(final String text) {
		// trimToEmpty turns null into an empty label and strips outer whitespace, so "  Done " is
		// shown as "Done".
		this.contentText.setText(StringUtils.trimToEmpty(text));
	}
}
