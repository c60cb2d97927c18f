/*
 * Builds a titled panel: a VBox with a header row (icon, title label, action buttons, underline
 * image) above an inner BorderPane that holds the caller's content. The region setters and getters
 * forward to that inner pane, so callers place content as they would in a BorderPane. Every
 * constructor chains to the no-argument one, which builds the layout and registers a
 * ClickableHelper on the whole widget. The other constructors add header text, an optional
 * checkbox and an optional close button. The header title can be set directly or bound to an
 * observable value.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui;

import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.obfuscation.Keep;

import javafx.beans.value.ObservableValue;
import javafx.geometry.BoundingBox;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public class GroupWidget extends VBox {

    private final static Logger LOG = LoggerFactory.getLogger(GroupWidget.class);

    /**
     * Milliseconds within which a touch after an enter counts as a click in ClickableHelper.
     */
    public final static long TOUCH_CLICK_DELAY = 1000L;

    private final ClickableHelper clickHelper;

    private final HBox actionPanel;

    private BorderPane titleBorderPane;

    public BorderPane getTitleBorderPane() {
        return titleBorderPane;
    }

    /**
     * Stays null unless a constructor is called with isClosable true.
     */
    private Button closeWidgetButton;

    private Label headerUiText;


    public Label getHeaderUiText() {
        return headerUiText;
    }

    private BorderPane borderPane;


    public BorderPane getBorderPane() {
        return borderPane;
    }

    public GroupWidget() {
        super();
        this.clickHelper = new ClickableHelper();
        this.actionPanel = new HBox();
        setId("group-Widget");

        // Any exception while building the layout, such as one from image loading, is logged and
        // not rethrown, so construction still completes.
        try {

            getStyleClass().add("groupWidget-container");
            getStyleClass().add("groupWidget");
            setMinHeight(30);
            setMinWidth(240);
            setPrefWidth(240);

            titleBorderPane = new BorderPane();
            titleBorderPane.getStyleClass().add("groupWidgetHeader");

            ImageView icon = new ImageView(ImageLoader.getImage("dm-lines_6x16.png"));
            titleBorderPane.setLeft(icon);
            BorderPane.setAlignment(icon, Pos.BOTTOM_LEFT);

            headerUiText = new Label();
            titleBorderPane.setCenter(headerUiText);
            headerUiText.getStyleClass().add("header");
            BorderPane.setAlignment(headerUiText, Pos.CENTER_LEFT);

            actionPanel.setSpacing(4);
            // Holds the optional checkbox and close button on the right side of the header.
            titleBorderPane.setRight(actionPanel);


            ImageView line = new ImageView(ImageLoader.getImage("line-teal_429x1.png"));
            titleBorderPane.setBottom(line);

            borderPane = new BorderPane();
            borderPane.setPadding(new Insets(3));
            getChildren().add(titleBorderPane);
            getChildren().add(borderPane);

            clickHelper.register(this);

            // Keeps the underline 2 px narrower than the widget, for example 238 px at the
            // preferred width of 240.
            line.fitWidthProperty().bind(widthProperty().subtract(2));

        }
        catch (final Exception loadEx) {
            LOG.error(loadEx.getMessage(), loadEx);
        }
    }

    public ClickableHelper getClickHelper() {
        return clickHelper;
    }

    public HBox getActionPanel() {
        return actionPanel;
    }

    public Button getCloseWidgetButton() {
        return closeWidgetButton;
    }

    public GroupWidget(final String headerText) {
        this();
        setHeaderText(headerText);
    }

    public GroupWidget(final String headerText, boolean isClosable) {
        // Passes no checkbox. The header text is applied only when it is non-empty, so null or ""
        // leaves the label blank.
        this(isClosable, null);

        if (StringUtils.isNotEmpty(headerText)) {
            headerUiText.setText(headerText);
        }
    }

    public GroupWidget(boolean isClosable, CheckBox isActivableBox) {
        this();

        if (isActivableBox != null) {
            // Added before the close button, so the checkbox sits to the button's left in the
            // HBox.
            actionPanel.getChildren().add(isActivableBox);
        }

        if (isClosable) {
            closeWidgetButton = new Button();
            closeWidgetButton.getStyleClass().add("close");

            closeWidgetButton.setGraphic(new ImageView(ImageLoader.getSvgImage("/images/title/close",
                    new BoundingBox(0, 0, 16, 16))));
            actionPanel.getChildren().add(closeWidgetButton);
        }

        // This minimum label height of 25 applies only on this constructor path and the one that
        // chains to it.
        headerUiText.setMinHeight(25);
    }

    @Keep
    public final void setHeaderText(final String headerText) {
        // JavaFX does not allow setting a bound property, so any binding made by bindHeaderText is
        // dropped first.
        headerUiText.textProperty().unbind();
        headerUiText.textProperty().set(headerText);
    }

    public final void bindHeaderText(final ObservableValue<String> textProperty) {
        // The label follows the given value until setHeaderText is called.
        headerUiText.textProperty().bind(textProperty);
    }

    @Keep
    public final String getHeaderText() {
        return headerUiText.getText();
    }

    /**
     * Places content in the inner pane below the header, not in the VBox itself.
     */
    public final void setCenter(Node node) {
        borderPane.setCenter(node);
    }


    public final Node getCenter() {
        return borderPane.getCenter();
    }

    public final Node getTop() {
        return borderPane.getTop();
    }


    public final void setTop(Node node) {
        borderPane.setTop(node);
    }

    public final Node getLeft() {
        return borderPane.getLeft();
    }


    public final void setLeft(Node node) {
        borderPane.setLeft(node);
    }

    public final Node getRight() {
        return borderPane.getRight();
    }


    public final void setRight(Node node) {
        borderPane.setRight(node);
    }

    public final Node getBottom() {
        return borderPane.getBottom();
    }


    public final void setBottom(Node node) {
        borderPane.setBottom(node);
    }
}
