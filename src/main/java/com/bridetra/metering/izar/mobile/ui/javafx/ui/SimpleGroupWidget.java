package com.bridetra.metering.izar.mobile.ui.javafx.ui;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;

import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.BoundingBox;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

/**
 * This class makes a generic widget with a header and simple content.
 */
public class SimpleGroupWidget extends StackPane {

    public static final long TOUCH_CLICK_DELAY = 1000;
    private final Label headerUiText = new Label();
    private final VBox content = new VBox();
    private final VBox contentIcon = new VBox();

    /**
     * @return the headerUiText
     */
    public Label getHeaderUiText() {
	return headerUiText;
    }

    /**
     * @return the content
     */
    public VBox getContent() {
	return content;
    }

    /**
     * @return the contentIcon
     */
    public VBox getContentIcon() {
	return contentIcon;
    }

    /**
     * @return the contentMain
     */
    public VBox getContentMain() {
	return contentMain;
    }

    /**
     * @return the icon
     */
    public ImageView getIcon() {
	return icon;
    }

    private final VBox contentMain = new VBox();
    private final ImageView icon = new ImageView();

    /**
     * Default constructor.
     */
    public SimpleGroupWidget() {
	this.setId("simple-group-Widget");
	this.getStyleClass().add("simpleGroupWidget");

	headerUiText.getStyleClass().add("header");
	contentIcon.getStyleClass().add("icon");
	headerUiText.setWrapText(true);
	// A null or empty header text hides the label, and binding managed to visible means the hidden
	// header takes no layout space.
	headerUiText.visibleProperty().bind(headerUiText.textProperty().isNotEmpty());
	headerUiText.managedProperty().bind(headerUiText.visibleProperty());

	// Keeping the ratio means setting only the fit height scales the width too.
	icon.setPreserveRatio(true);
	icon.setSmooth(true);
	// The icon column shows only while an image is set, so without one the main content starts at
	// the left edge.
	contentIcon.visibleProperty().bind(icon.imageProperty().isNotNull());
	contentIcon.managedProperty().bind(contentIcon.visibleProperty());

	contentMain.getChildren().addAll(headerUiText, content);
	// A 5 px left inset keeps the text off the icon.
	contentMain.setPadding(new Insets(0.0, 0.0, 0.0, 5.0));
	contentIcon.getChildren().add(icon);

	final BorderPane contentArg = new BorderPane();
	contentArg.setLeft(contentIcon);
	contentArg.setCenter(contentMain);
	// The border pane is the first child, so buttons added later by addCloseAction are stacked on
	// top of it.
	getChildren().add(contentArg);

    }

    /**
     * Advanced constructor.
     * @param headerText header text
     */
    public SimpleGroupWidget(final String headerText) {
	this();
	setHeaderText(headerText);
    }

    /**
     * Add a close button executing the given action when clicked.
     * @param handler to be executed
     */
    public void addCloseAction(final EventHandler<ActionEvent> handler) {
	final TouchButton closeButton = new TouchButton();
	closeButton.setGraphic(new ImageView(ImageLoader.getSvgImage("/images/title/close",
		new BoundingBox(0, 0, 20, 20))));
	closeButton.getStyleClass().add("popup-close-button");
	// Overlays the button in the top-right corner; each call adds another button.
	StackPane.setAlignment(closeButton, Pos.TOP_RIGHT);
	closeButton.setOnAction(handler);
	getChildren().add(closeButton);
    }

    /**
     * Set the text in the header.
     * @param headerText text
     */
    public final void setHeaderText(final String headerText) {
	// A bound text property throws on set, so any binding from bindHeaderText is released first.
	headerUiText.textProperty().unbind();
	headerUiText.textProperty().set(headerText);
    }

    /**
     * Set the text in the header according to the incoming binded value.
     * @param valueToBind text
     */
    public final void bindHeaderText(ObservableValue<String> valueToBind) {
	// The bound value replaces any text set before; a later setHeaderText ends the binding.
	headerUiText.textProperty().bind(valueToBind);
    }

    /**
     * Returns the text inside the header.
     * @return header text
     */
    public final String getHeaderText() {
	return headerUiText.getText();
    }

    /**
     * @return the iconImage
     */
    public Image getIconImage() {
	return icon.getImage();
    }

    /**
     * @param iconImage the iconImage to set
     */
    public void setIconImage(final Image iconImage) {
	this.icon.setImage(iconImage);
    }

    /**
     * get the icon fit height.
     * 
     * @return fitHeight
     */
    public double getIconFitHeight() {
	return this.icon.getFitHeight();
    }

    /**
     * set the icon fit height.
     * 
     * @param fitHeight the height
     */
    public void setIconFitHeight(double fitHeight) {
	this.icon.setFitHeight(fitHeight);
    }

}
