/*
 * Builds a titled panel. The constructor puts a header pane in the top slot: the title label on
 * the left, an action box on the right and a hidden info line below. It then applies a theme by
 * style class. Content goes into the remaining border slots. The title is either set or bound, and
 * setting it always ends a binding. enableInfo and disableInfo toggle the info line; each swaps
 * exactly one extra style class and switches visible and managed together, so the hidden line
 * takes no space.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui;

import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.obfuscation.Keep;

import javafx.beans.value.ObservableValue;
import javafx.geometry.BoundingBox;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;

/**
 * A titled block of the UI: a border pane whose top slot holds the header (title text, action
 * panel on the right and an optional info line for warnings or errors); the other slots hold the
 * content. Setting the top slot replaces the header.
 */
public class BlockWidget extends BorderPane {

    /** Style class of the info line while it shows a warning. */
    private static final String STYLE_INFO_WARNING = "blockWidgetInfo-warning";

    /** Style class of the info line while it shows an error. */
    private static final String STYLE_INFO_ERROR = "blockWidgetInfo-error";

    /** Icon of a warning. */
    private static final String ICON_WARNING = "/images/info/warning";

    /** Icon of an error. */
    private static final String ICON_ERROR = "/images/info/error";

    /** Size of the icon of the info line. */
    private static final BoundingBox ICON_BOX = new BoundingBox(0, 0, 16, 16);

    /**
     * Look of the widget's title; each theme names the style class that the widget carries.
     */
    public enum EnumWidgetTheme {
        /** Light title. */
        DEFAULT("blockWidget-default"),
        /** Dark title. */
        DARK("blockWidget-dark"),
        /** Dark title with a larger font. */
        DARK_BIG("blockWidget-dark-big");

        /**
         * One style class per theme; setTitleTheme swaps them so that only the current theme's
         * class stays on the widget.
         */
        private final String styleClass;

        EnumWidgetTheme(final String styleClass) {
            this.styleClass = styleClass;
        }

        /** @return the style class of this theme */
        public String getStyleClass() {
            return styleClass;
        }
    }

    private final BorderPane titleBorderPane;

    private final Label headerUiText;

    private final HBox actionPanel;

    /**
     * Hidden and unmanaged until enableInfo runs, so it adds no height to the header.
     */
    private final Label infoLabel;

    /** Style class the info line carries for the information shown, null for none. */
    private String infoStyleClass;

    /**
     * Stays null until a non-null theme is first applied; the constructor applies the one passed
     * in.
     */
    private EnumWidgetTheme theme;

    /** Builds an untitled widget with the default theme. */
    public BlockWidget() {
        this(EnumWidgetTheme.DEFAULT);
    }

    /**
     * Builds a widget with the default theme.
     * @param headerText title text
     */
    public BlockWidget(final String headerText) {
        this(EnumWidgetTheme.DEFAULT);
        // Set after the delegated constructor has built the label it writes to.
        setHeaderText(headerText);
    }

    /**
     * Builds an untitled widget.
     * @param theme look of the title
     */
    public BlockWidget(final EnumWidgetTheme theme) {
        super();
        // The base class stays through every theme change; only the theme's own class is swapped.
        getStyleClass().add("blockWidget");

        headerUiText = new Label();
        headerUiText.getStyleClass().add("header");
        BorderPane.setAlignment(headerUiText, Pos.CENTER_LEFT);

        actionPanel = new HBox();
        actionPanel.setSpacing(4);
        actionPanel.setAlignment(Pos.CENTER_RIGHT);

        infoLabel = new Label();
        infoLabel.setWrapText(true);
        infoLabel.setMaxWidth(Double.MAX_VALUE);
        infoLabel.setVisible(false);
        // Unmanaged as well as invisible, so the empty bottom slot takes no layout space.
        infoLabel.setManaged(false);

        titleBorderPane = new BorderPane();
        titleBorderPane.getStyleClass().add("blockWidgetHeader");
        titleBorderPane.setCenter(headerUiText);
        titleBorderPane.setRight(actionPanel);
        titleBorderPane.setBottom(infoLabel);

        setPadding(new Insets(3));
        // getTitleBorderPane returns this same pane, so changes made through it show up in the
        // header.
        setTop(titleBorderPane);
        // Runs last because it reads and writes the theme field. A null theme here leaves the
        // widget with only the base class.
        setTitleTheme(theme);
    }

    /**
     * Changes the look of the title.
     * @param newTheme the theme to show; null keeps the current one
     */
    public final void setTitleTheme(final EnumWidgetTheme newTheme) {
        // A null argument keeps both the current theme and its style class.
        if (newTheme == null) {
            return;
        }
        if (this.theme != null) {
            // The old class is removed first; otherwise both themes' rules would apply. For
            // example, DEFAULT to DARK would leave blockWidget-default in place.
            getStyleClass().remove(this.theme.getStyleClass());
        }
        this.theme = newTheme;
        getStyleClass().add(newTheme.getStyleClass());
    }

    /** @return the pane holding the title, the action panel and the info line */
    public final BorderPane getTitleBorderPane() {
        return titleBorderPane;
    }

    /** @return the label showing the title */
    public final Label getHeaderUiText() {
        return headerUiText;
    }

    /** @return the panel on the right of the title */
    public final HBox getActionPanel() {
        return actionPanel;
    }

    @Keep
    public final void setHeaderText(final String headerText) {
        // A bound text property throws on set, so any binding of bindHeaderText ends first.
        headerUiText.textProperty().unbind();
        headerUiText.setText(headerText);
    }

    /**
     * Binds the title to a value; a later {@link #setHeaderText(String)} ends the binding.
     * @param textProperty the value to follow
     */
    public final void bindHeaderText(final ObservableValue<String> textProperty) {
        // Binding again replaces any earlier binding of the label's text.
        headerUiText.textProperty().bind(textProperty);
    }

    /**
     * Shows a warning below the title.
     * @param message the text to show
     */
    public final void enableInfoWarning(final String message) {
        enableInfo(message, STYLE_INFO_WARNING, ICON_WARNING);
    }

    /**
     * Shows an error below the title.
     * @param message the text to show
     */
    public final void enableInfoError(final String message) {
        enableInfo(message, STYLE_INFO_ERROR, ICON_ERROR);
    }

    /**
     * Shows an information below the title.
     * @param message the text to show
     * @param styleClass style class of the information, null for the plain look
     * @param svgIcon id of the SVG icon shown before the text, null for none
     */
    public final void enableInfo(final String message, final String styleClass, final String svgIcon) {
        // The previous info class is removed first, so switching from warning to error leaves only
        // blockWidgetInfo-error.
        if (infoStyleClass != null) {
            infoLabel.getStyleClass().remove(infoStyleClass);
        }
        infoStyleClass = styleClass;
        if (styleClass != null) {
            infoLabel.getStyleClass().add(styleClass);
        }
        // A new image view is built on every call, with the icon loaded by its id into the 16 by
        // 16 box.
        infoLabel.setGraphic(svgIcon == null ? null : new ImageView(ImageLoader.getSvgImage(svgIcon, ICON_BOX)));
        infoLabel.setText(message);
        infoLabel.setVisible(true);
        // Visible and managed are switched together, so the line both shows and gets its layout
        // space.
        infoLabel.setManaged(true);
    }

    /** Hides the information below the title. */
    public final void disableInfo() {
        // Only the class this widget added is removed; any other style classes on the label stay.
        if (infoStyleClass != null) {
            infoLabel.getStyleClass().remove(infoStyleClass);
            infoStyleClass = null;
        }
        infoLabel.setGraphic(null);
        infoLabel.setText(null);
        infoLabel.setVisible(false);
        infoLabel.setManaged(false);
    }
}
