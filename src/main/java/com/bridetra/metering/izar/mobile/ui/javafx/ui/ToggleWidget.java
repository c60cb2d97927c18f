package com.bridetra.metering.izar.mobile.ui.javafx.ui;

import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ToggleUtils;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepName;
import com.bridetra.metering.izar.obfuscation.KeepPublicGettersSetters;

import javafx.beans.property.BooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Toggle;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.HBox;
import javafx.scene.text.TextAlignment;

import lombok.NonNull;

import thirdparty.org.apache.commons.lang3.BooleanUtils;

/**
 * This class model the behaviour of a standard Toggle Widget.
 * 
 * <p>
 * this widget have 2 states:
 * <p>
 * - true means left state selected
 * <p>
 * - false means right selected
 */
@KeepName
@KeepPublicGettersSetters
public class ToggleWidget extends HBox {

    /**
     * Min, max and preferred height are all set to this, so every toggle is exactly 32 high.
     */
    private static final double HEIGHT = 32;

    private final ToggleGroup toggleGroup = new ToggleGroup();

    private final ToggleButton leftButton = new ToggleButton();

    private final ToggleButton rightButton = new ToggleButton();

    /**
     * Default Construction.
     */
    public ToggleWidget() {
        super();
        this.getStyleClass().add("toggle-widget");
        this.setId("toggleWidget");

        // Disabling the widget disables every ToggleButton in the group; other Toggle types are
        // left alone.
        final ChangeListener<Boolean> disabledListener = (final ObservableValue<? extends Boolean> value,
                final Boolean oldValue, final Boolean newValue) -> {
            final boolean disabled = BooleanUtils.isTrue(newValue);
            for (final Toggle toggle : toggleGroup.getToggles()) {
                if (toggle instanceof ToggleButton) {
                    ((ToggleButton) toggle).setDisable(disabled);
                }
            }
        };

        disabledProperty().addListener(disabledListener);
        // Applies the current disabled state once, since the listener fires only on later changes.
        disabledListener.changed(disabledProperty(), Boolean.FALSE, isDisabled());
    }

    /**
     * @return the toggleGroup
     */
    public ToggleGroup getToggleGroup() {
        return toggleGroup;
    }

    /**
     * @return the leftButton
     */
    public ToggleButton getLeftButton() {
        return leftButton;
    }

    /**
     * @return the rightButton
     */
    public ToggleButton getRightButton() {
        return rightButton;
    }

    /**
     * Construct a new ToggleWidget with the given buttons.
     * 
     * @param buttons : the buttons
     */
    public ToggleWidget(final ToggleButton... buttons) {
        this();

        // Buttons are added in argument order, the first being leftmost; a null array throws.
        for (final ToggleButton button : buttons) {
            addToggle(button);
        }

        // make sure one of the toggles is selected
        ToggleUtils.INSTANCE.activeAtLeastOneToggle(toggleGroup);
    }

    /**
     * This method allows to add a toggle.
     * 
     * @param button : the toggle
     */
    private void addToggle(final ToggleButton button) {
        // Sharing the group makes the buttons mutually exclusive, but the group still allows none
        // to be selected.
        button.setToggleGroup(toggleGroup);
        button.setMaxHeight(HEIGHT);
        button.setMinHeight(HEIGHT);
        button.setPrefHeight(HEIGHT);
        // Keeps keyboard focus from landing on the toggles.
        button.setFocusTraversable(false);
        button.setContentDisplay(ContentDisplay.CENTER);
        button.setTextAlignment(TextAlignment.CENTER);
        getChildren().add(button);
    }

    /**
     * Construct and add default button.
     * 
     * @param id : string identifier
     */
    public void addDefaultButtons(@NonNull final String id) {
        // Lombok's NonNull throws on a null id. For example "led" gives "ledwidget", "ledtoggleOn"
        // and "ledtoggleOff".
        setId(id + "widget");

        // The contains check lets this run again without adding a button twice; ids and texts are
        // set only when a button is first added.
        if (!getChildren().contains(leftButton)) {
            leftButton.setId(id + "toggleOn");
            leftButton.getStyleClass().addAll("left-pill", "izar-elt-ok");
            leftButton
                    .setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.BUTTON_ON));
            leftButton.setMinWidth(65);
            addToggle(leftButton);
        }

        if (!getChildren().contains(rightButton)) {
            rightButton.setId(id + "toggleOff");
            rightButton.getStyleClass().addAll("right-pill", "izar-elt-cancel");
            rightButton
                    .setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.BUTTON_OFF));
            rightButton.setMinWidth(65);
            // Selecting the right button starts the widget in the false (right) state and, through
            // the group, deselects the left one.
            rightButton.setSelected(true);
            addToggle(rightButton);
        }
        // make sure one of the toggles is selected
        ToggleUtils.INSTANCE.activeAtLeastOneToggle(toggleGroup);
    }

    /**
     * Get the button selected.
     * 
     * @return the selected button
     */
    public ToggleButton getSelectedToggleButton() {
        // Returns null when no toggle is selected.
        return (ToggleButton) this.toggleGroup.getSelectedToggle();
    }

    /**
     * this method allows to set text for the button left.
     * 
     * @param text text of the button left
     */
    public void setTextLeftButton(final String text) {
        this.leftButton.setText(text);
    }

    /**
     * this method allows to get text of the button left.
     * 
     * @return text button left
     */
    public String getTextLeftButton() {
        return this.leftButton.getText();
    }

    /**
     * this method allows to set text for the button right.
     * 
     * @param text text of the button right
     */
    public void setTextRightButton(final String text) {
        this.rightButton.setText(text);
    }

    /**
     * this method allows to get text of the button right.
     * 
     * @return text button right
     */
    public String getTextRightButton() {
        return this.rightButton.getText();
    }

    /**
     * selectedLeftButtonProperty.
     * 
     * @return BooleanProperty
     */
    public BooleanProperty selectedLeftButtonProperty() {
        // True means the left state, that is, the widget's true value.
        return leftButton.selectedProperty();
    }

    /**
     * isLeftButtonSelected.
     * 
     * @see javafx.scene.control.ToggleButton#isSelected()
     * @return boolean
     */
    public boolean isLeftButtonSelected() {
        return leftButton.isSelected();
    }

    /**
     * @see javafx.scene.control.ToggleButton#isSelected()
     * @return boolean
     */
    public boolean isRightButtonSelected() {
        return rightButton.isSelected();
    }

    /**
     * setSelectionLeft.
     * 
     * @see javafx.scene.control.ToggleButton#setSelected(boolean)
     * @param selected the selected param
     */
    public void setSelectionLeft(final boolean selected) {
        // Deselecting can leave no button selected; selectAtLeastOneButton restores a selection.
        leftButton.setSelected(selected);
    }

    /**
     * setSelectionRight.
     * 
     * @see javafx.scene.control.ToggleButton#setSelected(boolean)
     * @param selected the selected param
     */
    public void setSelectionRight(final boolean selected) {
        rightButton.setSelected(selected);
    }

    /**
     * this method manage the selection of one toggleButton.
     */
    public void selectAtLeastOneButton() {
        // Call this after clearing a selection so the widget is back in one of its two states.
        ToggleUtils.INSTANCE.activeAtLeastOneToggle(this.toggleGroup);
    }

}
