/*
 * Input bar for creating a profile: a name text field plus two radio buttons for choosing a full
 * or a change profile. The constructor first builds the controls in code and then binds the public
 * properties to them. Callers can therefore observe the name text, whether text was entered,
 * whether the full type is selected, and overall validity without touching the controls. Validity
 * needs a non-empty name and one of the two types selected.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.widget;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.VBox;
import javafx.scene.text.TextAlignment;

@KeepClassMemberNames
@KeepName
public class ProfileCreationBar extends VBox {

    @FXML
    private TextField profileNameTextField;
    @FXML
    private RadioButton fullProfileRadioButton;
    @FXML
    private RadioButton changeProfileRadioButton;

    /**
     * This property and the next three are bound in bindProfileTypeButtons. JavaFX throws if set()
     * is called on a bound property, so callers should only read, listen to, or bind from them.
     */
    private final BooleanProperty validProperty = new SimpleBooleanProperty(false);
    private final BooleanProperty textEnteredProperty = new SimpleBooleanProperty(false);
    private final BooleanProperty fullSelectedProperty = new SimpleBooleanProperty(true);
    private final StringProperty textProperty = new SimpleStringProperty("");

    /**
     * Creates a ProfileCreationBar object.
     */
    public ProfileCreationBar() {
        super();
        // Must run before binding, because bindProfileTypeButtons dereferences the text field and
        // radio buttons that loadFxml creates; with the fields still null the binding would fail.
        loadFxml();
        bindProfileTypeButtons();
    }

    public BooleanProperty getValidProperty() {
        return validProperty;
    }

    public BooleanProperty getTextEnteredProperty() {
        return textEnteredProperty;
    }

    public BooleanProperty getFullSelectedProperty() {
        return fullSelectedProperty;
    }

    public StringProperty getTextProperty() {
        return textProperty;
    }

    private void bindProfileTypeButtons() {
        // Both an empty string and null count as no text entered.
        this.textEnteredProperty.bind(this.profileNameTextField.textProperty().isNotEqualTo("")
                .and(this.profileNameTextField.textProperty().isNotNull()));
        this.textProperty.bind(this.profileNameTextField.textProperty());
        this.fullSelectedProperty.bind(this.fullProfileRadioButton.selectedProperty());
        // Because loadFxml leaves the full button selected, validity at first depends only on
        // whether a name has been typed.
        this.validProperty.bind(this.textEnteredProperty
                .and(this.changeProfileRadioButton.selectedProperty().or(this.fullProfileRadioButton.selectedProperty())));
    }

    /**
     * Disabling only blocks user changes; the current selection, and so validProperty, stays as it
     * is.
     */
    public void disableRadioButtons(final boolean disable) {
        this.fullProfileRadioButton.setDisable(disable);
        this.changeProfileRadioButton.setDisable(disable);
    }

    /**
     * Builds the controls of the ProfileCreationBar object.
     */
    private void loadFxml() {
        this.setSpacing(10);

        // Sharing this group means that selecting one radio button deselects the other.
        final ToggleGroup profileTypeRadioButtons = new ToggleGroup();

        final VBox vb = new VBox();
        this.getChildren().add(vb);

        final Label profileNameLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumLangData.DIALOG_LABEL_PROFILE_CREATE_PROFILE_NAME));
        vb.getChildren().add(profileNameLabel);

        this.profileNameTextField = new TouchTextField(true);
        this.profileNameTextField.setId("profileNameTextField");
        vb.getChildren().add(this.profileNameTextField);

        final VBox vb2 = new VBox();
        this.getChildren().add(vb2);
        // Only the first box gets 10-pixel spacing between its label and field; the second box
        // keeps the default spacing.
        vb.setSpacing(10);

        final Label profileTypeLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumLangData.DIALOG_LABEL_PROFILE_CREATE_PROFILE_TYPE));
        vb2.getChildren().add(profileTypeLabel);

        this.fullProfileRadioButton = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumLangData.DIALOG_LABEL_PROFILE_CREATE_PROFILE_TYPE_FULL));
        this.fullProfileRadioButton.setId("fullProfileRadioButton");
        this.fullProfileRadioButton.setToggleGroup(profileTypeRadioButtons);
        vb2.getChildren().add(this.fullProfileRadioButton);

        this.changeProfileRadioButton = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumLangData.DIALOG_LABEL_PROFILE_CREATE_PROFILE_TYPE_CHANGE));
        this.changeProfileRadioButton.setId("changeProfileRadioButton");
        this.changeProfileRadioButton.setToggleGroup(profileTypeRadioButtons);
        this.changeProfileRadioButton.setTextAlignment(TextAlignment.LEFT);
        vb2.getChildren().add(this.changeProfileRadioButton);

        // Selected last, after both buttons are in the group, so the bar starts with a full
        // profile chosen and fullSelectedProperty true.
        this.fullProfileRadioButton.selectedProperty().set(true);
    }

}
