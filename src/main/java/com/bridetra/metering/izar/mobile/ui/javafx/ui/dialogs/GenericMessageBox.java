/*
 * Builds a message dialog node from a header row, a content area and a button row, in one of two
 * layouts chosen by whether the main controller reports a full UI. The full layout puts the
 * content inside a vertically scrolling pane; the small layout places the content box directly and
 * adds a growing spacer above the buttons. Buttons are built from ButtonDesc entries by the base
 * class, which records ENTER and ESCAPE handlers for OK and CANCEL, and a key-released handler on
 * the root dispatches to them. setContent and convertButtonBar edit the root's children by
 * position, so they depend on the order in which doInit adds them.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs;

import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.text.TextAlignment;

/**
 * Generic message dialog.
 *
 */
@KeepClassMemberNames
@KeepName
public final class GenericMessageBox extends AbstractMessageBox {

	/**
	 * Root node; doInit adds the header first and the content container second in both layouts.
	 */
	private GenericMessageBoxNodeWrapper node;
	private GridPane headerPane;
	private Label headerText;
	private ImageView imageView;
	/**
	 * Created only in the full layout and null in the small one, which the width-binding check at
	 * the end of doInit relies on.
	 */
	private ScrollPane scrollPane;
	private VBox contentVBox;
	private Label contentText;
	private HBox buttonBar;

	@Override
	public GenericMessageBoxNodeWrapper getNode() {
		return node;
	}

	/** @return The header. */
	public GridPane getHeaderPane() {
		return headerPane;
	}

	@Override
	public VBox getContentVBox() {
		return contentVBox;
	}

	/**
	 * Constructor.
	 *
	 * @param forceFocus {@code true} to set focus on this dialog.
	 * @param buttons Buttons.
	 */
	@SafeVarargs
	public GenericMessageBox(final boolean forceFocus, final ButtonDesc... buttons) {
		super();
		doInit(forceFocus, buttons);
	}

	/**
	 * Add a button to the existing button bar.
	 *
	 * @param buttonArg Button.
	 */
	public void addButton(final ButtonDesc buttonArg) {
		// Goes through the base class, so an OK or CANCEL button added later also gets its ENTER
		// or ESCAPE key mapping.
		buttonBar.getChildren().add(super.generateButton(buttonArg));
	}

	private void doInit(final boolean forceFocus, final ButtonDesc... buttons) {
		// The branches differ only in the content container: a scroll pane here, and a plain VBox
		// followed by a spacer region otherwise.
		if(ControllerHelper.INSTANCE.getMainController().isFullUI()) {
			node = new GenericMessageBoxNodeWrapper();

				headerPane = new GridPane();
				headerPane.setId("headerPane");
				// Child index 0 of the root in both layouts.
				node.getChildren().add(headerPane);
				BorderPane.setAlignment(headerPane, Pos.CENTER);
				// Stays hidden until setHeaderText is called; the managed binding below makes a
				// hidden header take no space.
				headerPane.setVisible(false);

					// Two equally growing columns: the header text goes in column 0 and the image
					// in column 1.
					ColumnConstraints columnConstraints0 = new ColumnConstraints();
					headerPane.getColumnConstraints().add(columnConstraints0);
					columnConstraints0.setMinWidth(10);
					columnConstraints0.setHgrow(Priority.SOMETIMES);

					ColumnConstraints columnConstraints1 = new ColumnConstraints();
					headerPane.getColumnConstraints().add(columnConstraints1);
					columnConstraints1.setMinWidth(10);
					columnConstraints1.setHgrow(Priority.SOMETIMES);

					headerText = new Label();
					headerText.setId("headerText");
					headerText.setWrapText(true);
					headerText.setAlignment(Pos.CENTER);
					GridPane.setColumnIndex(headerText, 0);
					GridPane.setRowIndex(headerText, 0);
					headerPane.getChildren().add(headerText);
	
					imageView = new ImageView();
					imageView.setId("imageView");
					headerPane.getChildren().add(imageView);
					GridPane.setRowIndex(imageView, 0);
					GridPane.setColumnIndex(imageView, 1);

				// Child index 1 in the full layout, the slot that setContent replaces.
				scrollPane = new ScrollPane();
				scrollPane.setId("scrollPane");
				scrollPane.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
				scrollPane.setVbarPolicy(ScrollPane.ScrollBarPolicy.AS_NEEDED);
				scrollPane.setFitToHeight(true);
				node.getChildren().add(scrollPane);

					contentVBox = new VBox();
					VBox.setVgrow(contentVBox, Priority.NEVER);
					contentVBox.setId("contentVBox");
					scrollPane.setContent(contentVBox);
					contentVBox.setAlignment(Pos.CENTER);
					contentVBox.setPadding(new Insets(10, 10, 10, 10));

					contentText = new Label();
					contentText.setId("contentText");
					contentVBox.getChildren().add(contentText);
					contentText.setWrapText(true);
					// Preferred and maximum width of 500 make long messages wrap instead of
					// widening the dialog.
					contentText.setPrefWidth(500);
					contentText.setMaxWidth(500);
					contentText.setAlignment(Pos.CENTER);

				buttonBar = new HBox();
				buttonBar.setId("buttonBar");
				node.getChildren().add(buttonBar);
				buttonBar.setSpacing(10);
				buttonBar.setAlignment(Pos.CENTER);
				buttonBar.setPadding(new Insets(10, 10, 10, 10));

		} else { // SMALL UI

			Region spcReg0;

			node = new GenericMessageBoxNodeWrapper();

				headerPane = new GridPane();
				headerPane.setId("headerPane");
				node.getChildren().add(headerPane);
				BorderPane.setAlignment(headerPane, Pos.CENTER);
				headerPane.setVisible(false);

					ColumnConstraints columnConstraints0 = new ColumnConstraints();
					headerPane.getColumnConstraints().add(columnConstraints0);
					columnConstraints0.setMinWidth(10);
					columnConstraints0.setHgrow(Priority.SOMETIMES);

					ColumnConstraints columnConstraints1 = new ColumnConstraints();
					headerPane.getColumnConstraints().add(columnConstraints1);
					columnConstraints1.setMinWidth(10);
					columnConstraints1.setHgrow(Priority.SOMETIMES);

					headerText = new Label();
					headerText.setId("headerText");
					headerText.setWrapText(true);
					headerText.setAlignment(Pos.CENTER);
					GridPane.setColumnIndex(headerText, 0);
					GridPane.setRowIndex(headerText, 0);
					headerPane.getChildren().add(headerText);

					imageView = new ImageView();
					imageView.setId("imageView");
					headerPane.getChildren().add(imageView);
					GridPane.setRowIndex(imageView, 0);
					GridPane.setColumnIndex(imageView, 1);

				// Child index 1 in the small layout, the slot that setContent replaces.
				contentVBox = new VBox();
				contentVBox.setId("contentVBox");
				contentVBox.setAlignment(Pos.CENTER);
				contentVBox.setPadding(new Insets(10, 10, 10, 10));
				contentVBox.setMinHeight(100);
				node.getChildren().add(contentVBox);

					contentText = new Label();
					contentText.setId("contentText");
					contentVBox.getChildren().add(contentText);
					contentText.setWrapText(true);
					contentText.setAlignment(Pos.CENTER);

				// The spacer absorbs extra height so the button bar sits at the bottom.
				spcReg0 = new Region();
				VBox.setVgrow(spcReg0, Priority.ALWAYS);
				node.getChildren().add(spcReg0);

				buttonBar = new HBox();
				buttonBar.setId("buttonBar");
				node.getChildren().add(buttonBar);
				buttonBar.setSpacing(10);
				buttonBar.setAlignment(Pos.CENTER);
				buttonBar.setPadding(new Insets(10, 10, 10, 10));

		}
		// Init general values
		node.getStyleClass().add("messagebox");
		// Managed follows visible, so the header takes layout space only while shown.
		headerPane.managedProperty().bind(headerPane.visibleProperty());

		// Initial focus
		if(forceFocus) {
			// Deferred with runLater so the request runs after construction, once the caller has
			// had a chance to put the node in a scene.
			Platform.runLater(()->getNode().requestFocus());
		}

		contentText.setTextAlignment(TextAlignment.CENTER);

		// create buttons
		if(buttons != null) {
			// A null array is skipped; an empty one adds no buttons.
			super.generateButtons(buttonBar, buttons);
		}
		VBox.setVgrow(contentText, Priority.ALWAYS);
		// Set handlers
		node.setOnKeyReleased(event->{
			final KeyCode keyCode = event.getCode();
			// Only keys the base class mapped (ENTER for OK, ESCAPE for CANCEL) do anything; the
			// handler receives a null event, so it must not read its argument.
			final EventHandler<ActionEvent> handler = getHandlerMap().get(keyCode);
			if(handler != null) {
				handler.handle(null);
				event.consume();
			}
		});
		// setting Width
		if(contentVBox != null && scrollPane != null) {
			// Applies only to the full layout, for example a 600-pixel scroll pane gives a
			// 595-pixel content box.
			contentVBox.prefWidthProperty().bind(scrollPane.widthProperty().subtract(5)); // keep content slightly narrower than the scroll pane
			contentVBox.setFillWidth(true);
		}
	}

	@Override
	public void setContentText(final String message) {
		contentText.setText(message);
	}

	/**
	 * Set the header text and show the header.
	 *
	 * @param message Text.
	 */
	public void setHeaderText(final String message) {
		headerPane.setVisible(true);
		headerText.setText(message);
	}

	@Override
	public void setContent(final Node newContent) {
		// Replaces child index 1, which is the scroll pane or the content VBox, so the content
		// label goes with it; with one child or fewer nothing changes.
		if(this.node.getChildren() != null && this.node.getChildren().size() > 1) {
			this.node.getChildren().remove(1);
			contentText.setVisible(false);
			contentText.setManaged(false);
			this.node.getChildren().add(1, newContent);
		}
	}

	/**
	 * Replace the button bar by a vertical list of buttons aligned to the bottom.
	 *
	 */
	public void convertButtonBar() {
		final VBox newVBox = new VBox();

		newVBox.setAlignment(Pos.BOTTOM_CENTER);
		newVBox.setSpacing(5);
		VBox.setVgrow(newVBox, Priority.ALWAYS);

		// copy elements
		ObservableList<Node> children = FXCollections.observableArrayList(buttonBar.getChildren());

		// Iterates over a copy because adding a node to the new VBox removes it from buttonBar;
		// each child is cast to Button and stretched to the root width.
		for(Node button : children) {
			newVBox.getChildren().add(button);
			((Button)button).prefWidthProperty().bind(node.widthProperty());
		}

		// replace VBox
		ObservableList<Node> nodes = node.getChildren();
		// The index is kept so the vertical list takes the bar's place in the child order.
		int indexOf = nodes.indexOf(buttonBar);
		nodes.remove(buttonBar);
		nodes.add(indexOf, newVBox);

	}
}
